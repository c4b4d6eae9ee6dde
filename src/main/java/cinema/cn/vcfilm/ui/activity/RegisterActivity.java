/*
 * Drives phone-number registration through several server round trips whose replies all come back
 * to one main-thread Handler, chosen by msg.what. Tapping the code button validates the mobile
 * number and asks the server for a captcha image path. The captcha dialog then downloads the image
 * on a background thread, and confirming it sends the typed text for checking; an ok reply stores
 * an expiry value in shared preferences and starts the resend countdown. Submitting the form
 * validates every field and registers with that stored expiry. A successful registration logs in
 * with the MD5 form of the password, records login state in Contant statics and closes both this
 * screen and the login screen.
 */
package cinema.cn.vcfilm.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.utils.HLog;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.Md5Util;
import cinema.cn.vcfilm.utils.PasswordUtil;
import cinema.cn.vcfilm.utils.SharedPreferencesUtil;
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.checkVerificationCode.CheckVerificationCode;
import ixravia.cn.vcfilm.base.bean.memberLogin.MemberLogin;
import ixravia.cn.vcfilm.base.bean.register.Register;
import ixravia.cn.vcfilm.base.bean.registerAndSendCode.RegisterAndSendCode;
import ixravia.cn.vcfilm.base.bean.registerSendCode.RegisterSendCode;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RegisterActivity extends BaseActivity{

	/**
	 * Log tag used when printing the assembled captcha URL.
	 */
	private static final String TAG = RegisterActivity.class.getSimpleName();
	
	private Context context;
	/** 手机号码 */
	private EditText et_mobile;
	/** 验证码 */
	private EditText et_code;
	/** 密码 */
	private EditText et_password;
	/** 昵称 */
	private EditText et_nick_name;
	/** 获取验证码按钮 */
	private Button btn_code;
	/** 提交注册按钮 */
	private Button btn_commit;
	/** 注册成功页---跳转绑卡按钮 */
	private Button btn_go_bind;
	/** 注册成功页---跳过按钮 */
	private Button btn_skip;
	private LoadingDialog loadingDialog;
	/** 倒计时  */
	private TextView tv_countdown;
	/** 影院id */
	private String cinemaId;
	/** 提示信息 */
	private String msg_content;
	/** 获取的验证码  */
	private String code;
	/** 倒计时  */
	private MyCount mc;
	/** 超时时间 */
	private long outTime;
	/** 手机号 */
	private String mobile;
	
	/**
	 * Tag passed to ServiceClient.doLoginAndGetCinemaCard so its reply reaches the SUCCESS_LOGIN
	 * branch of handler; it must differ from every other what value handled there (1, 11, the
	 * register value and the two codes below).
	 */
	private final int SUCCESS_LOGIN = 10001;
	private TextView tv_change_image_code;
	private EditText et_image_code;
	/** 密码  */
	private String password;
	/** 注册表单页、注册成功页 */
	private View layout_register_activity_form;
	private View layout_register_activity_success;
	
	/**
	 * Tag for the reply to loadImageCode, which carries the captcha image path.
	 */
	private final int SUCCESS_IMAGE_CODE = 10002;
	/** 图片验证码url */
	private String imageCodeUrl;
	/**
	 * Written by the download thread in requestNewImageCode and read on the main thread when
	 * message 11 arrives; it is null after a failed download.
	 */
	private Bitmap bitmap;
	private ImageView iv_code;
	/**
	 * Built once in initDialog and reused, so the typed captcha text and the last image stay in it
	 * between showings.
	 */
	private Dialog myDialogWithImageCode;
	
	/**
	 * Tag for the reply to checkVerificationCode, the captcha check that also yields the code
	 * expiry.
	 */
	private final int SUCCESS_CHECK_IMAGE_CODE = 10003;
	/** 协议栏 */
	private TextView tv_procotol;
	/**
	 * bundle is dereferenced directly, so this screen must be started with extras that hold
	 * bundle_key_cinemaid; that id is sent with both captcha requests. The form panel is shown
	 * first, not the success panel.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.register_activity);
		context = this;
		setTitleText(getResources().getString(R.string.register_title));
		setBgColor(getResources().getColor(R.color.cinema_info_gray_bg));
		Bundle bundle = this.getIntent().getExtras();
		cinemaId = bundle.getString("bundle_key_cinemaid");
		initView();
		changeRegisterLayout(false);
	}
	
	/**
	 * Created on the main thread as a field initialiser, so both ServiceClient replies and the
	 * image thread's message run on the UI thread, where views may be changed. Each request-reply
	 * branch first dismisses the loading dialog that its request showed.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:// 获取的验证码信息成功
				if(loadingDialog != null)loadingDialog.dismiss();
				RegisterSendCode registerSendCode = (RegisterSendCode) msg.obj;
				// On ok, getMeg() holds the code and getOutTime() the expiry. The expiry is saved
				// to preferences because doRegister reads it back from there, and the countdown
				// then hides the code button until it ends.
				if(registerSendCode != null){
					if(registerSendCode.getStatus().equals("ok")){
						//获取的验证码
						code = registerSendCode.getMeg();
						//从服务器获取的超时时间
						outTime = registerSendCode.getOutTime();
						//保存超时时间
						SharedPreferencesUtil.savaOutTime(context, outTime+"");
						//提示信息
						String msg_content = context.getResources().getString(R.string.register_send_msg_success);
						ToastUtil.showMessage(context, msg_content);
						mc = new MyCount(Contant.Countdown.CODE_SEND_MESSAGE_COUNTDOWN, 1000);
						mc.start();
					}else{
						// A non-ok reply whose password flag is "false" opens the set-password
						// prompt in addition to showing the server message.
						if("false".equals(registerSendCode.getPassword())){
							guideUserSetPassword();
						}
						ToastUtil.showMessage(context, registerSendCode.getMeg());
					}
				}
				
				break;
			case Contant.HandlerValue.SUCCESS_REGISTER://注册信息成功
				if(loadingDialog != null)loadingDialog.dismiss();

				Register register = (Register) msg.obj;
				if(register != null){
					if(register.getStatus().equals("ok")){
						ToastUtil.showMessage(context, "注册成功");
						//注册成功登录
						password =  et_password.getText().toString();
						password = Md5Util.generatePassword(password);
						doLogin(et_mobile.getText().toString(), password);
						
					}else{
						ToastUtil.showMessage(context, register.getMeg());
					}
				}
				break;
			case SUCCESS_LOGIN:
				if(loadingDialog != null)loadingDialog.dismiss();

				MemberLogin memberLogin = (MemberLogin) msg.obj;
				// Assigned before the null check, so a null reply also overwrites
				// Contant.LoginInfo.memberLogin with null.
				Contant.LoginInfo.memberLogin = memberLogin;
				if(memberLogin != null){
					if(memberLogin.getStatus().equals("ok")){
						String msg_content = context.getResources().getString(R.string.login_success);
						Contant.LoginInfo.isLogin = true;
						Contant.LoginInfo.isLoginStatusChange = true;
						Contant.LoginInfo.member = memberLogin.getMember();
						ToastUtil.showMessage(context, msg_content);
						SharedPreferencesUtil.saveMemberInfo(context, et_mobile.getText().toString(),password);
						
						LoginActivity.goToNext();
						
						// Contant.LoginActivity is a shared static; any exception from finishing
						// it is only printed, so this screen still resets its layout and closes.
						try {
							Contant.LoginActivity.finish();
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						changeRegisterLayout(false);
						//finish页面
						finish();
					}else{
						ToastUtil.showMessage(context, memberLogin.getMeg());
					}
				}else{
					String msg_content = context.getResources().getString(R.string.login_fail);
					ToastUtil.showMessage(context, msg_content);
				}
				break;
			case 11:
				// Posted by the download thread; a null bitmap from a failed download clears the
				// image view.
				iv_code.setImageBitmap(bitmap);
				break;
			case SUCCESS_IMAGE_CODE:
				if(loadingDialog != null)loadingDialog.dismiss();

				RegisterAndSendCode registerAndSendCode = (RegisterAndSendCode) msg.obj;
				// A null reply shows nothing, and a non-ok reply shows the server message. On ok,
				// the path is relative: requestNewImageCode prefixes the host and appends the
				// mobile number.
				if(registerAndSendCode != null && registerAndSendCode.getStatus().equals("ok")){
					imageCodeUrl = registerAndSendCode.getImgUrl();
					showDialogWithImageCode();
				}else if(registerAndSendCode != null){
					ToastUtil.showMessage(context, registerAndSendCode.getMeg());
				}
				break;
			case SUCCESS_CHECK_IMAGE_CODE:
				if(loadingDialog != null)loadingDialog.dismiss();
				// The captcha dialog closes whatever the outcome, so after a wrong captcha the
				// user must tap the code button again to reopen it.
				if(myDialogWithImageCode != null)myDialogWithImageCode.dismiss();			
				CheckVerificationCode checkVerificationCode = (CheckVerificationCode) msg.obj;
				if(checkVerificationCode != null && checkVerificationCode.getStatus().equals("ok")){
					// getOutTime() is parsed with Long.valueOf here, so a non-numeric value throws
					// NumberFormatException. The parsed value replaces any earlier expiry in
					// preferences.
					outTime =	Long.valueOf(checkVerificationCode.getOutTime());
					SharedPreferencesUtil.savaOutTime(context, outTime+"");
					String msg_content = context.getResources().getString(R.string.register_send_msg_success);
					ToastUtil.showMessage(context, msg_content);
					mc = new MyCount(Contant.Countdown.CODE_SEND_MESSAGE_COUNTDOWN, 1000);
					mc.start();
				}else if(checkVerificationCode != null){
					if("false".equals(checkVerificationCode.getPassword())){
						guideUserSetPassword();
					}
					ToastUtil.showMessage(context, checkVerificationCode.getMeg());
				}
				
				break;
			default:

				break;
			}
		}
	};
	/**
	 * Full captcha address, built by requestNewImageCode and read by the download thread it
	 * starts.
	 */
	private String url = "";
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops onTick and onFinish from changing this screen's buttons after it is
		// destroyed.
		if (mc != null) {
			mc.cancel();
		}
		setBgColor(getResources().getColor(R.color.white));
	}


	/**
	 * Every clickable view gets its own MyClick, which dispatches on view id. initDialog runs here
	 * because the dialog's refresh text and iv_code must exist before any captcha reply arrives.
	 */
	private void initView(){
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		btn_code = (Button) findViewById(R.id.btn_code);
		btn_commit = (Button) findViewById(R.id.btn_commit);
		et_mobile = (EditText) findViewById(R.id.et_mobile);
		et_code = (EditText) findViewById(R.id.et_code);
		et_nick_name = (EditText) findViewById(R.id.et_nick_name);
		et_password = (EditText) findViewById(R.id.et_password);
		tv_countdown = (TextView) findViewById(R.id.tv_countdown);
		tv_procotol = (TextView) findViewById(R.id.tv_procotol_tip);
		tv_procotol.setText(getResources().getString(R.string.app_name)+"服务协议");
		tv_procotol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		
		btn_go_bind = (Button) findViewById(R.id.btn_go_bind);
		btn_skip = (Button) findViewById(R.id.btn_skip);
		layout_register_activity_form = findViewById(R.id.layout_register_activity_form);
		layout_register_activity_success = findViewById(R.id.layout_register_activity_success);
		et_mobile.setHintTextColor(getResources().getColor(R.color.coupon_info_gray_999999));
		et_mobile.setTextColor(getResources().getColor(R.color.coupon_info_gray_666666));
		
		et_code.setHintTextColor(getResources().getColor(R.color.coupon_info_gray_999999));
		et_code.setTextColor(getResources().getColor(R.color.coupon_info_gray_666666));
		
		et_password.setHintTextColor(getResources().getColor(R.color.coupon_info_gray_999999));
		et_password.setTextColor(getResources().getColor(R.color.coupon_info_gray_666666));
		
		et_nick_name.setHintTextColor(getResources().getColor(R.color.coupon_info_gray_999999));
		et_nick_name.setTextColor(getResources().getColor(R.color.coupon_info_gray_666666));
		
		btn_code.setOnClickListener(new MyClick());
		btn_commit.setOnClickListener(new MyClick());
		btn_go_bind.setOnClickListener(new MyClick());
		btn_skip.setOnClickListener(new MyClick());
		
		initDialog();
	}
	/**
	 * 显示图片验证码dialog
	 */
	private void showDialogWithImageCode(){
		// Each showing fetches a fresh image, because the image URL carries the mobile number
		// taken when the code button was tapped.
		if(myDialogWithImageCode != null){
			myDialogWithImageCode.show();
			requestNewImageCode();
		}
	}
	
	/**
	 * The dialog is built once with no title bar. Touches outside it are ignored, so it closes
	 * through its cancel button or after the captcha check reply.
	 */
	private void initDialog(){
		myDialogWithImageCode = new Dialog(context);
		myDialogWithImageCode.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialogWithImageCode.setContentView(R.layout.register_activity_dialog);
		myDialogWithImageCode.setCanceledOnTouchOutside(false);
		//刷新验证码
		iv_code = (ImageView) myDialogWithImageCode.findViewById(R.id.iv_code);
		tv_change_image_code = (TextView) myDialogWithImageCode.findViewById(R.id.tv_change_image_code);
		tv_change_image_code.setOnClickListener(new MyClick());
		//验证码输入栏
		et_image_code = (EditText) myDialogWithImageCode.findViewById(R.id.et_image_code);
		//取消按钮
		Button btn_cancel = (Button) myDialogWithImageCode.findViewById(R.id.btn_cancel);
		//确定按钮
		Button btn_confirm = (Button) myDialogWithImageCode.findViewById(R.id.btn_confirm);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(myDialogWithImageCode != null)myDialogWithImageCode.dismiss();
			}
		});
		btn_confirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The input is trimmed; blank input shows a prompt and sends no request.
				String imageCode = et_image_code.getText().toString().trim();
				if("".equals(imageCode)){
					ToastUtil.showMessage(context, "请输入图片验证码");
				}else{
					checkVerificationCode(imageCode);
				}
			}
		});
	}
	
	/**
	 * 协议
	 * @param v
	 */
	public void protocolClick(View v){
		ToActivity.goToUserProtocolActivity(context, false);
	}
	/**
	 * 刷新验证码
	 */
	private void requestNewImageCode(){
		// The mobile field, set in MyClick when the code button was tapped, ties the image to the
		// number being registered; the URL is logged through HLog.
		url = Contant.URL.getHostAddress() + imageCodeUrl + "?mobile=" + mobile;
		HLog.d(TAG, "imageCodeUrl" + url);
		// Android forbids network calls on the main thread, so the download runs on a new thread
		// and its result is handed back as message 11. Each refresh starts another thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				bitmap = getHttpBitmap(url);
				Message msg = new Message();
				msg.what = 11;
				handler.sendMessage(msg);
			}
		}).start();
	}
	/**
	 * 从网络获取bitmap图片
	 * @param url
	 * @return
	 */
	public static Bitmap getHttpBitmap(String url) {
		// Returns null on any failure, such as a malformed URL, a connect timeout after 6000 ms,
		// an I/O error or undecodable data, because every exception is caught and printed.
		// try-with-resources closes the stream before the finally block disconnects.
		URL myFileURL;
		Bitmap bitmap = null;
		try {
			myFileURL = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) myFileURL.openConnection();
			conn.setConnectTimeout(6000);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			try (InputStream is = conn.getInputStream()) {
				bitmap = BitmapFactory.decodeStream(is);
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		return bitmap;
	}
	/*
	 * CountDownTimer 
	 * MillisInFuture：以毫秒为单位的总时长 
	 * countDownInterval：表示间隔。 
	 */
	class MyCount extends CountDownTimer {

		/**
		 * The total and the tick interval are in milliseconds; callers pass
		 * CODE_SEND_MESSAGE_COUNTDOWN and a one-second tick.
		 */
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Brings back the code button once the countdown ends, so the user can ask for a new
			// code.
			btn_code.setVisibility(View.VISIBLE);
			tv_countdown.setVisibility(View.GONE);//GONE 设置不可见并且不存在
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Shows whole seconds left by integer division; for example, 59400 ms left displays
			// 59.
			btn_code.setVisibility(View.GONE);
			tv_countdown.setVisibility(View.VISIBLE);
			tv_countdown.setText(millisUntilFinished / 1000 + "");
		}

	}
	
	/**
	 * One listener class serves the form buttons and the dialog's refresh text by switching on
	 * view id. Setting the mobile field here also fixes the number used by later captcha requests.
	 */
	public class MyClick implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_code:
				mobile = et_mobile.getText().toString();
				if(mobile != null && !mobile.equals("")){
					// Only an empty value or one shorter than 11 characters is refused here;
					// anything else goes on to loadImageCode.
					if(mobile.length() < 11){
						msg_content = context.getResources().getString(R.string.login_mobile);
						ToastUtil.showMessage(context, msg_content);
					}else{
						//请求图片验证码、并请求发送验证码
						loadImageCode();
					}
				}else{
					msg_content = context.getResources().getString(R.string.register_mobile_no_null);
					ToastUtil.showMessage(context, msg_content);
				}
				break;
			case R.id.btn_commit:
				mobile = et_mobile.getText().toString();
				String code = et_code.getText().toString();
				String nickName = et_nick_name.getText().toString();
				final String password = et_password.getText().toString();
				// The fields are checked in this order: mobile, code, nickname and password must
				// be non-empty, then the mobile length, then a password of at least 6 characters
				// that passes PasswordUtil.isContainLeast2. The first failing check shows its
				// toast and stops.
				if(mobile != null && !mobile.equals("")){
					if(code != null && !code.equals("")){
						if(nickName != null && !nickName.equals("")){
							if(password != null && !password.equals("")){
								if(mobile.length() < 11){
									msg_content = context.getResources().getString(R.string.login_mobile);
									ToastUtil.showMessage(context, msg_content);
								}else{
									//判断密码格式
									if(password.length() < 6){
										msg_content = context.getResources().getString(R.string.login_password);
										ToastUtil.showMessage(context, msg_content);
									}else if(!PasswordUtil.isContainLeast2(password)){
										msg_content = context.getResources().getString(R.string.user_password_tips);
										ToastUtil.showMessage(context, msg_content);
									}
									else{
										doRegister(mobile,code,outTime+"",nickName,password);
									}
								}
							}else{
								msg_content = context.getResources().getString(R.string.register_passwrod_no_null);
								ToastUtil.showMessage(context, msg_content);
							}
						}else{
							msg_content = context.getResources().getString(R.string.register_nick_name_no_null);
							ToastUtil.showMessage(context, msg_content);
						}
					}else{
						msg_content = context.getResources().getString(R.string.register_code_no_null);
						ToastUtil.showMessage(context, msg_content);
					}
				}else{
					msg_content = context.getResources().getString(R.string.register_mobile_no_null);
					ToastUtil.showMessage(context, msg_content);
				}	
				break;
			case R.id.btn_go_bind:
				// The true flag is passed on to ToActivity; this screen stays open underneath.
				ToActivity.goToVerifyHipiaoActivity(context, true);
				break;
			case R.id.btn_skip:
				finish();
				break;
			case R.id.tv_change_image_code:
				// Downloads a new image for the same captcha path and mobile number.
				requestNewImageCode();
				break;
			}
		}
		
	}
	
    /**
     * 执行注册
     * @param mobile
     * @param valiCode
     * @param outTime
     * @param nickName
     * @param password
     */
	private void doRegister(String mobile,String valiCode,String outTime,String nickName,String password){
		if(NetConnectionService.isNetConnected(context)){
			if(loadingDialog != null)	loadingDialog.show();
			//获取的验证码超时时间
			String outTimeKey = SharedPreferencesUtil.getOutTime(context);
			// mgroupId stays null when no cinema info has been loaded. Registration sends the
			// shared Contant.CinemaInfo.cinemaId, while the captcha requests send the cinemaId
			// taken from the intent.
			String mgroupId = null;
			if(Contant.CinemaInfo.cinemaInfo != null){
				mgroupId = Contant.CinemaInfo.cinemaInfo.getMemberGroupId();
			}		
			ServiceClient.doRegister(handler, mobile, valiCode, outTimeKey, nickName, password,Contant.CinemaInfo.cinemaId,mgroupId);
		}else{
			ToastUtil.showMessage(context, context.getResources().getString(R.string.msg_no_network));
		}
	}
	
	/**
	 * 引导用户设置密码
	 */
	@SuppressLint("InlinedApi") 
	private void guideUserSetPassword(){
		// Applies the Holo light dialog theme to this activity, whose context the builder below
		// uses.
		setTheme(android.R.style.Theme_Holo_Light_Dialog);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);  
		builder.setTitle("提示");
		builder.setMessage("您绑定过的手机号还未设置登录密码，请设置完登录密码后再次登录");
		builder.setPositiveButton("返回", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// Returning closes the registration screen as well as the prompt.
				finish();
			}
		});
		
		builder.setNegativeButton("设置登录密码", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// Opens the password screen with the typed mobile number and the guideSetPwd tag;
				// this screen stays open.
				ToActivity.goToFindPasswordActivity(context, et_mobile.getText().toString(), true, "guideSetPwd");	
			}
		});
		
		builder.show(); 
	}
	
    /**
     * 登录
     * @param mobile
     * @param password
     */
	private void doLogin(String mobile,String password) {
		// Only the hashed password reaches this method, and its reply is tagged SUCCESS_LOGIN for
		// handler.
		if(NetConnectionService.isNetConnected(context)){
			if(loadingDialog != null)loadingDialog.show();
			String mgroupId = null;
			if(Contant.CinemaInfo.cinemaInfo != null){
				mgroupId = Contant.CinemaInfo.cinemaInfo.getMemberGroupId();
			}
			ServiceClient.doLoginAndGetCinemaCard(handler,SUCCESS_LOGIN, mobile, password, Contant.CinemaInfo.cinemaId,mgroupId);
		}else{
			ToastUtil.showMessage(context, context.getResources().getString(R.string.msg_no_network));
		}
	}
	/**
	 * 设置注册成功或者注册页 界面
	 * @param isRegisterSuccess
	 */
	private void changeRegisterLayout(boolean isRegisterSuccess){
		// Switches between the form panel and the post-registration panel, setting a matching
		// background: white for success and gray for the form.
		if(isRegisterSuccess){
			setBgColor(getResources().getColor(R.color.white));
			layout_register_activity_form.setVisibility(View.GONE);
			layout_register_activity_success.setVisibility(View.VISIBLE);
		}else{
			setBgColor(getResources().getColor(R.color.cinema_info_gray_bg));
			layout_register_activity_form.setVisibility(View.VISIBLE);
			layout_register_activity_success.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 请求图片验证码、并请求发送验证码
	 */
	private void loadImageCode(){
		if(NetConnectionService.isNetConnected(context)){
			if(loadingDialog != null)loadingDialog.show();
			// The reply is tagged SUCCESS_IMAGE_CODE; an ok reply opens the captcha dialog.
			ServiceClient.getRegisterAndSendCode(handler, SUCCESS_IMAGE_CODE, cinemaId, mobile, Contant.MessageType.REGISTER);
		}else{
			ToastUtil.showMessage(context, context.getResources().getString(R.string.msg_no_network));
		}
	}
	/**
	 *  	验证图片验证码是否正确
	 */
	private void checkVerificationCode(String imageCode){
		if(NetConnectionService.isNetConnected(context)){
			if(loadingDialog != null)loadingDialog.show();
			// Sends the typed captcha text with the intent's cinemaId and the mobile number from
			// the code-button tap, tagged SUCCESS_CHECK_IMAGE_CODE.
			ServiceClient.checkVerificationCode(handler, SUCCESS_CHECK_IMAGE_CODE, imageCode, cinemaId, mobile, Contant.MessageType.REGISTER);
		}else{
			ToastUtil.showMessage(context, context.getResources().getString(R.string.msg_no_network));
		}
	}
}
