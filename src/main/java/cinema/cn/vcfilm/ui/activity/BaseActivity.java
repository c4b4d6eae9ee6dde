package cinema.cn.vcfilm.ui.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cinema.cn.vcfilm.R;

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
		LayoutInflater.from(this).inflate(layoutResID, ll_base_content, true);
		RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);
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
}
