/*
 * Shows one red package passed in as a Reds extra: name, amount, validity and rule. It then asks
 * the server which cinemas accept it. The reply is turned into CinemaLists items, and the cinema
 * row appears only once at least one item exists. Tapping the row opens the cinema list, with the
 * coordinates of the current cinema when it is among them.
 */
package cinema.cn.vcfilm.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.MyApplication;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.model.CinemaLists;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.utils.StringUtil;
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.redpackagecinemas.RedPackageCinema;
import ixravia.cn.vcfilm.base.bean.redpackagecinemas.RedPackageCinemas;
import ixravia.cn.vcfilm.base.bean.redpackages.Reds;

import java.util.ArrayList;

/**
 * 红包详情：红包的金额、有效期、使用规则，以及可用的影院（getRedPackageCinemas），
 * 点影院一栏进入影院列表（MoreCinemasActivity）。
 */
public class RedPackageDetailActivity extends BaseActivity {

	/**
	 * Code for the cinema list reply in the handler.
	 */
	private final int SUCCESS_CINEMAS = 10001;

	private Context context;

	private RelativeLayout rl_more;
	private TextView tv_more;

	/**
	 * Filled only by the handler and passed to the more-cinemas screen when the row is tapped.
	 */
	private ArrayList<CinemaLists> cinemaList = new ArrayList<CinemaLists>();
	// 应用没有定位，距离按当前影院的坐标算（当前影院不在列表里时不算）
	private String latitude, longitude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.discount_detail_activity);
		setTitleText("红包详情");
		setBgColor(getResources().getColor(R.color.cinema_info_gray_bg));
		context = this;
		// Requires the caller to put a Reds object under this key. Every text below reads from it.
		Reds reds = (Reds) getIntent().getSerializableExtra("bundle_key_redpackage");
		((TextView) findViewById(R.id.tv_name)).setText(StringUtil.checkNull(reds.getRedName()));
		((TextView) findViewById(R.id.tv_money)).setText(StringUtil.checkNull(reds.getMoney()) + "元");
		((TextView) findViewById(R.id.tv_time)).setText("有效期：" + StringUtil.checkNull(reds.getStartTime()) + " 至 "
				+ StringUtil.checkNull(reds.getEndTime()));
		((TextView) findViewById(R.id.tv_rule)).setText("使用规则：" + StringUtil.checkNull(reds.getRule()));
		tv_more = (TextView) findViewById(R.id.tv_more);
		rl_more = (RelativeLayout) findViewById(R.id.rl_more);
		// Hidden until a non-empty cinema list arrives, so the row can never open an empty list.
		rl_more.setVisibility(View.GONE);
		rl_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes latitude and longitude, which are still null unless the current cinema is
				// in the list.
				ToActivity.goToMoreCinemasActivity(context, false, cinemaList, latitude, longitude);
			}
		});
		if (NetConnectionService.isNetConnected(context)) {
			// Asks for the cinemas where this red package can be used, by its id. Without a
			// network connection only a toast is shown and the row stays hidden.
			ServiceClient.getRedPackageCinemas(handler, SUCCESS_CINEMAS, MyApplication.getMemberId(), reds.getId());
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS_CINEMAS:
				RedPackageCinemas redPackageCinemas = (RedPackageCinemas) msg.obj;
				if (redPackageCinemas == null) {
					ToastUtil.showMessage(context, context.getString(R.string.fail));
				} else if (Contant.ResStatus.OK.equals(redPackageCinemas.getStatus()) && redPackageCinemas.getData() != null
						&& !redPackageCinemas.getData().isEmpty()) {
					for (RedPackageCinema cinema : redPackageCinemas.getData()) {
						CinemaLists item = new CinemaLists();
						item.setCinemaId(cinema.getCinemaId());
						item.setCinemaName(cinema.getCname());
						item.setAddress(cinema.getAddress());
						item.setLatitude(cinema.getLatitude());
						item.setLongitude(cinema.getLongitude());
						cinemaList.add(item);
						// Takes coordinates only from the entry whose id equals
						// Contant.CinemaInfo.cinemaId. If several entries share that id, the last
						// one wins.
						if (cinema.getCinemaId().equals(Contant.CinemaInfo.cinemaId)) {
							latitude = cinema.getLatitude();
							longitude = cinema.getLongitude();
						}
					}
					// Safe to index 0 because the branch requires non-empty data. Example: three
					// cinemas with "A" first shows "适用影院：A等3家".
					tv_more.setText("适用影院：" + cinemaList.get(0).getCinemaName() + "等" + cinemaList.size() + "家");
					rl_more.setVisibility(View.VISIBLE);
				} else if (!Contant.ResStatus.OK.equals(redPackageCinemas.getStatus())) {
					ToastUtil.showMessage(context, redPackageCinemas.getMeg());
				}
				break;
			default:
				break;
			}
		};
	};
}
