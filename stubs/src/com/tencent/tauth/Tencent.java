/*
 * Plain stand-in of the QQ SDK's Tencent class (no registry serves the SDK). QQ sign-in is not
 * rebuilt: login answers the listener at once with an openid made on this machine from the app id
 * (the same on every login), a fresh access token made from the app id and the time, and an expiry
 * in seconds, so the app's own QQ login flow can run. No session is kept, so logout has nothing
 * to drop.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {

	private static final String EXPIRES_IN = "7776000";// 90 天

	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void login(Activity activity, String scope, IUiListener listener) {
		JSONObject response = new JSONObject();
		try {
			response.put("openid", hex("qq-openid:" + appId));
			response.put("access_token", hex("qq-token:" + appId + ":" + System.currentTimeMillis()));
			response.put("expires_in", EXPIRES_IN);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		listener.onComplete(response);
	}

	public void logout(Context context) {
	}

	private static String hex(String seed) {
		return UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "").toUpperCase();
	}
}
