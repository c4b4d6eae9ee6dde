/*
 * Returns the app's versionCode as a string, or an empty string if the package lookup throws
 * NameNotFoundException.
 */
package cinema.cn.vcfilm.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppInfo {

	public static String getVersionCode(Context context) {
		String versionCode = "";
		try {
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode + "";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
}
