/*
 * Plain stand-in of the Weibo SDK's auth listener (no registry serves the SDK); only the callback
 * the stand-in SsoHandler makes.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public interface WeiboAuthListener {

	/** @param values uid, access_token and expires_in (seconds) */
	void onComplete(Bundle values);
}
