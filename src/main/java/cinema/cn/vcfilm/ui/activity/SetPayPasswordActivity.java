/*
 * Sets or recovers the logged-in member's balance payment password in two requests. The first
 * sends an SMS code to the member's mobile and keeps the expiry value from the reply. The second
 * sends the code, that expiry value and the new password, MD5-hashed, to be saved. Both replies go
 * through one handler, which always dismisses the loading dialog first. On success the in-memory
 * member is marked as having a password, which other screens read before allowing card pay. A
 * logged-in member is required, since onCreate reads its mobile.
 */
package cinema.cn.vcfilm.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.model.MSetPayPassword;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.Md5Util;
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.registerSendCode.RegisterSendCode;
import ixravia.cn.vcfilm.base.bean.setpaypassword.SetPayPassword;

/**
 * 设置（找回）余额支付密码：向会员手机发验证码，输入验证码和两次新密码
 */
public class SetPayPasswordActivity extends BaseActivity {

	/**
	 * Message codes for the send-code and set-password replies.
	 */
	private final int SUCCESS_SEND_CODE = 10001, SUCCESS_SET = 10002;
	private Context context;
	private TextView tv_mobile;
	private EditText et_code, et_password, et_password_again;
	private Button btn_send_code, btn_sure;
	private LoadingDialog loadingDialog;
	private String mobile;
	/**
	 * Stays empty until a code is sent successfully, and is then overwritten on each new send.
	 */
	private String outTime = "";// 验证码超时时间，随设置请求发回

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.set_pay_password_activity);
		context = this;
		MSetPayPassword mSetPayPassword = (MSetPayPassword) getIntent().getExtras().getSerializable("bundle_key_mset_pay_password");
		// The origin only picks the title. A null extra or any origin other than MY_ACCOUNT_FIND
		// shows the set title.
		if (mSetPayPassword != null && mSetPayPassword.getFrom() == Contant.SetPayPWFrom.MY_ACCOUNT_FIND) {
			setTitleText("找回支付密码");
		} else {
			setTitleText("设置支付密码");
		}
		mobile = Contant.LoginInfo.member.getMobile();
		initView();
	}

	private void initView() {
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		tv_mobile = (TextView) findViewById(R.id.tv_mobile);
		et_code = (EditText) findViewById(R.id.et_code);
		et_password = (EditText) findViewById(R.id.et_password);
		et_password_again = (EditText) findViewById(R.id.et_password_again);
		btn_send_code = (Button) findViewById(R.id.btn_send_code);
		btn_sure = (Button) findViewById(R.id.btn_sure);
		tv_mobile.setText("手机号：" + mobile);
		// Both buttons use the same listener, which checks the network before acting on either.
		btn_send_code.setOnClickListener(new MyClick());
		btn_sure.setOnClickListener(new MyClick());
	}

	private class MyClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (!NetConnectionService.isNetConnected(context)) {
				ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
				return;
			}
			switch (v.getId()) {
			case R.id.btn_send_code:// 发验证码
				loadingDialog.show();
				ServiceClient.getRegisterSendCode(handler, SUCCESS_SEND_CODE, mobile, Contant.MessageType.VALICODE,
						Contant.CinemaInfo.cinemaId);
				break;
			case R.id.btn_sure:
				String code = et_code.getText().toString().trim();
				// The password is not trimmed, unlike the code, so spaces count. It must equal the
				// confirm field exactly.
				String password = et_password.getText().toString();
				if (code.equals("") || password.equals("")) {
					ToastUtil.showMessage(context, "请输入验证码和支付密码");
				} else if (!password.equals(et_password_again.getText().toString())) {
					ToastUtil.showMessage(context, "两次输入的支付密码不一致");
				} else {
					loadingDialog.show();
					// Sends the member id, the MD5 password, mobile, code, the saved expiry and
					// the member relation id.
					ServiceClient.setPayPassword(handler, SUCCESS_SET, Contant.LoginInfo.member.getId(),
							Md5Util.generatePassword(password), mobile, code, outTime,
							Contant.LoginInfo.member.getMemberRelationId());
				}
				break;
			}
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loadingDialog.dismiss();
			switch (msg.what) {
			case SUCCESS_SEND_CODE:
				RegisterSendCode sendCode = (RegisterSendCode) msg.obj;
				if (sendCode == null) {
					ToastUtil.showMessage(context, "验证码发送失败");
				} else if (sendCode.getStatus().equals("ok")) {
					// Keeps the expiry as text for the later set request.
					outTime = "" + sendCode.getOutTime();
					ToastUtil.showMessage(context, "验证码已发送");
				} else {
					ToastUtil.showMessage(context, sendCode.getMeg());
				}
				break;
			case SUCCESS_SET:
				SetPayPassword setPayPassword = (SetPayPassword) msg.obj;
				if (setPayPassword == null) {
					ToastUtil.showMessage(context, "支付密码设置失败");
				} else if (setPayPassword.getStatus().equals("ok")) {
					// 会员从此有支付密码
					Contant.LoginInfo.member.setBalancePassword(true);
					ToastUtil.showMessage(context, "支付密码设置成功");
					finish();
				} else {
					ToastUtil.showMessage(context, setPayPassword.getMeg());
				}
				break;
			}
		}
	};
}
