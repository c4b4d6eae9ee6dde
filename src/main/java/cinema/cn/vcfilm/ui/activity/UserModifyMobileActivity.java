/*
 * First step of changing the mobile: the user proves they own the current number with a VALICODE
 * SMS code. The number comes from the logged-in member and is shown read-only. MyClick, shared by
 * both buttons, either asks for the code or submits it along with
 * SharedPreferencesUtil.getOutTime. On an "ok" reply handler opens the second step and passes it
 * the updateCode the server returned.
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
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.SharedPreferencesUtil;
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.registerSendCode.RegisterSendCode;
import ixravia.cn.vcfilm.base.bean.updatemobileone.UpdateMobileOne;

/**
 * 更换手机号第一步：验证原手机号，通过后带 updateCode 进入第二步
 */
public class UserModifyMobileActivity extends BaseActivity {

	private final int SUCCESS_SEND_CODE = 10001;
	private final int SUCCESS_UPDATE_MOBILE_ONE = 10002;

	private Context context;
	private EditText et_code;
	private Button btn_code;
	private LoadingDialog loadingDialog;
	/** 原手机号 */
	private String mobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.user_modify_mobile_activity);
		setTitleText("验证原手机号");
		setBgColor(getResources().getColor(R.color.cinema_info_gray_bg));
		context = this;
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		// Taken once at creation. Both the code request and the verification use this value, not
		// the disabled field's text.
		mobile = Contant.LoginInfo.member.getMobile();
		EditText et_mobile = (EditText) findViewById(R.id.et_mobile);
		et_mobile.setText(mobile);
		// Disabled so the number being verified cannot be edited.
		et_mobile.setEnabled(false);
		et_code = (EditText) findViewById(R.id.et_code);
		btn_code = (Button) findViewById(R.id.btn_code);
		btn_code.setOnClickListener(new MyClick());
		findViewById(R.id.btn_commit).setOnClickListener(new MyClick());
	}

	public class MyClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			String code = et_code.getText().toString();
			// There are no mobile checks here, since the number is fixed. The network check runs
			// first for both buttons.
			if (!NetConnectionService.isNetConnected(context)) {
				ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
			} else if (v.getId() == R.id.btn_code) {
				loadingDialog.show();
				ServiceClient.getRegisterSendCode(handler, SUCCESS_SEND_CODE, mobile, Contant.MessageType.VALICODE,
						Contant.CinemaInfo.cinemaId);
			} else if (code.equals("")) {
				ToastUtil.showMessage(context, getResources().getString(R.string.register_code_no_null));
			} else {
				loadingDialog.show();
				ServiceClient.doUpdateMobileOne(handler, SUCCESS_UPDATE_MOBILE_ONE, mobile, code, SharedPreferencesUtil.getOutTime(context));
			}
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			loadingDialog.dismiss();
			switch (msg.what) {
			case SUCCESS_SEND_CODE:
				codeSent((RegisterSendCode) msg.obj, btn_code);
				break;
			case SUCCESS_UPDATE_MOBILE_ONE:
				UpdateMobileOne updateMobileOne = (UpdateMobileOne) msg.obj;
				// A null reply gives the generic failure toast. A status other than "ok" shows
				// getMeg and stays on this step.
				if (updateMobileOne == null) {
					ToastUtil.showMessage(context, getResources().getString(R.string.fail));
				} else if ("ok".equals(updateMobileOne.getStatus())) {
					// The updateCode from this reply is what step two must send back with the new
					// number; this activity does not call finish here.
					ToActivity.goToUserModifyMobileStep2Activity(context, true, updateMobileOne.getUpdateCode());
				} else {
					ToastUtil.showMessage(context, updateMobileOne.getMeg());
				}
				break;
			default:
				break;
			}
		}
	};
}
