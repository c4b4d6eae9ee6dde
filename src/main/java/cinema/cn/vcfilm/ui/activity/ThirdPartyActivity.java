/*
 * Shows which third-party platform the member logged in with and the account id from that
 * platform. Both come from a ThirdParty object passed in the extras.
 */
package cinema.cn.vcfilm.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.model.ThirdParty;

/**
 * 第三方账户：登录所用的平台（QQ、微博）和平台的用户标识
 */
public class ThirdPartyActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.third_party_activity);
		setTitleText("第三方账号");
		// Requires a ThirdParty extra under this key.
		ThirdParty thirdParty = (ThirdParty) getIntent().getExtras().getSerializable("bundle_key_third_party");
		// Any open-from value other than the QQ constant is shown as Sina Weibo.
		String platform = Contant.OpenType.QQ.equals(thirdParty.getOpenFrom()) ? "QQ" : "新浪微博";
		((TextView) findViewById(R.id.tv_platform)).setText("已通过" + platform + "登录");
		((TextView) findViewById(R.id.tv_open_id)).setText("账号标识：" + thirdParty.getOpenId());
	}
}
