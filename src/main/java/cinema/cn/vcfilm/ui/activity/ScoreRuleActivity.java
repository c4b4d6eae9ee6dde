/*
 * Shows the fixed score-rule layout under its title; it loads no data and handles no input.
 */
package cinema.cn.vcfilm.ui.activity;

import android.content.Context;
import android.os.Bundle;

import cinema.cn.vcfilm.R;

public class ScoreRuleActivity extends BaseActivity {

	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.score_rule_activity);
		setTitleText(getResources().getString(R.string.score_rule_title));
		context = this;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
