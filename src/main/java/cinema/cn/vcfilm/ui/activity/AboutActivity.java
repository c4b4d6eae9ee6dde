/*
 * Shows the app name from resources and the build's version name under the shared title bar;
 * nothing is loaded or returned.
 */
package cinema.cn.vcfilm.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import cinema.cn.vcfilm.BuildConfig;
import cinema.cn.vcfilm.R;

/**
 * 关于：应用名和版本
 */
public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// baseSetContentView must come before setTitleText, because the title view is only looked
		// up inside it.
		baseSetContentView(R.layout.about_activity);
		setTitleText("关于我们");
		((TextView) findViewById(R.id.tv_app_name)).setText(getResources().getString(R.string.app_name));
		((TextView) findViewById(R.id.tv_version)).setText("版本 " + BuildConfig.VERSION_NAME);
	}
}
