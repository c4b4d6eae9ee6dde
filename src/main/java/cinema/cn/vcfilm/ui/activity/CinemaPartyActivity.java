/*
 * Shows an activity web page in a WebView and opens it only after the built URL passes a status
 * check. onCreate turns a relative bundle_key_url into an absolute one under the activities base
 * URL. loadUrl then builds the page URL from several parts: getUrl (guest or signed-member query),
 * the app version code, a timestamp, the current cinema id and the encoded target. It checks that
 * URL's response status on a worker thread, and mHandler sets up the WebView only when the status
 * is 200. onResume rebuilds the URL only when the member part has changed, and back navigation
 * walks the WebView history before closing the screen.
 */
package cinema.cn.vcfilm.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.city.model.JSInterface;
import cinema.cn.vcfilm.utils.AppInfo;
import cinema.cn.vcfilm.utils.Md5Util;
import cinema.cn.vcfilm.utils.ToastUtil;
import cinema.cn.vcfilm.utils.UrlUtil;

import ixravia.cn.vcfilm.base.config.Constants;
import ixravia.cn.vcfilm.base.util.HHLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

public class CinemaPartyActivity extends Activity {
	private static final String TAG = CinemaPartyActivity.class.getSimpleName();
	
	/**
	 * Sent as the type parameter of the member URL.
	 */
	private static String LOGINTYPE_MOBILE = "1";
	
	private ProgressBar progressbar;
	private WebView webView;
	private RelativeLayout rl_back;
	private TextView tv_title_center, tv_close;
	private String url;
	private String targetUrl;
	private Context context;
	
	String baseUrl = Constants.FullUrl.URL_ACTIVITIES;
	/**
	 * The only status mHandler accepts; any other value shows the fail toast instead of loading
	 * the page.
	 */
	private int RESPSTATUSSUCCESS = 200;//成功
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cinema_party_activity);
		context = this;
		targetUrl = getIntent().getExtras().getString("bundle_key_url");
		// A target such as "party/1.html" becomes baseUrl + "/party/1.html"; values starting with
		// http, including https, are left unchanged.
		if (!targetUrl.startsWith("http")) {
			targetUrl = baseUrl + "/" + targetUrl;
		}
		initView();
		loadUrl();
	}

	private void initView() {
		progressbar = (ProgressBar) findViewById(R.id.cinema_party_progressbar);
		webView = (WebView) findViewById(R.id.cinema_party_webview);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		tv_close = (TextView) findViewById(R.id.tv_close);
		tv_title_center = (TextView) findViewById(R.id.tv_title_center);
		tv_title_center.setText("活动详情");
		rl_back.setOnClickListener(new MyClick());
		tv_close.setOnClickListener(new MyClick());
	}
	
	


	/**
	 * Called only from mHandler after a 200 status. It turns on JavaScript, exposes a JSInterface
	 * to page scripts under the name Android, and installs the chrome client that drives the
	 * progress bar.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		webView.loadUrl(url);
		HHLog.d(TAG, "url1-->>>" + url);
		webView.setWebChromeClient(new WebViewClients());
		WebSettings setting = webView.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setDefaultTextEncodingName("UTF-8");
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.addJavascriptInterface(new JSInterface(context), "Android");
	}
	
	private void loadUrl() {
		String versionCode = AppInfo.getVersionCode(context);
		try {
			// getUrl() must stay the leading part, followed by "&versioncode", because onResume
			// compares URLs by that prefix. The millisecond timestamp makes each built URL differ,
			// and the target is URL-encoded because it is itself a URL.
			url = getUrl() + "&versioncode=" + versionCode + "&sssss=" + new Date().getTime() + "&cinemaId=" + Contant.CinemaInfo.cinemaId + "&target=" + URLEncoder.encode(targetUrl, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		

		HHLog.d(TAG, "targetUrl-->>>" + targetUrl);
		// The status check runs off the main thread. Its result is passed to mHandler as msg.what,
		// so the WebView is only touched on the main thread.
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				respStatus = UrlUtil.getRespStatus(url);
				Message msg = new Message();
				msg.what = respStatus;
				mHandler.sendMessage(msg);
			}
		});
		thread.start();
		
	}

	/**
	 * Written by the worker thread; mHandler reads the status from msg.what, not from this field.
	 */
	private int respStatus;
	private Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == RESPSTATUSSUCCESS) {
				initWebView();
			} else {
				ToastUtil.showMessage(context, getString(R.string.fail));
			}
		}
	};

	/**
	 * Returns the guest form baseUrl?from=Android&memberID=0 in three cases: there is no member
	 * id, the password is null, or reading the login info throws, for example when there is no
	 * member object. Otherwise it returns the signed member URL.
	 */
	private String getUrl() {
		String url;
		try {
			if (Contant.LoginInfo.member.getId() == null || Contant.LoginInfo.member.getId().equals("")) {
				url = baseUrl + "?from=Android&memberID=" + 0;
			} else {
				String memberId = Contant.LoginInfo.member.getId();
				if (Contant.LoginInfo.member.getPassword() == null) {
					url = baseUrl + "?from=Android&memberID=" + 0;
				} else {
					String memberName = Contant.LoginInfo.member.getMobile();
					url = getMemberUrl(memberId, LOGINTYPE_MOBILE, memberName);
				}
			}
		} catch (Exception e) {
			url = baseUrl + "?from=Android&memberID=" + 0;
		}
		return url;
	}
	
	/**
	 * Builds baseUrl?from=Android&memberID=..&type=..&imei=.., adds &mrid=.. when a member exists,
	 * and ends with &md5=... The md5 value is computed from member id, mobile, device id and a
	 * constant suffix in that order, so a change in any of them changes it.
	 */
	private String getMemberUrl(String memberId, String type, String memberName) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String IMEI = tm.getDeviceId();
		StringBuffer sb = new StringBuffer();
		sb.append("?from=Android&" +
				"memberID="+memberId
				);
		sb.append("&type="+type);
		sb.append("&imei="+IMEI);
		if (Contant.LoginInfo.member != null) {
			sb.append("&mrid="+Contant.LoginInfo.member.getMemberRelationId());
		}
		sb.append("&md5="+Md5Util.generatePassword(memberId+memberName+IMEI+"YOUR_SIGN_SALT"));
		
		return baseUrl + sb.toString();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through web history and shows the close button once the user has gone back.
		// At the start of history it closes the screen, and other keys keep their default
		// handling.
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (webView.canGoBack()) {
				webView.goBack();
				tv_close.setVisibility(View.VISIBLE);
			} else {
				finish();
			}
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// 只在会员变了时重新加载（如在页面里登录后回来），用户当前的页面不丢
		if (!url.startsWith(getUrl() + "&")) {
			loadUrl();
		}
	}
	
	/**
	 * Although named like a client, this is a WebChromeClient; it shows the progress bar while a
	 * page loads and hides it at 100.
	 */
	private class WebViewClients extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			progressbar.setProgress(newProgress);
			if (newProgress == 100) {
				progressbar.setVisibility(View.GONE);
			} else {
				progressbar.setVisibility(View.VISIBLE);
			}

			super.onProgressChanged(view, newProgress);
		}
	}
	
	/**
	 * rl_back behaves like the back key, while tv_close always finishes the screen.
	 */
	public class MyClick implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rl_back:
				if (webView.canGoBack()) {
					webView.goBack();
					tv_close.setVisibility(View.VISIBLE);
				} else {					
					finish();
				}
				break;
			case R.id.tv_close:
				finish();
				break;
			default:
				break;
			}
		}
		
	}
}
