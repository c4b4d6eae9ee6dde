/*
 * Sends a binding code to a mobile number and, once the server accepts, opens the bind screen. The
 * number field starts with the logged-in member's mobile. The button checks the length and the
 * network, shows the loading dialog and calls ServiceClient.getRegisterSendCode with the handler
 * and SUCCESS_SEND_CODE. The handler closes the dialog. On status "ok" it stores the reply's out
 * time, then passes the number, user type and user name to the bind activity.
 */
package cinema.cn.vcfilm.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.SharedPreferencesUtil;
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.registerSendCode.RegisterSendCode;

/**
 * 绑定哈票账户第一步：给账户的手机号发绑定验证码（Contant.MessageType.BIND_HIPIAO），
 * 服务器答复账户的类型和昵称，再到 BindHipiaoActivity 输入验证码和密码
 */
public class VerifyHipiaoActivity extends BaseActivity {

	/**
	 * Message code the request reports back with. The handler ignores any other code, but it still
	 * closes the dialog.
	 */
	private final int SUCCESS_SEND_CODE = 10001;

	private Context context;
	private EditText et_mobile;
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.verify_hipiao_activity);
		setTitleText("绑定哈票账户");
		setBgColor(getResources().getColor(R.color.cinema_info_gray_bg));
		context = this;
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		et_mobile = (EditText) findViewById(R.id.et_mobile);
		et_mobile.setText(Contant.LoginInfo.member.getMobile());
		findViewById(R.id.btn_code).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String mobile = et_mobile.getText().toString();
				// Only the length is checked: fewer than 11 characters is rejected, while longer
				// or non-digit text goes to the server.
				if (mobile.length() < 11) {
					ToastUtil.showMessage(context, getResources().getString(R.string.login_mobile));
				} else if (!NetConnectionService.isNetConnected(context)) {
					ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
				} else {
					loadingDialog.show();
					ServiceClient.getRegisterSendCode(handler, SUCCESS_SEND_CODE, mobile, Contant.MessageType.BIND_HIPIAO,
							Contant.CinemaInfo.cinemaId);
				}
			}
		});
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Dismissed first for every message, so the dialog closes whatever the result.
			loadingDialog.dismiss();
			if (msg.what == SUCCESS_SEND_CODE) {
				RegisterSendCode sendCode = (RegisterSendCode) msg.obj;
				if (sendCode == null) {
					ToastUtil.showMessage(context, getResources().getString(R.string.fail));
				} else if ("ok".equals(sendCode.getStatus())) {
					// Appending "" turns the reply's out time into the string that the preferences
					// call takes.
					SharedPreferencesUtil.savaOutTime(context, sendCode.getOutTime() + "");
					ToastUtil.showMessage(context, getResources().getString(R.string.register_send_msg_success));
					ToActivity.goToBindHipiaoActivity(context, true, et_mobile.getText().toString(), sendCode.getUserType(),
							sendCode.getUserName());
				} else {
					ToastUtil.showMessage(context, sendCode.getMeg());
				}
			}
		}
	};
}
