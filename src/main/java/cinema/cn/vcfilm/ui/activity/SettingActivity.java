/*
 * Settings menu with two rows, each opening a separate screen: user feedback and the about page,
 * launched through ToActivity.
 */
package cinema.cn.vcfilm.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.ToActivity;

/**
 * 设置：意见反馈、关于我们
 */
public class SettingActivity extends BaseActivity {

	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.setting_activity);
		setTitleText("设置");
		setBgColor(getResources().getColor(R.color.cinema_info_gray_bg));
		context = this;
		// Each row gets its own MyClick instance, and the listener tells them apart by view id.
		findViewById(R.id.tv_feedback).setOnClickListener(new MyClick());
		findViewById(R.id.tv_about).setOnClickListener(new MyClick());
	}

	public class MyClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_feedback:
				ToActivity.goToUserFeedbackActivity(context, false);
				break;
			case R.id.tv_about:
				ToActivity.goToAboutActivity(context, false);
				break;
			default:
				break;
			}
		}
	}
}
