/*
 * Turns a Weibo SDK authorization result into a Sinaweibo bean when the bundle holds a non-empty
 * access token, saves uid, token and expiry in a private preferences file, and posts one message
 * under what to the stored Handler, with null as obj when no token came back. weiBoLogout empties
 * that same file.
 */
package cinema.cn.hipiao.thirdpartylogin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import ixravia.cn.vcfilm.base.bean.sinaweibo.Sinaweibo;

import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * 新浪微博授权结果：以 what 发给 handler，obj 为 Sinaweibo（uid、access_token、expires_in），失败为 null。
 * 授权得到的 token 保存在 "weibo_token"，退出时清除
 */
public class AuthListener implements WeiboAuthListener {

	/**
	 * Shared by onComplete and weiBoLogout; both must use the same file name, or logout clears
	 * nothing that login wrote.
	 */
	private static final String SP_NAME = "weibo_token";

	private Handler handler;
	private int what;
	private Context context;

	public AuthListener() {
	}

	public AuthListener(Activity activity, Handler handler, int what, Context context) {
		this.handler = handler;
		this.what = what;
		this.context = context;
	}

	@Override
	public void onComplete(Bundle values) {
		Sinaweibo sinaweibo = null;
		String accessToken = values.getString("access_token");
		// A null or empty token skips saving and sends null.
		if (accessToken != null && !accessToken.equals("")) {
			sinaweibo = new Sinaweibo();
			sinaweibo.setUid(values.getString("uid"));
			sinaweibo.setAccess_token(accessToken);
			sinaweibo.setExpires_in(values.getString("expires_in"));
			context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
					.putString("uid", sinaweibo.getUid())
					.putString("access_token", accessToken)
					.putString("expires_in", sinaweibo.getExpires_in())
					.commit();
		}
		handler.sendMessage(handler.obtainMessage(what, sinaweibo));
	}

	/**
	 * 退出微博登录
	 */
	public void weiBoLogout(Context context) {
		context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().clear().commit();
	}
}
