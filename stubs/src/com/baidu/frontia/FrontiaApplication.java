/*
 * Plain stand-in of the Baidu Frontia SDK's FrontiaApplication (no registry serves the SDK).
 * Frontia's services are not rebuilt: it is an android.app.Application, and initFrontiaApplication
 * only records that it was called, so the app's MyApplication runs as written.
 */
package com.baidu.frontia;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class FrontiaApplication extends Application {

	public static void initFrontiaApplication(Context context) {
		Log.i("FrontiaApplication", "stand-in: Frontia services are not available here");
	}
}
