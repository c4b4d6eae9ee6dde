/*
 * Lists the cinemas for the current city that show the film whose id came in the launching intent,
 * then acts on the one tapped. onCreate reads the film id, sets up the list and requests the
 * cinemas. The reply arrives through the handler, which stores the cinemas and builds two-line
 * name and address rows. A tap either hands the cinema id and name back to a caller that started
 * this screen for a result, or opens the schedule for that cinema and film.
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
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.cinemaListByCityIdAndFilmId.CinemaListByCityIdAndFilmId;
import ixravia.cn.vcfilm.base.bean.cinemaListByCityIdAndFilmId.Cinemas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择影院：当前城市上映该片的影院；选中后进入排期，或(为结果启动时)把影院交回调用者
 */
public class ChooseCinemasActivity extends BaseActivity {

	/**
	 * Message code passed to the service call together with the handler; the handler acts on no
	 * other value.
	 */
	private final int SUCCESS = 10001;

	private ListView lv_cinema;

	private Context context;

	private LoadingDialog loadingDialog;

	private String filmId;

	/**
	 * Filled only when a reply arrives with OK status and data. Rows are built in the same order,
	 * so a click position indexes this list directly.
	 */
	private List<Cinemas> cinemaList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.choose_cinemas_activity);
		setTitleText("选择影院");
		context = this;
		// The film id is used both for the cinema query and when opening the schedule.
		filmId = getIntent().getExtras().getString(Contant.BundleKey.BUNDLE_KEY_FILMID);
		initView();
		getCinemaList();
	}

	private void initView() {
		lv_cinema = (ListView) findViewById(R.id.lv_cinema);
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		lv_cinema.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Cinemas cinema = cinemaList.get(position);
				// getCallingActivity is non-null only when this screen was started for a result;
				// otherwise a tap opens the schedule of that cinema for this film.
				if (getCallingActivity() != null) {
					// 由 goToChooseCinemasForActivity 启动：把所选影院交回
					Intent data = new Intent();
					data.putExtra(Contant.BundleKey.BUNDLE_KEY_CINEMAID, cinema.getCinemaId());
					data.putExtra(Contant.BundleKey.BUNDLE_KEY_CINEMANAME, cinema.getCname());
					setResult(RESULT_OK, data);
					finish();
				} else {
					ToActivity.goToPlanActivity(context, false, cinema.getCinemaId(), filmId);
				}
			}
		});
	}

	private void getCinemaList() {
		if (NetConnectionService.isNetConnected(context)) {
			loadingDialog.show();
			// The query uses the city currently held in Contant.CityInfo, so the list follows
			// whatever city was chosen last. The loading dialog stays up until the handler gets
			// the reply.
			ServiceClient.getCinemaListByCityIdAndFilmId(handler, SUCCESS, Contant.CityInfo.cityId, filmId);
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
				CinemaListByCityIdAndFilmId result = (CinemaListByCityIdAndFilmId) msg.obj;
				// A null reply shows the generic failure text. A non-OK status or missing data
				// shows the server's message and sets no new adapter.
				if (result == null) {
					ToastUtil.showMessage(context, context.getString(R.string.fail));
				} else if (Contant.ResStatus.OK.equals(result.getStatus()) && result.getData() != null) {
					cinemaList = result.getData();
					List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
					for (Cinemas cinema : cinemaList) {
						Map<String, String> row = new HashMap<String, String>();
						// The keys name and address map to text1 and text2 of the two-line row
						// layout.
						row.put("name", cinema.getCname());
						row.put("address", cinema.getAddress());
						rows.add(row);
					}
					lv_cinema.setAdapter(new SimpleAdapter(context, rows, android.R.layout.simple_list_item_2,
							new String[] { "name", "address" }, new int[] { android.R.id.text1, android.R.id.text2 }));
				} else {
					ToastUtil.showMessage(context, result.getMeg());
				}
				break;
			default:
				break;
			}
		}
	};
}
