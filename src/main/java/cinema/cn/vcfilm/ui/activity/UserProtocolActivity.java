/*
 * Shows the service agreement page inside BaseActivity's frame, with the app name followed by the
 * agreement label as its title.
 */
package cinema.cn.vcfilm.ui.activity;

import android.os.Bundle;

import cinema.cn.vcfilm.R;

/**
 * 服务协议
 */
public class UserProtocolActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.user_protocol_activity);
		setTitleText(getResources().getString(R.string.app_name) + "服务协议");
	}
}
