/*
 * Reads four string extras and places them as plain text in three views; longitude comes before
 * latitude in the location line.
 */
package cinema.cn.vcfilm.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.utils.StringUtil;

/**
 * 影院地图：代码里没有地图SDK，只显示启动时传入的影院名称、地址和经纬度
 */
public class BaiduMapActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.baidu_map_activity);
		setTitleText("影院位置");
		// getExtras is used without a null check, so the launch must carry extras. Missing keys
		// read as null and go through checkNull.
		Bundle bundle = getIntent().getExtras();
		String cinemaName = StringUtil.checkNull(bundle.getString("bundle_key_cinemaname"));
		String cinemaAddress = StringUtil.checkNull(bundle.getString("bundle_key_cinemaaddress"));
		String lat = StringUtil.checkNull(bundle.getString("bundle_key_lat"));
		String lng = StringUtil.checkNull(bundle.getString("bundle_key_lng"));
		((TextView) findViewById(R.id.tv_cinema_name)).setText(cinemaName);
		((TextView) findViewById(R.id.tv_cinema_address)).setText(cinemaAddress);
		// 经纬度
		((TextView) findViewById(R.id.tv_location)).setText("经度:" + lng + "  纬度:" + lat);
	}
}
