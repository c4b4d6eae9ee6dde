/*
 * Lets a logged-in member change the balance payment password. MyClick checks that the old and new
 * fields are non-empty and that the new one matches its repeat. When online, it sends the member
 * id, both passwords passed through Md5Util.generatePassword, and the member relation id via
 * ServiceClient.updatePayPassword. handler closes the dialog and, on an "ok" status, toasts and
 * finishes. The forget link instead opens the set-pay-password screen through ToActivity, marked
 * as a find-from-account flow.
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
import cinema.cn.vcfilm.model.MSetPayPassword;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.Md5Util;
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.updatepaypassword.UpdatePayPassword;

/**
 * 修改余额支付密码：原密码和两次新密码；忘记时去找回
 */
public class ModifyPayPasswordActivity extends BaseActivity {

	private final int SUCCESS_UPDATE = 10001;
	private Context context;
	private EditText et_old_password, et_new_password, et_new_password_again;
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.modify_pay_password_activity);
		setTitleText("修改支付密码");
		context = this;
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		et_old_password = (EditText) findViewById(R.id.et_old_password);
		et_new_password = (EditText) findViewById(R.id.et_new_password);
		et_new_password_again = (EditText) findViewById(R.id.et_new_password_again);
		// Two separate MyClick instances; they hold no state, so they behave the same as one
		// shared listener.
		findViewById(R.id.btn_sure).setOnClickListener(new MyClick());
		findViewById(R.id.tv_forget).setOnClickListener(new MyClick());
	}

	private class MyClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_forget:// 找回支付密码
				MSetPayPassword mSetPayPassword = new MSetPayPassword();
				// MY_ACCOUNT_FIND tells the set-password screen which flow it was opened from.
				mSetPayPassword.setFrom(Contant.SetPayPWFrom.MY_ACCOUNT_FIND);
				ToActivity.goToSetPayPasswordActivity(context, true, mSetPayPassword);
				break;
			case R.id.btn_sure:
				String oldPassword = et_old_password.getText().toString();
				String newPassword = et_new_password.getText().toString();
				// Only emptiness is checked, not length or content; the repeat field is only
				// compared and never sent.
				if (oldPassword.equals("") || newPassword.equals("")) {
					ToastUtil.showMessage(context, "请输入原支付密码和新支付密码");
				} else if (!newPassword.equals(et_new_password_again.getText().toString())) {
					ToastUtil.showMessage(context, "两次输入的新支付密码不一致");
				} else if (NetConnectionService.isNetConnected(context)) {
					loadingDialog.show();
					// Reads Contant.LoginInfo.member, so this screen expects a logged-in member.
					ServiceClient.updatePayPassword(handler, SUCCESS_UPDATE, Contant.LoginInfo.member.getId(),
							Md5Util.generatePassword(oldPassword), Md5Util.generatePassword(newPassword),
							Contant.LoginInfo.member.getMemberRelationId());
				} else {
					ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
				}
				break;
			}
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == SUCCESS_UPDATE) {
				loadingDialog.dismiss();
				UpdatePayPassword update = (UpdatePayPassword) msg.obj;
				if (update == null) {
					ToastUtil.showMessage(context, "支付密码修改失败");
				} else if (update.getStatus().equals("ok")) {
					ToastUtil.showMessage(context, "支付密码修改成功");
					finish();
				} else {
					ToastUtil.showMessage(context, update.getMeg());
				}
			}
		}
	};
}
