/*
 * Plain stand-in of the Weibo SDK's SsoHandler (no registry serves the SDK). Weibo sign-in is not
 * rebuilt: authorize answers the listener at once with a uid made on this machine from the app key
 * (the same on every sign-in), a fresh access token made from the app key and the time, and an
 * expiry in seconds, so the app's own Weibo login flow can run. No Weibo app is opened, so
 * authorizeCallBack has no result to take.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

	private static final String EXPIRES_IN = "2592000";// 30 天

	private final WeiboAuth weiboAuth;

	public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
		this.weiboAuth = weiboAuth;
	}

	public void authorize(WeiboAuthListener listener) {
		String appKey = weiboAuth.getAppKey();
		Bundle values = new Bundle();
		values.putString("uid", String.valueOf(Math.abs((long) ("wb-uid:" + appKey).hashCode())));
		values.putString("access_token", Long.toHexString(("wb-token:" + appKey).hashCode() & 0xffffffffL)
				+ Long.toHexString(System.currentTimeMillis()));
		values.putString("expires_in", EXPIRES_IN);
		listener.onComplete(values);
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
