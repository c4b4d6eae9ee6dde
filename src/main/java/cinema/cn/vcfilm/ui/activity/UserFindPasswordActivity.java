/*
 * Resets a password, or sets one for a mobile that has none, with an SMS code. Both modes run the
 * same flow and differ only in the title. onCreate reads the mode and a prefilled mobile from the
 * intent extras. MyClick, shared by both buttons, either asks for a FINDPW code or submits the
 * mobile, code, new password, cinema id and member group id. handler receives replies by message
 * code and closes the screen after a successful reset, so the user logs in again.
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

import ixravia.cn.vcfilm.base.bean.findpassword.FindPassword;
import ixravia.cn.vcfilm.base.bean.registerSendCode.RegisterSendCode;

/**
 * 找回密码（"changepwd"）或给没有登录密码的手机号设置密码（"guideSetPwd"）：短信验证码 + 新密码
 */
public class UserFindPasswordActivity extends BaseActivity {

	private final int SUCCESS_SEND_CODE = 10001;
	private final int SUCCESS_FIND_PASSWORD = 10002;

	private Context context;
	private EditText et_mobile, et_code, et_password;
	private Button btn_code;
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.user_find_password_activity);
		setBgColor(getResources().getColor(R.color.cinema_info_gray_bg));
		context = this;
		// getExtras is dereferenced directly for both the mode and the phone, so this screen must
		// be started with extras.
		Bundle bundle = getIntent().getExtras();
		String from = (String) bundle.getSerializable("bundle_key_pay_from_type");
		// Any value other than "guideSetPwd", including a missing one, gives the find-password
		// title.
		setTitleText("guideSetPwd".equals(from) ? "设置登录密码" : "找回密码");
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		et_mobile = (EditText) findViewById(R.id.et_mobile);
		et_code = (EditText) findViewById(R.id.et_code);
		et_password = (EditText) findViewById(R.id.et_password);
		btn_code = (Button) findViewById(R.id.btn_code);
		// Prefills the mobile from "bundle_key_phone"; the field stays editable, and the value
		// checked and sent is whatever it holds on click.
		et_mobile.setText((String) bundle.getSerializable("bundle_key_phone"));
		btn_code.setOnClickListener(new MyClick());
		findViewById(R.id.btn_commit).setOnClickListener(new MyClick());
	}

	public class MyClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			String mobile = et_mobile.getText().toString();
			String code = et_code.getText().toString();
			String password = et_password.getText().toString();
			// The first three checks guard both buttons; the code button then branches off, so a
			// code can be requested with only the mobile filled in.
			if (mobile.equals("")) {
				ToastUtil.showMessage(context, getResources().getString(R.string.register_mobile_no_null));
			} else if (mobile.length() < 11) {
				ToastUtil.showMessage(context, getResources().getString(R.string.login_mobile));
			} else if (!NetConnectionService.isNetConnected(context)) {
				ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
			} else if (v.getId() == R.id.btn_code) {
				// 找回密码类型的验证码
				loadingDialog.show();
				ServiceClient.getRegisterSendCode(handler, SUCCESS_SEND_CODE, mobile, Contant.MessageType.FINDPW,
						Contant.CinemaInfo.cinemaId);
			} else if (code.equals("")) {
				ToastUtil.showMessage(context, getResources().getString(R.string.register_code_no_null));
			} else if (password.length() < 6) {
				ToastUtil.showMessage(context, getResources().getString(R.string.login_password));
			} else if (!PasswordUtil.isContainLeast2(password)) {
				ToastUtil.showMessage(context, getResources().getString(R.string.user_password_tips));
			} else {
				loadingDialog.show();
				// The member group id is sent as null when Contant.CinemaInfo.cinemaInfo has not
				// been set.
				String mgroupId = Contant.CinemaInfo.cinemaInfo == null ? null : Contant.CinemaInfo.cinemaInfo.getMemberGroupId();
				ServiceClient.doFindPassword(handler, SUCCESS_FIND_PASSWORD, mobile, code, SharedPreferencesUtil.getOutTime(context),
						password, Contant.CinemaInfo.cinemaId, mgroupId);
			}
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every reply hides the loading dialog before it is handled.
			loadingDialog.dismiss();
			switch (msg.what) {
			case SUCCESS_SEND_CODE:
				codeSent((RegisterSendCode) msg.obj, btn_code);
				break;
			case SUCCESS_FIND_PASSWORD:
				FindPassword findPassword = (FindPassword) msg.obj;
				// A null reply gives the generic failure toast. A status other than "ok" shows
				// getMeg and keeps the screen open with the typed values.
				if (findPassword == null) {
					ToastUtil.showMessage(context, getResources().getString(R.string.fail));
				} else if ("ok".equals(findPassword.getStatus())) {
					// 用新密码重新登录
					ToastUtil.showMessage(context, "密码设置成功，请登录");
					finish();
				} else {
					ToastUtil.showMessage(context, findPassword.getMeg());
				}
				break;
			default:
				break;
			}
		}
	};
}
