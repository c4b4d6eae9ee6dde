/*
 * Base class for the app's screens. Subclasses call baseSetContentView first, which installs the
 * shared frame and inflates their own layout into it. Only after that do setTitleText and
 * setBgColor take effect, since both skip silently while their views are still null. codeSent is
 * shared by screens that request SMS codes. On an "ok" reply it stores the code's out time in
 * SharedPreferences for a later verify call and locks the given button through a countdown.
 */
package cinema.cn.vcfilm.ui.activity;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.utils.SharedPreferencesUtil;
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.registerSendCode.RegisterSendCode;

/**
 * 带标题栏的页面基类：baseSetContentView 把页面布局放在标题栏下面。
 * 标题栏有返回(rl_back)、标题(title)和右侧按钮(btn_right，默认隐藏，由页面自己显示)。
 * 直接调用 setContentView 的页面(如启动页)没有标题栏。
 */
public class BaseActivity extends Activity {
	private LinearLayout ll_base;
	private TextView title;

	public void baseSetContentView(int layoutResID) {
		setContentView(R.layout.activity_base);
		ll_base = (LinearLayout) findViewById(R.id.ll_base);
		title = (TextView) findViewById(R.id.title);
		LinearLayout ll_base_content = (LinearLayout) findViewById(R.id.ll_base_content);
		// With attachToRoot set to true, the page layout is added directly into the content
		// container under the title bar.
		LayoutInflater.from(this).inflate(layoutResID, ll_base_content, true);
		RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		// The back area just finishes the activity and sets no result.
		rl_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void setTitleText(String text) {
		if (title != null) {
			title.setText(text);
		}
	}

	public void setBgColor(int color) {
		if (ll_base != null) {
			ll_base.setBackgroundColor(color);
		}
	}

	/**
	 * 发送短信验证码的结果：成功则记下验证码的截止时间，按钮 60 秒内不能再点
	 */
	protected void codeSent(RegisterSendCode sendCode, final Button btn_code) {
		if (sendCode == null) {
			ToastUtil.showMessage(this, getResources().getString(R.string.fail));
		} else if ("ok".equals(sendCode.getStatus())) {
			// The out time is saved as a string. BindHipiaoActivity reads it back with getOutTime
			// when binding, so a code must be requested before that step.
			SharedPreferencesUtil.savaOutTime(this, sendCode.getOutTime() + "");
			ToastUtil.showMessage(this, getResources().getString(R.string.register_send_msg_success));
			// The length comes from CODE_SEND_MESSAGE_COUNTDOWN with one tick per second. Each
			// tick disables the button and shows the whole seconds left, so 59999 ms left shows as
			// 59秒.
			new CountDownTimer(Contant.Countdown.CODE_SEND_MESSAGE_COUNTDOWN, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					btn_code.setEnabled(false);
					btn_code.setText(millisUntilFinished / 1000 + "秒");
				}

				@Override
				public void onFinish() {
					btn_code.setEnabled(true);
					btn_code.setText("获取验证码");
				}
			}.start();
		} else {
			ToastUtil.showMessage(this, sendCode.getMeg());
		}
	}
}
