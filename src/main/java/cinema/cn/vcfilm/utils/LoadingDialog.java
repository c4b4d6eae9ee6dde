/*
 * A dialog whose content is built in onCreate: a centered spinner above a 加载中... label, with 16dp
 * padding. Touches outside do not cancel it, so callers close it with dismiss(). The rest of its
 * look comes from the theme passed in.
 */
package cinema.cn.vcfilm.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载对话框：转圈和“加载中...”
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		// 16dp in pixels, e.g. 32 at density 2.
		int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);
		layout.addView(new ProgressBar(getContext()));
		TextView tv_loading = new TextView(getContext());
		tv_loading.setText("加载中...");
		layout.addView(tv_loading);
		setContentView(layout);
		setCanceledOnTouchOutside(false);
	}
}
