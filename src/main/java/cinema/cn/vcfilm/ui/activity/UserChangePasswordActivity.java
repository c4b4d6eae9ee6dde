/*
 * Changes the logged-in member's password by sending the old and new values, then updates the
 * saved auto-login credentials. The commit listener checks the input locally and calls
 * ServiceClient.doModifyPassword with the member's ids. handler receives the ModifyPassword reply
 * under SUCCESS_MODIFY_PASSWORD. The stored credentials are rewritten and the screen closed only
 * on an "ok" status.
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
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.Md5Util;
import cinema.cn.vcfilm.utils.PasswordUtil;
import cinema.cn.vcfilm.utils.SharedPreferencesUtil;
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.memberLogin.Member;
import ixravia.cn.vcfilm.base.bean.modifypassword.ModifyPassword;

/**
 * 修改登录密码：原密码和新密码
 */
public class UserChangePasswordActivity extends BaseActivity {

	/**
	 * Only this message code is handled; any other what value is ignored by handler apart from
	 * dismissing the dialog.
	 */
	private final int SUCCESS_MODIFY_PASSWORD = 10001;

	private Context context;
	private EditText et_old_password, et_password;
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.user_change_password_activity);
		setTitleText("修改密码");
		setBgColor(getResources().getColor(R.color.cinema_info_gray_bg));
		context = this;
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		et_old_password = (EditText) findViewById(R.id.et_old_password);
		et_password = (EditText) findViewById(R.id.et_password);
		findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String oldPassword = et_old_password.getText().toString();
				String password = et_password.getText().toString();
				// An empty field stops here. The length and PasswordUtil checks that follow apply
				// only to the new password, never to the old one.
				if (oldPassword.equals("") || password.equals("")) {
					ToastUtil.showMessage(context, getResources().getString(R.string.register_passwrod_no_null));
				} else if (password.length() < 6) {
					ToastUtil.showMessage(context, getResources().getString(R.string.login_password));
				} else if (!PasswordUtil.isContainLeast2(password)) {
					ToastUtil.showMessage(context, getResources().getString(R.string.user_password_tips));
				} else if (!NetConnectionService.isNetConnected(context)) {
					ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
				} else {
					loadingDialog.show();
					// Uses the shared logged-in member for its id and member relation id; it must
					// be set when this screen is in use.
					Member member = Contant.LoginInfo.member;
					ServiceClient.doModifyPassword(handler, SUCCESS_MODIFY_PASSWORD, member.getId(), oldPassword, password,
							member.getMemberRelationId());
				}
			}
		});
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			loadingDialog.dismiss();
			if (msg.what == SUCCESS_MODIFY_PASSWORD) {
				ModifyPassword modifyPassword = (ModifyPassword) msg.obj;
				// A null reply gives the generic failure toast. A status other than "ok" shows
				// getMeg and leaves the saved credentials untouched.
				if (modifyPassword == null) {
					ToastUtil.showMessage(context, getResources().getString(R.string.fail));
				} else if ("ok".equals(modifyPassword.getStatus())) {
					// 保存的登录密码换成新密码，下次启动仍能自动登录
					String mobile = SharedPreferencesUtil.getMemberMobile(context);
					// An empty saved mobile skips the rewrite. Otherwise the saved mobile is kept
					// and the new password, read from the field when the reply arrives, is stored
					// through Md5Util.generatePassword.
					if (!mobile.equals("")) {
						SharedPreferencesUtil.saveMemberInfo(context, mobile, Md5Util.generatePassword(et_password.getText().toString()));
					}
					ToastUtil.showMessage(context, "密码修改成功");
					finish();
				} else {
					ToastUtil.showMessage(context, modifyPassword.getMeg());
				}
			}
		}
	};
}
