/*
 * Caches the screen width and height in pixels in static fields. The getters return 0 until
 * getDeviceInfo has been called with a context.
 */
package cinema.cn.vcfilm.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 设备信息：启动时取一次屏幕宽高
 */
public class DeviceInfoUtil {

	private static int screenWidth;
	private static int screenHight;

	public static void getDeviceInfo(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHight = dm.heightPixels;
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static int getScreenHight() {
		return screenHight;
	}
}
