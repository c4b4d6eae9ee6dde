/*
 * Shows the result of a ticket purchase. onCreate first fills the screen from extras passed by the
 * payment page: a placeholder status chosen by "bundle_key_isalipay_success", the film, the
 * cinema, the film info and the phone. loadData then asks ServiceClient.getQueryOrderInfo for the
 * order by member id and order id. When the reply is OK, handler replaces the status, names and
 * order line with the server's values, while the film info and phone lines keep the extras.
 */
package cinema.cn.vcfilm.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.StringUtil;
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.queryorderinfo.QueryOrderInfo;

/**
 * 购票结果：支付页传来的订单，再从服务器取订单信息（取票码、座位、金额）
 */
public class DealActivity extends BaseActivity {

	private final int SUCCESS = 10001;

	private Context context;
	private LoadingDialog loadingDialog;
	private TextView tv_result, tv_ticket_code, tv_film_name, tv_cinema_name, tv_film_info, tv_order_info, tv_phone;

	/**
	 * Only picks the placeholder text shown before the server reply; the reply's pay status
	 * overrides it.
	 */
	private boolean isAlipaySuccess;
	private String orderId, phone, memberId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.deal_activity);
		setTitleText("购票结果");
		context = this;

		// getExtras is dereferenced directly, so this screen must be started with extras.
		Bundle bundle = getIntent().getExtras();
		isAlipaySuccess = bundle.getBoolean("bundle_key_isalipay_success");
		orderId = bundle.getString("bundle_key_orderid");
		phone = bundle.getString("bundle_key_phone");
		memberId = bundle.getString("bundle_key_memberid");

		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		tv_result = (TextView) findViewById(R.id.tv_result);
		tv_ticket_code = (TextView) findViewById(R.id.tv_ticket_code);
		tv_film_name = (TextView) findViewById(R.id.tv_film_name);
		tv_cinema_name = (TextView) findViewById(R.id.tv_cinema_name);
		tv_film_info = (TextView) findViewById(R.id.tv_film_info);
		tv_order_info = (TextView) findViewById(R.id.tv_order_info);
		tv_phone = (TextView) findViewById(R.id.tv_phone);

		tv_result.setText(isAlipaySuccess ? "支付成功" : "订单处理中");
		tv_film_name.setText(StringUtil.checkNull(bundle.getString("bundle_key_filmname")));
		tv_cinema_name.setText(StringUtil.checkNull(bundle.getString("bundle_key_cinemaname")));
		tv_film_info.setText(StringUtil.checkNull(bundle.getString("bundle_key_filminfo")));
		// Without a phone extra the phone line keeps its layout text.
		if (!StringUtil.isEmpty(phone)) {
			tv_phone.setText("取票短信将发送至" + phone);
		}
		loadData();
	}

	/**
	 * Called once from onCreate; offline there is no retry and the extras-based text stays.
	 */
	private void loadData() {
		if (NetConnectionService.isNetConnected(context)) {
			loadingDialog.show();
			ServiceClient.getQueryOrderInfo(handler, SUCCESS, memberId, orderId);
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				// Dismissed first so the dialog closes whatever the reply holds.
				loadingDialog.dismiss();
				QueryOrderInfo info = (QueryOrderInfo) msg.obj;
				if (info == null) {
					ToastUtil.showMessage(context, getString(R.string.fail));
				} else if (Contant.ResStatus.OK.equals(info.getStatus())) {
					// Only the string "1" counts as paid; any other value, including null, shows
					// the unpaid text.
					tv_result.setText("1".equals(info.getPayStatus()) ? "购票成功" : "订单未支付");
					// An empty ticket code leaves the line as the layout set it rather than
					// showing a bare label.
					if (!StringUtil.isEmpty(info.getTicketCode())) {
						tv_ticket_code.setText("取票码：" + info.getTicketCode());
					}
					tv_film_name.setText(StringUtil.checkNull(info.getFilmName()));
					tv_cinema_name.setText(StringUtil.checkNull(info.getCinemaName()));
					// Example: play time T, hall H, seats S and amount 70 give "T H S", then a new
					// line "实付70元"; null parts pass through StringUtil.checkNull.
					tv_order_info.setText(StringUtil.checkNull(info.getPlayTime()) + " " + StringUtil.checkNull(info.getHallName())
							+ " " + StringUtil.checkNull(info.getSeats()) + "\n实付" + StringUtil.checkNull(info.getAmount()) + "元");
				} else {
					ToastUtil.showMessage(context, info.getMeg());
				}
				break;
			default:
				break;
			}
		}
	};
}
