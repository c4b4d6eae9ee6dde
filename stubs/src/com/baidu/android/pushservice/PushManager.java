/*
 * Plain stand-in of the Baidu push SDK's PushManager (no registry serves the SDK).
 * The push service is not rebuilt: startWork only logs the api key it was given, so the app's
 * start-up runs as written and no push message ever arrives.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.util.Log;

public class PushManager {

	public static void startWork(Context context, int loginType, String apiKey) {
		Log.i("PushManager", "stand-in: push not available, api_key=" + apiKey);
	}
}
