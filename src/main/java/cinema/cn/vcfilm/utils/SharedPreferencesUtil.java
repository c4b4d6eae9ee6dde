/*
 * Persists small string settings in private SharedPreferences files, one file per concern, with
 * file and key names taken from Contant.SPKey. Each save method writes its values through one
 * editor and one commit; each getter reads back through getString, so a value never saved comes
 * back as "" rather than null. Values saved together, such as mobile and password or the three
 * third-party login values, land in a single commit. City and cinema settings share the file named
 * by SPKey.CITY_NAME.
 */
package cinema.cn.vcfilm.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cinema.cn.vcfilm.base.Contant;

/**
 * 本地保存：欢迎页、登录信息、第三方登录、验证码超时、所选城市和影院（文件名和键都来自 Contant.SPKey）
 */
public class SharedPreferencesUtil {

	/**
	 * MODE_PRIVATE keeps the file readable only by this app; the framework caches each named file,
	 * so repeated calls return the same instance.
	 */
	private static SharedPreferences getSp(Context context, String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	private static String getString(Context context, String name, String key) {
		// A missing key yields "", so callers test with StringUtil.isEmpty rather than for null.
		return getSp(context, name).getString(key, "");
	}

	// 欢迎页
	public static void saveWelcomeType(Context context, String welcomeType) {
		// commit() writes to disk before returning, on the calling thread, and its boolean result
		// is ignored here.
		getSp(context, Contant.SPKey.WELCOME).edit().putString(Contant.SPKey.WELCOME_TYPE, welcomeType).commit();
	}

	public static String getWelcomeType(Context context) {
		return getString(context, Contant.SPKey.WELCOME, Contant.SPKey.WELCOME_TYPE);
	}

	// 手机号登录：手机号和 MD5 密码
	public static void saveMemberInfo(Context context, String mobile, String password) {
		// Mobile and password go in one commit, so the stored pair always comes from the same save
		// call.
		getSp(context, Contant.SPKey.MEMBER).edit()
				.putString(Contant.SPKey.MEMBER_MOBILE, mobile)
				.putString(Contant.SPKey.MEMBER_PASSWORD, password)
				.commit();
	}

	public static String getMemberMobile(Context context) {
		return getString(context, Contant.SPKey.MEMBER, Contant.SPKey.MEMBER_MOBILE);
	}

	public static String getMemberPassword(Context context) {
		return getString(context, Contant.SPKey.MEMBER, Contant.SPKey.MEMBER_PASSWORD);
	}

	// 第三方登录
	public static void saveOpenMemberInfo(Context context, String openid, String accessToken, String expiresIn) {
		// The token and its expiry are kept as text exactly as passed; no expiry check happens
		// here.
		getSp(context, Contant.SPKey.OPEN_MEMBER).edit()
				.putString(Contant.SPKey.OPENID, openid)
				.putString(Contant.SPKey.ACCESS_TOKEN, accessToken)
				.putString(Contant.SPKey.EXPIRES_IN, expiresIn)
				.commit();
	}

	public static String getOpenId(Context context) {
		return getString(context, Contant.SPKey.OPEN_MEMBER, Contant.SPKey.OPENID);
	}

	public static String getAccessToken(Context context) {
		return getString(context, Contant.SPKey.OPEN_MEMBER, Contant.SPKey.ACCESS_TOKEN);
	}

	public static String getExpiresIn(Context context) {
		return getString(context, Contant.SPKey.OPEN_MEMBER, Contant.SPKey.EXPIRES_IN);
	}

	// 第三方登录平台：qq、wb
	public static void saveOpenFrom(Context context, String openFrom) {
		getSp(context, Contant.SPKey.OPEN_FROM).edit().putString(Contant.SPKey.OPEN_FROM_WHAT, openFrom).commit();
	}

	public static String getOpenFrom(Context context) {
		return getString(context, Contant.SPKey.OPEN_FROM, Contant.SPKey.OPEN_FROM_WHAT);
	}

	// 短信验证码超时时间
	public static void savaOutTime(Context context, String outTime) {
		getSp(context, Contant.SPKey.OUTTIME).edit().putString(Contant.SPKey.OUTTIME_KEY, outTime).commit();
	}

	public static String getOutTime(Context context) {
		return getString(context, Contant.SPKey.OUTTIME, Contant.SPKey.OUTTIME_KEY);
	}

	// 所选城市，MyApplication 启动时读取
	public static void saveCity(Context context, String cityName, String cityId) {
		// The file name and the city-name key are the same constant here.
		getSp(context, Contant.SPKey.CITY_NAME).edit()
				.putString(Contant.SPKey.CITY_NAME, cityName)
				.putString(Contant.SPKey.CITY_ID, cityId)
				.commit();
	}

	// 所选影院，MyApplication 启动时读取
	public static void saveCinema(Context context, String cinemaId, String cinemaName, String cinemaTel) {
		// Writes into the same file saveCity uses, under the CINEMA_ID, CINEMA_NAME and CINEMA_TEL
		// keys.
		getSp(context, Contant.SPKey.CITY_NAME).edit()
				.putString(Contant.SPKey.CINEMA_ID, cinemaId)
				.putString(Contant.SPKey.CINEMA_NAME, cinemaName)
				.putString(Contant.SPKey.CINEMA_TEL, cinemaTel)
				.commit();
	}
}
