/*
 * Second step of changing the mobile. The user enters a new number, gets a PHONE-type SMS code for
 * it, and submits both with the updateCode from step one. onCreate reads updateCode from the
 * intent. MyClick checks the input and either asks for the code or calls
 * ServiceClient.doUpdateMobile with the member's id and current mobile. On success handler puts
 * the new number into the shared member and, when auto-login data is saved, rewrites it with the
 * new number.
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
import cinema.cn.vcfilm.utils.SharedPreferencesUtil;
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.memberLogin.Member;
import ixravia.cn.vcfilm.base.bean.registerSendCode.RegisterSendCode;
import ixravia.cn.vcfilm.base.bean.updatemobile.UpdateMobile;

/**
 * 更换手机号第二步：新手机号和它收到的验证码，带上第一步的 updateCode
 */
public class UserModifyMobileStep2Activity extends BaseActivity {

	private final int SUCCESS_SEND_CODE = 10001;
	private final int SUCCESS_UPDATE_MOBILE = 10002;

	private Context context;
	private EditText et_mobile, et_code;
	private Button btn_code;
	private LoadingDialog loadingDialog;
	/**
	 * Token from step one, read from the "updateCode" intent extra; it is null when the extra is
	 * missing and is passed on as is.
	 */
	private String updateCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shares the first step's layout, but here et_mobile stays editable for the new number.
		baseSetContentView(R.layout.user_modify_mobile_activity);
		setTitleText("绑定新手机号");
		setBgColor(getResources().getColor(R.color.cinema_info_gray_bg));
		context = this;
		updateCode = getIntent().getStringExtra("updateCode");
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		et_mobile = (EditText) findViewById(R.id.et_mobile);
		et_code = (EditText) findViewById(R.id.et_code);
		btn_code = (Button) findViewById(R.id.btn_code);
		btn_code.setOnClickListener(new MyClick());
		findViewById(R.id.btn_commit).setOnClickListener(new MyClick());
	}

	public class MyClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			String mobile = et_mobile.getText().toString();
			String code = et_code.getText().toString();
			// Same mobile rules as the other forms: not empty and at least 11 characters, so
			// "1380013" is refused.
			if (mobile.equals("")) {
				ToastUtil.showMessage(context, getResources().getString(R.string.register_mobile_no_null));
			} else if (mobile.length() < 11) {
				ToastUtil.showMessage(context, getResources().getString(R.string.login_mobile));
			} else if (!NetConnectionService.isNetConnected(context)) {
				ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
			} else if (v.getId() == R.id.btn_code) {
				// 新手机号类型的验证码
				loadingDialog.show();
				ServiceClient.getRegisterSendCode(handler, SUCCESS_SEND_CODE, mobile, Contant.MessageType.PHONE,
						Contant.CinemaInfo.cinemaId);
			} else if (code.equals("")) {
				ToastUtil.showMessage(context, getResources().getString(R.string.register_code_no_null));
			} else {
				loadingDialog.show();
				Member member = Contant.LoginInfo.member;
				// member.getMobile() is still the old number at this point, because it is replaced
				// only after an "ok" reply.
				ServiceClient.doUpdateMobile(handler, SUCCESS_UPDATE_MOBILE, mobile, code, SharedPreferencesUtil.getOutTime(context),
						member.getId(), member.getMobile(), updateCode);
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
			case SUCCESS_UPDATE_MOBILE:
				UpdateMobile updateMobile = (UpdateMobile) msg.obj;
				// A null reply gives the generic failure toast; a status other than "ok" shows
				// getMeg and keeps the screen open.
				if (updateMobile == null) {
					ToastUtil.showMessage(context, getResources().getString(R.string.fail));
				} else if ("ok".equals(updateMobile.getStatus())) {
					// Read from the field when the reply arrives, then written into the shared
					// logged-in member.
					String mobile = et_mobile.getText().toString();
					Contant.LoginInfo.member.setMobile(mobile);
					// 保存的手机号登录换成新手机号，下次启动仍能自动登录
					if (!SharedPreferencesUtil.getMemberMobile(context).equals("")) {
						// Keeps the saved password and changes only the mobile. An empty saved
						// mobile leaves the stored data untouched.
						SharedPreferencesUtil.saveMemberInfo(context, mobile, SharedPreferencesUtil.getMemberPassword(context));
					}
					ToastUtil.showMessage(context, "手机号更换成功");
					finish();
				} else {
					ToastUtil.showMessage(context, updateMobile.getMeg());
				}
				break;
			default:
				break;
			}
		}
	};
}
