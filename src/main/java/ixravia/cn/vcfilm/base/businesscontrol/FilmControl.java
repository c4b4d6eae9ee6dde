/*
 * Builds one POST request per instance and hands the parsed reply to a FilmCallBack. The bean
 * class given to the constructor picks the request that is built and also the callback method that
 * receives the result. The constructor stores the class and the callback, then calls a builder
 * method. Each builder fills the params field with token, platform and its own keys, then calls
 * getData. getData sets up an xUtils HttpUtils client, keeps the encoded body for logging and
 * posts asynchronously. The failure and success paths end in the same dispatch on businessClass,
 * so the callback runs at most once, with a parsed object or null.
 */
package ixravia.cn.vcfilm.base.businesscontrol;

import android.annotation.SuppressLint;

import ixravia.cn.vcfilm.base.bean.FutureFilm;
import ixravia.cn.vcfilm.base.bean.allSeat.AllSeat;
import ixravia.cn.vcfilm.base.bean.allSeatFromVC.AllSeatFromVC;
import ixravia.cn.vcfilm.base.bean.cinemaListByCityId.CinemaListByCityId;
import ixravia.cn.vcfilm.base.bean.filmPlan.FilmPlan;
import ixravia.cn.vcfilm.base.bean.hotFilmByCityId.HotFilmByCityId;
import ixravia.cn.vcfilm.base.bean.viewFilmInfo.ViewFilmInfo;
import ixravia.cn.vcfilm.base.business.adapter.FilmCallBack;
import ixravia.cn.vcfilm.base.config.Constants;
import ixravia.cn.vcfilm.base.util.HHLog;
import ixravia.cn.vcfilm.base.util.SubStringUtil;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;

/**
 * 功能描述：影片业务
 */
public class FilmControl<T> {

	private final String TAG = FilmControl.class.getSimpleName();
	/**
	 * Compared by identity (==) against the bean classes, both when building the request and when
	 * dispatching the reply.
	 */
	private Class<T> businessClass;
	/**
	 * Replaced by each builder just before getData is called; getData reads the request body back
	 * through this field, not through its parameter.
	 */
	private RequestParams params;
	private FilmCallBack filmCallBack;
	/**
	 * Holds the form-encoded body, used only in the "urlALL" log lines; it stays null if reading
	 * the body fails.
	 */
	private String urlRequestParams;
	
	public FilmControl(Class<T> businessClass, FilmCallBack filmCallBack) {
		// The shorter constructors all forward to the full one and fill the unused slots with
		// null. The slots are positional, so an argument lands in whatever slot its position gives
		// it.
		this(businessClass, null, null, null, null, null,null,null,null,null,null, filmCallBack);
	}
	public FilmControl(Class<T> businessClass, String filmID, FilmCallBack filmCallBack) {
		// filmID lands in the cityId slot, which the ViewFilmInfo branch sends as the film ID: new
		// FilmControl(ViewFilmInfo.class, "123", cb) posts filmID=123.
		this(businessClass, filmID,null, null, null, null,null,null,null,null,null, filmCallBack);
	}
	public FilmControl(Class<T> businessClass, String filmID,String cinemaID, FilmCallBack filmCallBack) {
		this(businessClass, filmID,cinemaID, null, null, null,null,null,null,null,null, filmCallBack);
	}
	public FilmControl(Class<T> businessClass, String filmID,String cinemaID,String planDate, FilmCallBack filmCallBack) {
		this(businessClass, filmID,cinemaID,planDate, null, null,null,null,null,null,null, filmCallBack);
	}
	public FilmControl(Class<T> businessClass, String cityId,String cinemaID,String planDate, String memberID, FilmCallBack filmCallBack) {
		// The four strings fill cityId, cinemaID, movieId and planID. For FilmPlan they become
		// filmId, cinemaID, curDate and memberID, and planType stays null.
		this(businessClass, cityId,cinemaID,planDate, memberID, null,null,null,null,null,null, filmCallBack);
	}
	// 按业务类型分发请求
	public FilmControl(Class<T> businessClass, 
			String cityId, String cinemaID, String movieId, String planID,
			String movieIdNet, String cardNum, String memberId,String cinemaId,
			String adZoneId, String channelId, FilmCallBack filmCallBack) {
		this.businessClass = businessClass;
		this.filmCallBack = filmCallBack;
		// For a class that none of these branches lists, no request is sent and filmCallBack is
		// never called.
		if (ViewFilmInfo.class == businessClass) {// 查看影片详情
			getViewFilmInfo(businessClass, cityId);
		} 
		
		else if (HotFilmByCityId.class == businessClass) {//正在热映
			getHotFilmByCityId(businessClass);
		} 
		
		else if (FutureFilm.class == businessClass) {// 未来上映的电影
			getFutureFilm(businessClass);
		} 
		
		else if (CinemaListByCityId.class == businessClass) {// 影院列表
			getCinemaListByCityId(businessClass,cityId);
		} 
		
		else if (FilmPlan.class == businessClass) {// 影片排期
			// Slot mapping into getFilmPlan: cityId to filmId, movieId to planDate, planID to
			// memberID, movieIdNet to planType. Only the full constructor can set movieIdNet.
			getFilmPlan(businessClass,cityId,cinemaID,movieId,planID,movieIdNet);
		} 
		
		else if (AllSeatFromVC.class == businessClass) {// 选座信息
			// For both seat requests the cityId slot carries the plan ID.
			getAllSeatFromVC(businessClass,cityId);
		} 
		
		else if (AllSeat.class == businessClass) {// 选座信息
			getAllSeat(businessClass,cityId);
		} 
		
	}

	private void getAllSeatFromVC(Class<T> businessClass, String planID) {
		String url = Constants.FullUrl.URL_ALLSEATFROMVC;
		params = new RequestParams();
		params.addBodyParameter("token", "YOUR_API_TOKEN");
		params.addBodyParameter("planID", planID);
		params.addBodyParameter("platform", Constants.PLATFORM);
		getData(url, params, businessClass);
	}
	
	private void getAllSeat(Class<T> businessClass, String planID) {
		String url = Constants.FullUrl.URL_ALLSEAT;
		params = new RequestParams();
		params.addBodyParameter("token", "YOUR_API_TOKEN");
		params.addBodyParameter("planID", planID);
		params.addBodyParameter("platform", Constants.PLATFORM);
		getData(url, params, businessClass);
	}

	private void getCinemaListByCityId(Class<T> businessClass, String cityId) {
		String url = Constants.FullUrl.URL_CINEMALISTBYCITYID;
		params = new RequestParams();
		params.addBodyParameter("token", "YOUR_API_TOKEN");
		params.addBodyParameter("platform", Constants.PLATFORM);
		params.addBodyParameter("cityId", cityId);
		getData(url, params, businessClass);
	}
	
	private void getFilmPlan(Class<T> businessClass, String filmId, String cinemaID, String planDate, String memberID,String planType) {
		String url = Constants.FullUrl.URL_FILMPLAN;
		params = new RequestParams();
		params.addBodyParameter("token", "YOUR_API_TOKEN");
		params.addBodyParameter("platform", Constants.PLATFORM);
		params.addBodyParameter("filmId", filmId);
		params.addBodyParameter("cinemaID", cinemaID);
		params.addBodyParameter("curDate", planDate);
		params.addBodyParameter("memberID", memberID);
		params.addBodyParameter("mgroupId", "0");
		params.addBodyParameter("planType", planType);
		getData(url, params, businessClass);
	}
	
	
	private void getFutureFilm(Class<T> businessClass) {
		String url = Constants.FullUrl.URL_FUTUREFILM;
		params = new RequestParams();
		params.addBodyParameter("token", "YOUR_API_TOKEN");
		params.addBodyParameter("platform", Constants.PLATFORM);
		getData(url, params, businessClass);
	}

	// 查看影片详情
	private void getViewFilmInfo(Class<T> businessClass, String filmID) {
		String url = Constants.FullUrl.URL_VIEWFILMINFO;
		params = new RequestParams();
		params.addBodyParameter("token", "YOUR_API_TOKEN");
		params.addBodyParameter("platform", Constants.PLATFORM);
		params.addBodyParameter("filmID", filmID);
		getData(url, params, businessClass);
	}

	// 正在热映
	private void getHotFilmByCityId(Class<T> businessClass) {
		String url = Constants.FullUrl.URL_HOTFILMBYCITYID;
		params = new RequestParams();
		params.addBodyParameter("platform", Constants.PLATFORM);
		params.addBodyParameter("token", "YOUR_API_TOKEN");
		getData(url, params, businessClass);
	}

	
	
	@SuppressLint("UseValueOf")
	private void getData(final String url, RequestParams params,
			final Class<T> businessClass) {

		HttpUtils http = new HttpUtils();
		// Retries up to two times. Connect and socket timeouts come from Constants, then the
		// HttpClient's socket timeout parameter is set directly to 30 * 1000 = 30000 ms.
		http.configRequestRetryCount(2);
		http.configTimeout(Constants.TIME_OUT);
		http.configSoTimeout(Constants.TIME_OUT);
		http.getHttpClient().getParams().setParameter("http.socket.timeout", new Integer(30 * 1000));

		try {
			// this.params is the same object the builder passed in as params. If an IOException
			// occurs, only the body text for logging is lost and the request is still sent.
			String s = SubStringUtil.convertStreamToString(this.params.getEntity().getContent());
			if (s != null) {
				urlRequestParams = s;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// send returns at once; the outcome arrives later through one of the two methods below.
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException httpException,
							String msg) {
						// Failure is logged, then the show method of businessClass gets null (an
						// empty reply parses to null).
						HHLog.d(TAG, "网络请求失败----------------------------------- ");
						HHLog.d(TAG, "url--->>>" + url);
						HHLog.d(TAG, "urlALL--->>>" + url + "?" + urlRequestParams);
						HHLog.d(TAG, "HttpException--->>>" + httpException);
						HHLog.d(TAG, "HttpException--->>>" + msg);
						onSuccess(new ResponseInfo<String>(""));
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						HHLog.d(TAG, "网络请求成功++++++++++++++++++++++++++++++++++ ");
						HHLog.d(TAG, "url--->>>" + url);
						HHLog.d(TAG, "urlALL--->>>" + url + "?" + urlRequestParams);
						HHLog.d(TAG,"responseInfo--->>>" + responseInfo.result);

						// Gson returns null for an empty body, so the callback can receive null.
						// A reply that is not valid JSON for businessClass is passed on as null too.
						String result = responseInfo.result;
						Gson gson = new Gson();
						try {
							// The parsed object is thrown away; this parse only decides whether
							// result is kept. Clearing result here means the parses in the
							// dispatch below work on an empty string.
							gson.fromJson(result, businessClass);
						} catch (JsonParseException e) {
							result = "";
						}
						// 查看影片
						if (ViewFilmInfo.class == businessClass) {
							// Each branch parses result again into businessClass and passes the
							// object, or null, to its own show method.
							filmCallBack.showViewFilmInfo(gson.fromJson(result,businessClass));
						} 
						// 正在热映
						else if (HotFilmByCityId.class == businessClass) {
							filmCallBack.showHotFilmByCityId(gson.fromJson(result,businessClass));
						} 
						// 未来电影
						else if(FutureFilm.class == businessClass){
							filmCallBack.showFutureFilm(gson.fromJson(result,businessClass));
						}
						// 影院列表
						else if(CinemaListByCityId.class == businessClass){
							filmCallBack.showCinemaListByCityId(gson.fromJson(result,businessClass));
						}
						// 影片排期
						else if(FilmPlan.class == businessClass){
							filmCallBack.showFilmPlan(gson.fromJson(result,businessClass));
						}
						// 座位信息
						else if(AllSeatFromVC.class == businessClass){
							filmCallBack.showAllSeatFromVC(gson.fromJson(result,businessClass));
						}
						// 座位信息
						else if(AllSeat.class == businessClass){
							// If businessClass matches none of the branches, the reply is logged
							// and then dropped.
							filmCallBack.showAllSeat(gson.fromJson(result,businessClass));
						}
					}
				});
	}



}
