/*
 * Lists the cinemas from the "bundle_key_cinemaid" extra with name, address and distance from the
 * point in "bundle_key_latitude" and "bundle_key_longitude". The SimpleAdapter rows are built in
 * the same order as cinemaList, so a tapped position maps straight back to its cinema for the
 * schedule screen.
 */
package cinema.cn.vcfilm.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.model.CinemaLists;
import cinema.cn.vcfilm.utils.MathUtil;
import cinema.cn.vcfilm.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 红包可用的影院列表：名称、地址，给了坐标（latitude、longitude）时显示到各影院的距离；点影院进入它的排期。
 */
public class MoreCinemasActivity extends BaseActivity {

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.list_activity);
		setTitleText("适用影院");
		setBgColor(getResources().getColor(R.color.cinema_info_gray_bg));
		Bundle bundle = getIntent().getExtras();
		final ArrayList<CinemaLists> cinemaList = (ArrayList<CinemaLists>) bundle.getSerializable("bundle_key_cinemaid");
		String latitude = bundle.getString("bundle_key_latitude");
		String longitude = bundle.getString("bundle_key_longitude");
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		// cinemaList is not null-checked; the caller must supply it.
		for (CinemaLists cinema : cinemaList) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("name", StringUtil.checkNull(cinema.getCinemaName()));
			map.put("address", StringUtil.checkNull(cinema.getAddress()));
			// When the user's position is absent, every row gets an empty distance.
			map.put("distance", getDistance(latitude, longitude, cinema.getLatitude(), cinema.getLongitude()));
			rows.add(map);
		}
		ListView lv_list = (ListView) findViewById(R.id.lv_list);
		lv_list.setAdapter(new SimpleAdapter(this, rows, R.layout.my_list_item, new String[] { "name", "address", "distance" },
				new int[] { R.id.tv_title, R.id.tv_content, R.id.tv_right }));
		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ToActivity.goToPlanActivity(MoreCinemasActivity.this, false, cinemaList.get(position).getCinemaId(), "-1");
			}
		});
	}

	/**
	 * 两点间的球面距离（km），缺坐标时为空
	 */
	private String getDistance(String lat1, String lng1, String lat2, String lng2) {
		if (StringUtil.isEmpty(lat1) || StringUtil.isEmpty(lng1) || StringUtil.isEmpty(lat2) || StringUtil.isEmpty(lng2)) {
			return "";
		}
		double radLat1 = Math.toRadians(Double.parseDouble(lat1));
		double radLat2 = Math.toRadians(Double.parseDouble(lat2));
		double dLat = radLat2 - radLat1;
		double dLng = Math.toRadians(Double.parseDouble(lng2) - Double.parseDouble(lng1));
		// Haversine term: with an Earth radius of 6371 km, the distance is 2R·asin(√a).
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(dLng / 2), 2);
		// Example: (0,0) to (0,1) gives a ≈ 7.615e-5 and √a ≈ 0.0087266, so the distance is about
		// 111.19 km before MathUtil.double2DecimalOne formats it.
		return "距离" + MathUtil.double2DecimalOne(2 * 6371 * Math.asin(Math.sqrt(a))) + "km";
	}
}
