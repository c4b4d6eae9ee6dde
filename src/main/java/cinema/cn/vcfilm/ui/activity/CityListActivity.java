/*
 * Lists the cities of the group and opens the cinema list for the one tapped. onCreate reads the
 * isToMenu flag and requests the cities. The handler keeps the list and shows the names. A tap
 * wraps the city id and name in an MCity and passes it, together with the flag, to the next
 * screen.
 */
package cinema.cn.vcfilm.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.model.MCity;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.ticketcitygroup.City;
import ixravia.cn.vcfilm.base.bean.ticketcitygroup.TicketCityGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市：集团的城市，点一个城市进入该城市的影院
 */
public class CityListActivity extends BaseActivity {

	private final int SUCCESS = 10001;

	private ListView lv_city;

	private Context context;

	private LoadingDialog loadingDialog;

	private boolean isToMenu;

	/**
	 * Kept so that a click position, which follows the order the names were added to the adapter,
	 * indexes the chosen city.
	 */
	private List<City> cityList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.city_list_activity);
		setTitleText("选择城市");
		context = this;
		// Defaults to false. It is only passed on to the cinema screen, where true opens the main
		// screen after a choice instead of just closing.
		isToMenu = getIntent().getBooleanExtra("bundle_key_istomenu", false);
		initView();
		getCityList();
	}

	private void initView() {
		lv_city = (ListView) findViewById(R.id.lv_city);
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				City city = cityList.get(position);
				// Only the id and name are copied into the MCity for the next screen.
				MCity mCity = new MCity();
				mCity.setCityId(city.getCityId());
				mCity.setCityName(city.getCityName());
				// 城市选完即关闭，选完影院直接回到主界面
				ToActivity.goToChooseCinemasFromCityActivity(context, true, isToMenu, mCity);
			}
		});
	}

	private void getCityList() {
		if (NetConnectionService.isNetConnected(context)) {
			loadingDialog.show();
			// The cities listed are those of the group id held in Contant.CinemaInfo.
			ServiceClient.getTicketCityGroup(handler, SUCCESS, Contant.CinemaInfo.groupId);
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				loadingDialog.dismiss();
				TicketCityGroup ticketCityGroup = (TicketCityGroup) msg.obj;
				// A null reply shows the generic failure text. A non-OK status or missing data
				// shows the server's message and sets no adapter.
				if (ticketCityGroup == null) {
					ToastUtil.showMessage(context, context.getString(R.string.fail));
				} else if (Contant.ResStatus.OK.equals(ticketCityGroup.getStatus()) && ticketCityGroup.getData() != null) {
					cityList = ticketCityGroup.getData();
					List<String> names = new ArrayList<String>();
					for (City city : cityList) {
						names.add(city.getCityName());
					}
					lv_city.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
				} else {
					ToastUtil.showMessage(context, ticketCityGroup.getMeg());
				}
				break;
			default:
				break;
			}
		}
	};
}
