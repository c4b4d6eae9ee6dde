/*
 * Lets a logged-in member who has no mobile number attach one, using an SMS code and a new login
 * password. Both buttons share one MyClick listener. It checks the mobile first, then either asks
 * for a PHONE-type code or, for the commit button, checks the code and password and sends the bind
 * request with the logged-in member's ids. Replies reach handler under the two message codes. A
 * successful bind copies the typed mobile into the shared Contant.LoginInfo.member and closes the
 * screen.
 */
package cinema.cn.vcfilm.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.PasswordUtil;
import cinema.cn.vcfilm.utils.SharedPreferencesUtil;
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.bindmobile.BindMobile;
import ixravia.cn.vcfilm.base.bean.memberLogin.Member;
import ixravia.cn.vcfilm.base.bean.registerSendCode.RegisterSendCode;

/**
 * 绑定手机号（第三方登录的会员还没有手机号）：手机号、短信验证码和登录密码
 */
public class UserBindMobileActivity extends BaseActivity {

	/**
	 * Message codes that tell handler which request is replying; they only need to differ from
	 * each other inside this activity.
	 */
	private final int SUCCESS_SEND_CODE = 10001;
	private final int SUCCESS_BIND_MOBILE = 10002;

	private Context context;
	private EditText et_mobile, et_code, et_password;
	private Button btn_code;
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must provide et_mobile, et_code, et_password, btn_code and btn_commit,
		// because each is looked up by id below.
		baseSetContentView(R.layout.user_find_password_activity);
		setTitleText("绑定手机号");
		setBgColor(getResources().getColor(R.color.cinema_info_gray_bg));
		context = this;
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		et_mobile = (EditText) findViewById(R.id.et_mobile);
		et_code = (EditText) findViewById(R.id.et_code);
		et_password = (EditText) findViewById(R.id.et_password);
		btn_code = (Button) findViewById(R.id.btn_code);
		btn_code.setOnClickListener(new MyClick());
		findViewById(R.id.btn_commit).setOnClickListener(new MyClick());
	}

	public class MyClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			String mobile = et_mobile.getText().toString();
			String code = et_code.getText().toString();
			String password = et_password.getText().toString();
			// Checks stop at the first failure. The mobile and network checks guard both buttons,
			// while the code and password checks are reached only by the commit button.
			if (mobile.equals("")) {
				ToastUtil.showMessage(context, getResources().getString(R.string.register_mobile_no_null));
			} else if (mobile.length() < 11) {
				ToastUtil.showMessage(context, getResources().getString(R.string.login_mobile));
			} else if (!NetConnectionService.isNetConnected(context)) {
				ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
			} else if (v.getId() == R.id.btn_code) {
				// 绑定新手机号类型的验证码
				loadingDialog.show();
				ServiceClient.getRegisterSendCode(handler, SUCCESS_SEND_CODE, mobile, Contant.MessageType.PHONE,
						Contant.CinemaInfo.cinemaId);
			} else if (code.equals("")) {
				ToastUtil.showMessage(context, getResources().getString(R.string.register_code_no_null));
			} else if (password.length() < 6) {
				ToastUtil.showMessage(context, getResources().getString(R.string.login_password));
			} else if (!PasswordUtil.isContainLeast2(password)) {
				ToastUtil.showMessage(context, getResources().getString(R.string.user_password_tips));
			} else {
				loadingDialog.show();
				// Reads the shared logged-in member without a null check; its id and member
				// relation id say whose account gets the number.
				Member member = Contant.LoginInfo.member;
				ServiceClient.doBindMobile(handler, SUCCESS_BIND_MOBILE, mobile, code, SharedPreferencesUtil.getOutTime(context),
						member.getId(), password, member.getMemberRelationId());
			}
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every reply hides the loading dialog first, whichever request it answers.
			loadingDialog.dismiss();
			switch (msg.what) {
			case SUCCESS_SEND_CODE:
				codeSent((RegisterSendCode) msg.obj, btn_code);
				break;
			case SUCCESS_BIND_MOBILE:
				BindMobile bindMobile = (BindMobile) msg.obj;
				// A null reply object gives the generic failure toast. Any status other than "ok"
				// shows the server's getMeg text and keeps the screen open so the user can retry.
				if (bindMobile == null) {
					ToastUtil.showMessage(context, getResources().getString(R.string.fail));
				} else if ("ok".equals(bindMobile.getStatus())) {
					// 以后可以用这个手机号和密码登录
					Contant.LoginInfo.member.setMobile(et_mobile.getText().toString());
					ToastUtil.showMessage(context, "绑定成功");
					finish();
				} else {
					ToastUtil.showMessage(context, bindMobile.getMeg());
				}
				break;
			default:
				break;
			}
		}
	};
}
