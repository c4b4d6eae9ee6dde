/*
 * Reads a string meta-data value declared for this app's own package in its manifest, such as a
 * push API key. Returns null when the package lookup fails, no meta-data exists, or the key is
 * absent or not a string.
 */
package cinema.cn.vcfilm.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 百度推送：从 AndroidManifest.xml 的 meta-data 取 api_key
 */
public class PushUtil {

	public static String getMetaValue(Context context, String metaKey) {
		String apiKey = null;
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (ai.metaData != null) {
				apiKey = ai.metaData.getString(metaKey);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return apiKey;
	}
}
