/*
 * Initializes the process as a FrontiaApplication. The static initializer runs once when the class
 * loads, before onCreate, and picks the URL build type in Constants from BuildConfig.souceType.
 * onCreate then resets the login flags in Contant and creates the activity list. It restores the
 * city and cinema from a preferences file named by SPKey.CITY_NAME, replaces the cinema id list
 * and sets up the global ImageLoader. The static getters read Contant's login and cinema state and
 * return an empty string when it is missing.
 */
package cinema.cn.vcfilm.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cinema.cn.vcfilm.BuildConfig;
import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.utils.StringUtil;

import ixravia.cn.vcfilm.base.config.Constants;

import com.baidu.frontia.FrontiaApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends FrontiaApplication{

	private static final String TAG = MyApplication.class.getSimpleName();

    static {
        // souceType is "group" in this build, so the "12" branch is taken. getInstance is called
        // first and its result is discarded.
        final String sourceType = BuildConfig.souceType;
        if (sourceType.equals("group")) {
            Constants.getInstance();
			Constants.setUrlBuildType("release", "12");
        } else {
            Constants.getInstance();
            Constants.setUrlBuildType("release", "9");
        }
    }

	public static String getMemberId(){
		String memId = "";
		if(Contant.LoginInfo.isLogin && Contant.LoginInfo.member != null){//登录
			memId = Contant.LoginInfo.member.getId();
		}
		return memId;
	}
	
	public static String getMobile(){
		String mobile = "";
		if(Contant.LoginInfo.isLogin && Contant.LoginInfo.member != null){//登录
			mobile = Contant.LoginInfo.member.getMobile();
		}
		return mobile;
	}
	
	/**
	 * Returns an empty string rather than null when no cinema id is set.
	 */
	public static String getCinemaId(){
		String cinemaId = "";
		if(Contant.CinemaInfo.cinemaId != null){
			cinemaId = Contant.CinemaInfo.cinemaId;
		}
		return cinemaId;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		FrontiaApplication.initFrontiaApplication(getApplicationContext());
		Contant.LoginInfo.isLogin = false;//初始化未登录
		Contant.LoginInfo.isLoginStatusChange = false;//初始化未改变
		Contant.LoginInfo.isVIP = false;
		//初始化ActivityList
		Contant.activityList = new ArrayList<Activity>();
		//初始化定位信息
		Contant.CityInfo.cityName = getCityName();
		// The fallback passed to getString is the current Contant value, so on first run the
		// defaults in Contant are kept, and they are read before being overwritten.
		Contant.CityInfo.cityId = getCityId();
		
		String sourceType = BuildConfig.souceType;
		// The isEmpty check runs before equals. Only the group edition restores a saved cinema;
		// any other source type always uses the fixed BuildConfig.cinemaId.
		if(!StringUtil.isEmpty(sourceType) && sourceType.equals("group")){//集团版
			Contant.CinemaInfo.cinemaId = getCinemaIdFromLocal();
		}else{
			Contant.CinemaInfo.cinemaId = BuildConfig.cinemaId;
		}
		// The name and telephone are read from preferences whichever branch set the id.
		Contant.CinemaInfo.cinemaName = getCinemaName();
		Contant.CinemaInfo.cinemaTel = getCinemaTel();
		
		Contant.isReduce = false;//初始化未进行减库存操作
		addCinemaIdList();
		//imageloader
		initBigPic();
	}
	
	/**
	 * Each of these helpers opens the same private preferences file and reads one key, falling
	 * back to the current Contant value.
	 */
	private String getCityName(){
		SharedPreferences sp = getSharedPreferences(Contant.SPKey.CITY_NAME, Context.MODE_PRIVATE);
		String cityName = sp.getString(Contant.SPKey.CITY_NAME, Contant.CityInfo.cityName);
		return cityName;
	}
	
	private String getCityId(){
		SharedPreferences sp = getSharedPreferences(Contant.SPKey.CITY_NAME, Context.MODE_PRIVATE);
		String cityId = sp.getString(Contant.SPKey.CITY_ID, Contant.CityInfo.cityId);
		return cityId;
	}
	
	private String getCinemaIdFromLocal(){
		SharedPreferences sp = getSharedPreferences(Contant.SPKey.CITY_NAME, Context.MODE_PRIVATE);
		String cinemaId = sp.getString(Contant.SPKey.CINEMA_ID, Contant.CinemaInfo.cinemaId);
		return cinemaId;
	}
	
	private String getCinemaName(){
		SharedPreferences sp = getSharedPreferences(Contant.SPKey.CITY_NAME, Context.MODE_PRIVATE);
		String cinemaName = sp.getString(Contant.SPKey.CINEMA_NAME, Contant.CinemaInfo.cinemaName);
		return cinemaName;
	}
	
	private String getCinemaTel(){
		SharedPreferences sp = getSharedPreferences(Contant.SPKey.CITY_NAME, Context.MODE_PRIVATE);
		String cinemaTel = sp.getString(Contant.SPKey.CINEMA_TEL, "");
		return cinemaTel;
	}
	
	/**
	 * The null check has no lasting effect, because the field is then always replaced by a new
	 * list holding only "1500".
	 */
	private void addCinemaIdList(){
		if(Contant.CinemaInfo.cinemaIdList == null){
			Contant.CinemaInfo.cinemaIdList = new ArrayList<String>();
		}
		List<String> cinemaList = new ArrayList<String>();
		cinemaList.add("1500");
		Contant.CinemaInfo.cinemaIdList = cinemaList;
	}
	
	//图片缓存
	private void initBigPic(){
		// empty_photo is shown both for an empty URI and for a failed load, and images are cached
		// in memory and on disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.empty_photo)
		.showImageOnFail(R.drawable.empty_photo)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.build();
		// 50 * 1024 * 1024 = 52428800 bytes of disk cache, capped at 100 files, with debug logging
		// turned on.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).defaultDisplayImageOptions(options)
				.discCacheSize(50 * 1024 * 1024).discCacheFileCount(100)
				.writeDebugLogs().build();
		// Sets up the shared ImageLoader instance with this configuration once, at startup.
		ImageLoader.getInstance().init(config);
	}
}
