/*
 * Runs the login screen. Phone-and-password login is checked locally and then sent through
 * ServiceClient; QQ and Weibo authorization results are exchanged for an account through a second
 * open-login request. Every network call reports back to one Handler, keyed by message codes.
 * handleMessage updates the shared login state in Contant.LoginInfo, stores credentials with
 * SharedPreferencesUtil, and then either routes onward through goToNext or finishes. A successful
 * open login fires a further promotions request whose reply sets Contant.isItemActivitiesVisible.
 * The static context and mLogin, both set in onCreate, let the static goToNext act on the current
 * screen, so it must not run before onCreate.
 */
package cinema.cn.vcfilm.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cinema.cn.hipiao.thirdpartylogin.AuthListener;
import cinema.cn.hipiao.thirdpartylogin.TencentLogin;
import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.model.MLogin;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.utils.HLog;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.Md5Util;
import cinema.cn.vcfilm.utils.SharedPreferencesUtil;
import cinema.cn.vcfilm.utils.StringUtil;
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.memberLogin.Member;
import ixravia.cn.vcfilm.base.bean.memberLogin.MemberLogin;
import ixravia.cn.vcfilm.base.bean.openLogin.MemberInfo;
import ixravia.cn.vcfilm.base.bean.openLogin.OpenLogin;
import ixravia.cn.vcfilm.base.bean.promotionandredpackage.PromotionAndRedPackage;
import ixravia.cn.vcfilm.base.bean.sinaweibo.Sinaweibo;
import ixravia.cn.vcfilm.base.bean.tencent.TencentInfo;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

public class LoginActivity extends BaseActivity {
	private static final String TAG = LoginActivity.class.getSimpleName();
	public static final String BUNDLE_LOGIN = "bundle_login";
	// 登录后跳转到我的积分
	public static final int TO_MY_SCORE_ACTIVITY = 60001;
	/**
	 * Set to the current activity in onCreate; goToNext casts it to Activity to finish it or to
	 * start the next screen.
	 */
	private static Context context;
	/**
	 * Routing request taken from the intent extras under BUNDLE_LOGIN; null means the screen
	 * simply closes after login.
	 */
	private static MLogin mLogin;
	private RelativeLayout rl_back;// 返回按钮
	private TextView title;// 标题
	private Button btn_login;// 登录按钮
	private TextView tv_register;// 注册按钮
	private TextView tv_forget_password;// 忘记密码按钮
	private LoadingDialog loadingDialog;// 加载框
	private EditText et_mobile;// 手机账号
	private EditText et_password;// 账号密码
	private String cinemaId;// 电影院Id
	private String password;

	@Override
	@SuppressLint("ResourceAsColor")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.login_activity);
		setBgColor(getResources().getColor(R.color.cinema_info_gray_bg));
		context = this;
		Bundle bundle = getIntent().getExtras();
		// Cleared first because the field is static, so a value from an earlier login screen
		// cannot leak in when this intent has no extras.
		mLogin = null;
		if (bundle != null) {
			// May stay null; the login click then falls back to Contant.CinemaInfo.cinemaId before
			// sending the request.
			cinemaId = bundle.getString("bundle_key_cinemaid");
			mLogin = (MLogin) bundle.getSerializable(BUNDLE_LOGIN);
		}
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		title = (TextView) findViewById(R.id.title);
		btn_login = (Button) findViewById(R.id.btn_login);

		title.setText(getResources().getString(R.string.login_title));

		tv_forget_password = (TextView) findViewById(R.id.tv_forget_password);
		et_mobile = (EditText) findViewById(R.id.et_mobile);
		et_password = (EditText) findViewById(R.id.et_password);
		tv_register = (TextView) findViewById(R.id.tv_register);

		tv_register.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_forget_password.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		et_mobile.setHintTextColor(getResources().getColor(R.color.coupon_info_gray_999999));
		et_mobile.setTextColor(getResources().getColor(R.color.coupon_info_gray_666666));
		et_password.setHintTextColor(getResources().getColor(R.color.coupon_info_gray_999999));
		et_password.setTextColor(getResources().getColor(R.color.coupon_info_gray_666666));

		// Each view gets its own MyClick, which dispatches on the clicked view's id.
		rl_back.setOnClickListener(new MyClick());
		btn_login.setOnClickListener(new MyClick());
		tv_register.setOnClickListener(new MyClick());
		tv_forget_password.setOnClickListener(new MyClick());
	}

	/**
	 * 登录后跳转界面
	 */
	public static void goToNext() {
		// 跳转到之前的界面
		if (mLogin == null) {
			((Activity) context).finish();
		} else {
			// Only TO_MY_SCORE_ACTIVITY opens the score screen, and it leaves this activity open;
			// any other tag just closes the login screen.
			switch (mLogin.getTag()) {
			case TO_MY_SCORE_ACTIVITY:
				// 我的积分
				ToActivity.goToMyScoreActivity(context, true);
				break;
			default:
				try {
					((Activity) context).finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}

	/**
	 * Shown when a login reply is not "ok" and its password field is the string "false". "返回" only
	 * closes the dialog; the other button opens find-password with the typed mobile and the
	 * "guideSetPwd" mode.
	 */
	@SuppressLint("InlinedApi")
	private void guideUserSetPassword() {
		// Switches the activity theme before the builder is created.
		setTheme(android.R.style.Theme_Holo_Light_Dialog);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示");
		builder.setMessage("您绑定过的手机号还未设置登录密码，请设置完登录密码后再次登录");
		builder.setPositiveButton("返回", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}

		});
		builder.setNegativeButton("设置登录密码", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ToActivity.goToFindPasswordActivity(context, et_mobile.getText().toString(), false, "guideSetPwd");
			}
		});
		builder.show();
	}

	/**
	 * 
	 * ===============================点击事件==================================
	 * 
	 */

	public class MyClick implements View.OnClickListener {
		/**
		 * All clicks arrive here; the login branch validates input locally so that no request is
		 * sent for input it rejects.
		 */
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 返回
			case R.id.rl_back:
				finish();
				break;
			// 登录
			case R.id.btn_login:
				String mobile = et_mobile.getText().toString();// 登录手机号
				password = et_password.getText().toString();// 密码
				// Checks run in order, and the first failure shows its toast: empty field, then a
				// mobile under 11 characters, then a password under 6. For example, "1380013" has
				// 7 characters, so login_mobile is shown and nothing is sent.
				if (mobile == null || password == null || mobile.equals("") || password.equals("")) {
					String msg_content = context.getResources().getString((R.string.login_no_null));
					ToastUtil.showMessage(context, msg_content);
				} else if (mobile.length() < 11) {
					String msg_content = context.getResources().getString((R.string.login_mobile));
					ToastUtil.showMessage(context, msg_content);
				} else if (password.length() < 6) {
					String msg_content = context.getResources().getString((R.string.login_password_tips));
					ToastUtil.showMessage(context, msg_content);
				} else {
					// The field now holds the hashed form; the success handler later saves this
					// hashed value, not the typed text.
					password = Md5Util.generatePassword(password);
					// Both branches call doLogin; the fallback only fills cinemaId, which doLogin
					// reads from the field.
					if (cinemaId == null || cinemaId.equals("")) {
						cinemaId = Contant.CinemaInfo.cinemaId;
						doLogin(mobile, password);
					} else {
						doLogin(mobile, password);
					}
				}
				break;
			// 忘记密码
			case R.id.tv_forget_password:
				ToActivity.goToFindPasswordActivity(context, et_mobile.getText().toString(), false, "changepwd");
				break;
			// 注册
			case R.id.tv_register:
				// Stores this instance in Contant.LoginActivity before the register screen opens.
				Contant.LoginActivity = LoginActivity.this;
				ToActivity.goToRegisterActivity(context, false, Contant.CinemaInfo.cinemaId);
				break;

			default:
				break;
			}

		}
	}

	/**
	 * 登录
	 */
	private void doLogin(String mobile, String password) {
		// With no network, only a toast is shown and the loading dialog never opens. The reply
		// arrives on handler as MEMBERLOGIN.
		if (NetConnectionService.isNetConnected(context)) {
			if (loadingDialog != null) {
				loadingDialog.show();
			}
			String mgroupId = null;
			HLog.d("", "-->>准备进入cinemaInfo");
			if (Contant.CinemaInfo.cinemaInfo != null) {
				HLog.d("", "-->>进入cinemaInfo");
				// Member group id is sent only once cinema info has been loaded; otherwise null is
				// passed.
				mgroupId = Contant.CinemaInfo.cinemaInfo.getMemberGroupId();
			}
			HLog.d("", "-->>mgroupId=" + mgroupId);
			ServiceClient.doLoginAndGetCinemaCard(handler, MEMBERLOGIN, mobile, password, cinemaId, mgroupId);

		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}

	/**
	 * 
	 * =================================handler==================================
	 * 
	 */

	/**
	 * 登录接口参数标识
	 */
	private final int MEMBERLOGIN = 1;
	/**
	 * qq登录成功
	 */
	private final int QQ_SUCCESS = 12;
	/**
	 * 微博登录成功
	 */
	private final int WEIBO_SUCCESS = 13;

	/**
	 * 整合登录成功
	 */
	private final int SUCCESS_OPEN_LOGIN = 10001;

	/**
	 * 优惠信息
	 */
	private final int SUCCESS_PROMOTION_REDPACKAGES = 10002;

	/**
	 * Runs on the thread that created the activity. Each case dismisses the loading dialog that
	 * its request opened, except the promotions reply, which never showed one.
	 */
	@SuppressWarnings("deprecation")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 登录
			case MEMBERLOGIN:
				if (loadingDialog != null)
					loadingDialog.dismiss();
				MemberLogin memberLogin = (MemberLogin) msg.obj;
				// A null reply and an empty status are both reported as a plain login failure.
				if (memberLogin == null) {
					String msg_content = context.getResources().getString((R.string.login_fail));
					ToastUtil.showMessage(context, msg_content);
				} else {
					String status = memberLogin.getStatus();
					if (StringUtil.isEmpty(status)) {
						String msg_content = context.getResources().getString((R.string.login_fail));
						ToastUtil.showMessage(context, msg_content);
					} else {
						// The reply is kept even when the status is not "ok"; only "ok" sets
						// isLogin and member.
						Contant.LoginInfo.memberLogin = memberLogin;
						if (status.equals("ok")) {
							String msg_content = context.getResources().getString((R.string.login_success));
							Contant.LoginInfo.isLogin = true;
							Contant.LoginInfo.isLoginStatusChange = true;
							Contant.LoginInfo.member = memberLogin.getMember();
							Contant.LoginInfo.memberLogin = memberLogin;
							ToastUtil.showMessage(context, msg_content);
							// 保存用户信息
							SharedPreferencesUtil.saveMemberInfo(context, et_mobile.getText().toString(), password);
							goToNext();
						} else {
							// The guide dialog appears only for the "false" marker, but the server
							// message is shown as a toast for every non-ok status.
							if (memberLogin.getPassword() != null && memberLogin.getPassword().equals("false")) {
								guideUserSetPassword();
							}
							ToastUtil.showMessage(context, memberLogin.getMeg());
						}
					}

				}
				break;
			// QQ登录
			case QQ_SUCCESS:
				if (loadingDialog != null)
					loadingDialog.dismiss();
				// Kept in a field so the later SUCCESS_OPEN_LOGIN reply can save the QQ token.
				tencentInfo = (TencentInfo) msg.obj;
				if (tencentInfo != null) {
					String msg_content = context.getResources().getString((R.string.login_success));
					doOpenLoginQQ(tencentInfo);
					// The platform is cleared and then set to "qq".
					SharedPreferencesUtil.saveOpenFrom(context, "");
					SharedPreferencesUtil.saveOpenFrom(context, "qq");
				}
				break;
			// 新浪微博
			case WEIBO_SUCCESS:
				if (loadingDialog != null)
					loadingDialog.dismiss();
				sinaweibo = (Sinaweibo) msg.obj;
				if (sinaweibo != null) {
					String msg_content = context.getResources().getString((R.string.login_success));
					doOpenLoginSinaWeibo(sinaweibo);
					SharedPreferencesUtil.saveOpenFrom(context, "");
					SharedPreferencesUtil.saveOpenFrom(context, "wb");
					ToastUtil.showMessage(context, msg_content);
				}
				break;
			// 整合登录
			case SUCCESS_OPEN_LOGIN:
				if (loadingDialog != null)
					loadingDialog.dismiss();
				// Reply to doOpenLogin for either platform; the platform is told apart only by
				// which of tencentInfo or sinaweibo is non-null.
				OpenLogin openLogin = (OpenLogin) msg.obj;
				if (openLogin != null) {
					if (openLogin.getStatus().equals("ok")) {
						Contant.LoginInfo.isLogin = true;
						Contant.LoginInfo.isLoginStatusChange = true;
						Contant.LoginInfo.member = memberInfo2Member(openLogin.getMemberinfo());
						String msg_content = context.getResources().getString((R.string.login_success));
						ToastUtil.showMessage(context, msg_content);
						// If both fields are set, both sets of open info are saved and the Weibo
						// values, saved last, overwrite the QQ ones.
						if (tencentInfo != null) {
							// 保存qq信息
							SharedPreferencesUtil.saveOpenMemberInfo(context, tencentInfo.getOpenid(), tencentInfo.getAccess_token(),
									tencentInfo.getExpires_in());
						}
						if (sinaweibo != null) {
							// 保存微博信息
							SharedPreferencesUtil.saveOpenMemberInfo(context, sinaweibo.getUid(), sinaweibo.getAccess_token(), sinaweibo.getExpires_in());
						}
						// Sent before finish; its reply still comes back to this handler as
						// SUCCESS_PROMOTION_REDPACKAGES.
						loadDataPromotionAndRedPackage();

						finish();
					} else {
						String msg_content = context.getResources().getString((R.string.login_fail));
						ToastUtil.showMessage(context, msg_content);
					}
				} else {
					// A null reply logs out of both QQ and Weibo and clears the saved open info
					// and platform, so no half-finished third-party login remains.
					String msg_content = context.getResources().getString((R.string.login_fail));
					ToastUtil.showMessage(context, msg_content);
					TencentLogin tencentLogin = new TencentLogin();
					tencentLogin.tencentLogout(context);
					AuthListener authListener = new AuthListener();
					authListener.weiBoLogout(context);
					SharedPreferencesUtil.saveOpenMemberInfo(context, "", "", "");
					// 保存登录平台
					SharedPreferencesUtil.saveOpenFrom(context, "");
				}
				break;
			// 优惠信息
			case SUCCESS_PROMOTION_REDPACKAGES:
				// Counts come back as strings; null or empty values stay 0. If parsing promotion
				// throws, redpackage is not parsed either.
				PromotionAndRedPackage promotionAndRedPackage = (PromotionAndRedPackage) msg.obj;
				if (promotionAndRedPackage != null) {
					String promotion = promotionAndRedPackage.getPromotion();
					String redpackage = promotionAndRedPackage.getRedpackage();
					int promotionInt = 0;
					int redpackageInt = 0;
					try {
						if (promotion != null && !promotion.equals("")) {
							promotionInt = Integer.valueOf(promotion);
						}
						if (redpackage != null && !redpackage.equals("")) {
							redpackageInt = Integer.valueOf(redpackage);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Visible only for a non-zero promotion count: "3" gives true, while "" or
					// text that cannot be parsed gives false.
					Contant.isItemActivitiesVisible = (promotionInt == 0 ? false : true);
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * mWeiboAuth and mSsoHandler stay null until sinaweiboClick runs.
	 */
	private WeiboAuth mWeiboAuth;
	// 微博
	private SsoHandler mSsoHandler;
	// QQ
	private TencentInfo tencentInfo;
	private Sinaweibo sinaweibo;

	/**
	 * Public with a View parameter, so it has the shape of a click handler. The QQ result comes
	 * back to handler as QQ_SUCCESS.
	 */
	public void tencentClick(View v) {
		if (NetConnectionService.isNetConnected(context)) {
			if (loadingDialog != null)
				loadingDialog.show();
			ServiceClient.doTencentLogin(handler, QQ_SUCCESS, this, getApplicationContext());
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}

	public void sinaweiboClick(View v) {
		if (NetConnectionService.isNetConnected(context)) {
			if (loadingDialog != null)
				loadingDialog.show();
			// Built from the app key, the redirect URL and the comma-separated permission scope
			// list.
			mWeiboAuth = new WeiboAuth(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
					"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
							+ "follow_app_official_microblog," + "invitation_write");
			mSsoHandler = new SsoHandler(this, mWeiboAuth);
			// AuthListener posts the authorized account to handler as WEIBO_SUCCESS.
			mSsoHandler.authorize(new AuthListener(this, handler, WEIBO_SUCCESS, context));
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}

	/**
	 * 监听微博认证结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The Weibo SSO flow finishes only when its activity result is passed to the SsoHandler.
		super.onActivityResult(requestCode, resultCode, data);
		// 微博认证回调
		if (mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * QQ授权登录接口
	 */
	private void doOpenLoginQQ(TencentInfo tencentInfo) {
		if (NetConnectionService.isNetConnected(context)) {
			if (loadingDialog != null)
				loadingDialog.show();
			// Sends the token, openid, nickname, platform "qq", expiry and the fixed value "12";
			// the reply arrives as SUCCESS_OPEN_LOGIN.
			ServiceClient.doOpenLogin(handler, SUCCESS_OPEN_LOGIN, tencentInfo.getAccess_token(), tencentInfo.getOpenid(), tencentInfo.getNickname(),
					"qq", tencentInfo.getExpires_in(), "12");
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}

	/**
	 * 新浪微博授权登录接口
	 */
	private void doOpenLoginSinaWeibo(Sinaweibo sinaWeiBo) {
		if (NetConnectionService.isNetConnected(context)) {
			if (loadingDialog != null)
				loadingDialog.show();
			// Same request as for QQ, but the Weibo uid takes the openid slot and "wb" is the
			// platform.
			ServiceClient.doOpenLogin(handler, SUCCESS_OPEN_LOGIN, sinaWeiBo.getAccess_token(), sinaWeiBo.getUid(), sinaWeiBo.getUserName(),
					"wb", sinaWeiBo.getExpires_in(), "12");
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}

	// 认证后，将登录实体转换成用户实体类
	private Member memberInfo2Member(MemberInfo memberInfo) {
		// A null input still yields an empty Member rather than null, so Contant.LoginInfo.member
		// is never null after an open login.
		Member member = new Member();
		if (memberInfo != null) {
			member.setBirthday(memberInfo.getBirthday());
			member.setId(memberInfo.getId());
			member.setIntegral(memberInfo.getIntegral());
			member.setMobile(memberInfo.getMobile());
			member.setNickName(memberInfo.getNickName());
			member.setOpenAppId(memberInfo.getOpenAppId());
			member.setPassword(memberInfo.getPassword());
			member.setBalancePassword(memberInfo.isBalancePassword());
			member.setBindHipiao(memberInfo.isBindHipiao());
		}
		return member;
	}

	/**
	 * 获取优惠信息
	 */
	private void loadDataPromotionAndRedPackage() {
		if (NetConnectionService.isNetConnected(context)) {
			String memberId = "";
			if (Contant.LoginInfo.member != null) {
				memberId = Contant.LoginInfo.member.getId();
			}
			// With no member, the request is sent with an empty member id.
			ServiceClient.doPromotionAndRedPackage(handler, SUCCESS_PROMOTION_REDPACKAGES, memberId);
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}

	/**
	 * 广播
	 */
	private void boradcast(boolean isMenuTipVisible, boolean isItemActivitiesVisible, boolean isItemMyVisible) {
		try {
			registerBoradcastReceiver();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void registerBoradcastReceiver() {
	}

	/**
	 * 发送广播
	 * 
	 * @param action_name
	 * @param bundle_key
	 * @param isVisible
	 */
	private void mySendBoradcast(String action_name, String bundle_key, boolean isVisible) {
		// Packs one boolean under bundle_key into an intent with the given action and broadcasts
		// it through the static context.
		Intent mIntent = new Intent(action_name);
		Bundle bundle = new Bundle();
		bundle.putBoolean(bundle_key, isVisible);
		mIntent.putExtras(bundle);
		context.sendBroadcast(mIntent);
	}
}
