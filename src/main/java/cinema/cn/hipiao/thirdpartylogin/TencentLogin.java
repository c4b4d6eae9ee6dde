/*
 * Runs QQ login through the Tencent SDK and relays its reply to a Handler. The JSON response is
 * copied into a TencentInfo; a missing key makes getString throw, so null is sent instead of a
 * half-filled bean. tencentLogout creates an SDK instance for the same app id and logs it out.
 */
package cinema.cn.hipiao.thirdpartylogin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import ixravia.cn.vcfilm.base.bean.tencent.TencentInfo;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ 登录
 */
public class TencentLogin {

	private static final String APP_ID = "YOUR_QQ_APP_ID";

	/**
	 * QQ 授权，结果以 what 发给 handler：obj 为 TencentInfo（openid、access_token、expires_in），失败为 null
	 */
	public void tencentLogin(Activity activity, Context context, final Handler handler, final int what) {
		// A fresh SDK instance for each login; the result arrives later in onComplete, after this
		// method has returned.
		Tencent tencent = Tencent.createInstance(APP_ID, context);
		tencent.login(activity, "all", new IUiListener() {
			@Override
			public void onComplete(Object response) {
				TencentInfo tencentInfo = null;
				try {
					JSONObject json = (JSONObject) response;
					tencentInfo = new TencentInfo();
					tencentInfo.setOpenid(json.getString("openid"));
					tencentInfo.setAccess_token(json.getString("access_token"));
					tencentInfo.setExpires_in(json.getString("expires_in"));
				} catch (JSONException e) {
					e.printStackTrace();
					tencentInfo = null;
				}
				handler.sendMessage(handler.obtainMessage(what, tencentInfo));
			}
		});
	}

	/**
	 * 退出 QQ 登录
	 */
	public void tencentLogout(Context context) {
		Tencent.createInstance(APP_ID, context).logout(context);
	}
}
