/*
 * Lists the group's cinemas in a city passed in from the previous screen and makes the tapped one
 * the app's current cinema. onCreate sends the request, and the handler stores the reply and
 * builds the rows. A tap hands the cinema to chooseCinema. chooseCinema writes the city and cinema
 * to preferences and to the shared Contant statics and broadcasts a refresh action. It then either
 * opens the main screen or closes, depending on the flag from the intent.
 */
package cinema.cn.vcfilm.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.model.MCity;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.SharedPreferencesUtil;
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.cinemalistgroup.CinemaListGroup;
import ixravia.cn.vcfilm.base.bean.cinemalistgroup.Cinemas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择影院：集团在所选城市的影院；选中后保存城市和影院，通知首页刷新
 */
public class ChooseCinemasFromCityActivity extends BaseActivity {

	private final int SUCCESS = 10001;

	private ListView lv_cinema;

	private Context context;

	private LoadingDialog loadingDialog;

	/**
	 * When true, picking a cinema opens the main screen instead of just closing this one.
	 * CityListActivity passes along its own isToMenu value.
	 */
	private boolean isToMenu;

	private MCity mCity;

	private List<Cinemas> cinemaList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.choose_cinemas_from_city_activity);
		context = this;
		Bundle bundle = getIntent().getExtras();
		isToMenu = bundle.getBoolean("bundle_key_istomenu");
		// The city must be present: its name becomes the title and its id filters the group cinema
		// query.
		mCity = (MCity) bundle.getSerializable(Contant.BundleKey.BUNDLE_KEY_MCITY);
		setTitleText(mCity.getCityName());
		initView();
		getCinemaList();
	}

	private void initView() {
		lv_cinema = (ListView) findViewById(R.id.lv_cinema);
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		lv_cinema.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				chooseCinema(cinemaList.get(position));
			}
		});
	}

	private void getCinemaList() {
		if (NetConnectionService.isNetConnected(context)) {
			loadingDialog.show();
			// Cinemas are scoped to the group id in Contant.CinemaInfo and to the city passed in,
			// not to the city currently saved.
			ServiceClient.getCinemaListGroup(handler, SUCCESS, Contant.CinemaInfo.groupId, mCity.getCityId());
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}

	/**
	 * 保存所选城市和影院(下次启动 MyApplication 读取)，旧影院的信息作废，通知首页按新影院刷新
	 */
	private void chooseCinema(Cinemas cinema) {
		// Preferences and the Contant statics are both updated, so the running session and the
		// next start see the same city and cinema.
		SharedPreferencesUtil.saveCity(context, mCity.getCityName(), mCity.getCityId());
		SharedPreferencesUtil.saveCinema(context, cinema.getCinemaId(), cinema.getCname(), cinema.getCinemaTel());
		Contant.CityInfo.cityName = mCity.getCityName();
		Contant.CityInfo.cityId = mCity.getCityId();
		Contant.CinemaInfo.cinemaId = cinema.getCinemaId();
		Contant.CinemaInfo.cinemaName = cinema.getCname();
		Contant.CinemaInfo.cinemaTel = cinema.getCinemaTel();
		// From here on, code that reads cinemaInfo, such as the seat and card screens, sees null
		// until something sets it again.
		Contant.CinemaInfo.cinemaInfo = null;
		// Sent only after every value is written, so a receiver that refreshes on this action
		// reads the new cinema.
		sendBroadcast(new Intent(Contant.ActionName.ACTION_NAME_TICKETS_FRAGMENT_REFRESH));
		if (isToMenu) {
			ToActivity.goToMainActivity(context, true);
		} else {
			finish();
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				loadingDialog.dismiss();
				CinemaListGroup cinemaListGroup = (CinemaListGroup) msg.obj;
				if (cinemaListGroup == null) {
					ToastUtil.showMessage(context, context.getString(R.string.fail));
				} else if (Contant.ResStatus.OK.equals(cinemaListGroup.getStatus()) && cinemaListGroup.getData() != null) {
					cinemaList = cinemaListGroup.getData();
					lv_cinema.setAdapter(getCinemaAdapter());
				} else {
					ToastUtil.showMessage(context, cinemaListGroup.getMeg());
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Rows follow cinemaList order so the click position in initView picks the matching cinema.
	 * The name and address keys fill text1 and text2 of the two-line layout.
	 */
	private SimpleAdapter getCinemaAdapter() {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Cinemas cinema : cinemaList) {
			Map<String, String> row = new HashMap<String, String>();
			row.put("name", cinema.getCname());
			row.put("address", cinema.getAddress());
			rows.add(row);
		}
		return new SimpleAdapter(context, rows, android.R.layout.simple_list_item_2, new String[] { "name", "address" },
				new int[] { android.R.id.text1, android.R.id.text2 });
	}
}
