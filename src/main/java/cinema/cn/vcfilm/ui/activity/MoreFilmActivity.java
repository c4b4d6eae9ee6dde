/*
 * Lists the Chinese names of the films in the "bundle_key_filminfo" extra, one ArrayAdapter row
 * each in list order, and opens the tapped film's detail page by its film id.
 */
package cinema.cn.vcfilm.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.ToActivity;

import ixravia.cn.vcfilm.base.bean.couponcardbyid.CouponFilm;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券适用的影片列表，点影片进入影片详情
 */
public class MoreFilmActivity extends BaseActivity {

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.list_activity);
		setTitleText("适用影片");
		setBgColor(getResources().getColor(R.color.cinema_info_gray_bg));
		final List<CouponFilm> filmList = (List<CouponFilm>) getIntent().getSerializableExtra("bundle_key_filminfo");
		List<String> names = new ArrayList<String>();
		for (CouponFilm film : filmList) {
			names.add(film.getChname());
		}
		ListView lv_list = (ListView) findViewById(R.id.lv_list);
		// Each name is bound into tv_title of my_list_item, the same row layout the cinema and
		// discount lists use.
		lv_list.setAdapter(new ArrayAdapter<String>(this, R.layout.my_list_item, R.id.tv_title, names));
		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes filmList directly because names was built from it in the
				// same order.
				ToActivity.goToMovieInfoActivity(MoreFilmActivity.this, false, filmList.get(position).getFilmID(), 0);
			}
		});
	}
}
