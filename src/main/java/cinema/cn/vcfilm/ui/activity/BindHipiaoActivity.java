/*
 * Second step of linking a 哈票 account. The mobile number and account details come in as extras,
 * and the member types the SMS code and the account password. doBindMobile is then sent with the
 * code's out time saved earlier by codeSent and the logged-in member's ids. The reply on handler
 * either marks the member and the global flag as bound and closes the page, or shows the server
 * message.
 */
package cinema.cn.vcfilm.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.SharedPreferencesUtil;
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.bindmobile.BindMobile;
import ixravia.cn.vcfilm.base.bean.memberLogin.Member;

/**
 * 绑定哈票账户第二步：账户（bundle_key_mobile、bundle_key_user_type、bundle_key_user_name），
 * 输入收到的验证码和账户的登录密码后绑定，会员从此 isBindHipiao()
 */
public class BindHipiaoActivity extends BaseActivity {

	private final int SUCCESS_BIND = 10001;

	private Context context;
	private EditText et_code, et_password;
	private LoadingDialog loadingDialog;
	private String mobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.bind_hipiao_activity);
		setTitleText("绑定哈票账户");
		setBgColor(getResources().getColor(R.color.cinema_info_gray_bg));
		context = this;
		Bundle bundle = getIntent().getExtras();
		mobile = bundle.getString("bundle_key_mobile");
		// User type "2" is labelled as a third-party account; any other value, including null, is
		// labelled as a mobile account.
		String userType = bundle.getString("bundle_key_user_type");
		((TextView) findViewById(R.id.tv_user_name)).setText("哈票账户：" + bundle.getString("bundle_key_user_name")
				+ ("2".equals(userType) ? "（第三方账号）" : "（手机号账户）"));
		((TextView) findViewById(R.id.tv_mobile)).setText("验证码已发送至 " + mobile);
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		et_code = (EditText) findViewById(R.id.et_code);
		et_password = (EditText) findViewById(R.id.et_password);
		findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String code = et_code.getText().toString();
				String password = et_password.getText().toString();
				// The checks run in order: empty code, then empty password, then network. Only
				// when all pass is the dialog shown and the request sent.
				if (code.equals("")) {
					ToastUtil.showMessage(context, getResources().getString(R.string.register_code_no_null));
				} else if (password.equals("")) {
					ToastUtil.showMessage(context, getResources().getString(R.string.register_passwrod_no_null));
				} else if (!NetConnectionService.isNetConnected(context)) {
					ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
				} else {
					loadingDialog.show();
					// A logged-in member must already be set here, since its id and relation id go
					// into the request.
					Member member = Contant.LoginInfo.member;
					// The out time is read from SharedPreferences, where BaseActivity.codeSent
					// wrote it when the code was sent.
					ServiceClient.doBindMobile(handler, SUCCESS_BIND, mobile, code, SharedPreferencesUtil.getOutTime(context),
							member.getId(), password, member.getMemberRelationId());
				}
			}
		});
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The dialog is dismissed for any message, before what is checked.
			loadingDialog.dismiss();
			if (msg.what == SUCCESS_BIND) {
				BindMobile bindMobile = (BindMobile) msg.obj;
				if (bindMobile == null) {
					ToastUtil.showMessage(context, getResources().getString(R.string.fail));
				} else if ("ok".equals(bindMobile.getStatus())) {
					// Both the member object and the global flag are set, so code reading either
					// one sees the account as bound.
					Contant.LoginInfo.member.setBindHipiao(true);
					Contant.isBindHipiao = true;
					ToastUtil.showMessage(context, "绑定成功");
					finish();
				} else {
					ToastUtil.showMessage(context, bindMobile.getMeg());
				}
			}
		}
	};
}
