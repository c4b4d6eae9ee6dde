/*
 * Passes debug and info messages straight to android.util.Log.
 */
package cinema.cn.vcfilm.utils;

import android.util.Log;

/**
 * 日志
 */
public class HLog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
