/*
 * Plain stand-in of the Weibo SDK's WeiboAuth (no registry serves the SDK). Weibo sign-in is not
 * rebuilt: this only holds the app key, redirect url and scope the app gives it.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class WeiboAuth {

	private final String appKey;

	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
		this.appKey = appKey;
	}

	public String getAppKey() {
		return appKey;
	}
}
