/*
 * Sends a feedback text and an optional contact to the server, attaching member ids only when
 * someone is logged in. The commit listener checks the input, shows the loading dialog and calls
 * ServiceClient.doFeedback. handler gets the Feedback reply under SUCCESS_FEEDBACK and closes the
 * screen on an "ok" status.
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
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.feedback.Feedback;

/**
 * 意见反馈：内容和联系方式，未登录也可以提交
 */
public class UserFeedbackActivity extends BaseActivity {

	private final int SUCCESS_FEEDBACK = 10001;

	private Context context;
	private EditText et_message, et_contact;
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.user_feedback_activity);
		setTitleText("意见反馈");
		setBgColor(getResources().getColor(R.color.cinema_info_gray_bg));
		context = this;
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		et_message = (EditText) findViewById(R.id.et_message);
		et_contact = (EditText) findViewById(R.id.et_contact);
		findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimmed, so a message made only of spaces counts as empty. The contact field is
				// neither trimmed nor required.
				String message = et_message.getText().toString().trim();
				if (message.equals("")) {
					ToastUtil.showMessage(context, "请输入反馈内容");
				} else if (!NetConnectionService.isNetConnected(context)) {
					ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
				} else {
					loadingDialog.show();
					// Both ids stay null for a guest, and the request is still sent with them
					// null.
					String memberId = null, memberRelationId = null;
					if (Contant.LoginInfo.member != null) {
						memberId = Contant.LoginInfo.member.getId();
						memberRelationId = Contant.LoginInfo.member.getMemberRelationId();
					}
					// The trimmed message is sent, but the contact text goes exactly as typed,
					// including an empty string.
					ServiceClient.doFeedback(handler, SUCCESS_FEEDBACK, message, Contant.DeviceType.ANDROID, memberId,
							et_contact.getText().toString(), memberRelationId);
				}
			}
		});
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			loadingDialog.dismiss();
			if (msg.what == SUCCESS_FEEDBACK) {
				Feedback feedback = (Feedback) msg.obj;
				// A null reply gives the generic failure toast. A status other than "ok" shows
				// getMeg and keeps the typed text on screen.
				if (feedback == null) {
					ToastUtil.showMessage(context, getResources().getString(R.string.fail));
				} else if ("ok".equals(feedback.getStatus())) {
					ToastUtil.showMessage(context, "感谢您的反馈");
					finish();
				} else {
					ToastUtil.showMessage(context, feedback.getMeg());
				}
			}
		}
	};
}
