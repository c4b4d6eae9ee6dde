/*
 * Plain stand-in of the QQ SDK's login listener (no registry serves the SDK); only the callback
 * the stand-in Tencent.login makes.
 */
package com.tencent.tauth;

public interface IUiListener {

	/** @param response a JSONObject with openid, access_token and expires_in (seconds) */
	void onComplete(Object response);
}
