/*
 * Lists the member's unpaid orders at the current cinema and lets each row be paid or cancelled.
 * getUnPayOrders runs from onResume, so the list loads on first show and again whenever the user
 * comes back from the payment screen. The handler stores the reply's data in orderList, which
 * actionListener reads by row position. A cancel that the server accepts triggers another
 * getUnPayOrders, so a row leaves the list only after the server confirms. Both replies share one
 * handler, which dismisses the loading dialog for every message before it switches on the code.
 */
package cinema.cn.vcfilm.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.MyApplication;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.model.MPaymentOrder;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.ui.adapter.MyOrdersAdapter;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.StringUtil;
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.cancelorderbyid.CancelOrderById;
import ixravia.cn.vcfilm.base.bean.memberOrderById.Order;
import ixravia.cn.vcfilm.base.bean.unpayorderbymemberid.UnPayOrderByMemberId;

import java.util.List;

/**
 * 待支付订单（getUnPayOrderByMemberId）：去支付进入 PaymentOrderActivity（Contant.PayFromType.NO_PAY），
 * 取消订单释放座位并从列表去掉。与“我的订单”共用布局和列表。
 */
public class NoPayActivity extends BaseActivity {

	private final int SUCCESS_ORDERS = 10001, SUCCESS_CANCEL = 10002;

	private Context context;

	private ListView lv_list;
	private TextView tv_no_data;
	private LoadingDialog loadingDialog;

	/**
	 * Holds the same list that is given to the adapter; actionListener indexes it by the row's
	 * tag, so it must match what the adapter shows.
	 */
	private List<Order> orderList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.list_activity);
		setTitleText("待支付");
		setBgColor(getResources().getColor(R.color.cinema_info_gray_bg));
		context = this;
		lv_list = (ListView) findViewById(R.id.lv_list);
		tv_no_data = (TextView) findViewById(R.id.tv_no_data);
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
	}

	/**
	 * 每次回到本页都重新取（支付页可能已付款或取消了订单）
	 */
	@Override
	protected void onResume() {
		super.onResume();
		getUnPayOrders();
	}

	private void getUnPayOrders() {
		if (NetConnectionService.isNetConnected(context)) {
			if (loadingDialog != null)
				loadingDialog.show();
			ServiceClient.getUnPayOrders(handler, SUCCESS_ORDERS, MyApplication.getMemberId(), MyApplication.getMobile(),
					Contant.CinemaInfo.cinemaId);
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}

	/**
	 * 行里的“取消订单”“去支付”，tag 是行号
	 */
	private View.OnClickListener actionListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Row buttons exist only after a successful load has set orderList, so looking up the
			// row position returns the order behind the pressed row.
			Order order = orderList.get((Integer) v.getTag());
			switch (v.getId()) {
			case R.id.btn_pay:
				MPaymentOrder paymentOrder = new MPaymentOrder();
				paymentOrder.setOrderId(order.getOrderId());
				paymentOrder.setFilmId(order.getFilmId());
				paymentOrder.setFilmName(order.getFilmName());
				paymentOrder.setCinemaId(order.getCinemaId());
				paymentOrder.setCinemaName(order.getCinemaName());
				paymentOrder.setHallName(order.getHallName());
				paymentOrder.setPlayTime(order.getPlayTime());
				paymentOrder.setSeatNames(order.getSeats());
				// The seat count is the number of comma-separated names, so "A1,A2" gives 2. An
				// empty seat string gives 0, not the length 1 that split would return for "".
				paymentOrder.setSeatCount(StringUtil.isEmpty(order.getSeats()) ? 0 : order.getSeats().split(",").length);
				paymentOrder.setAmount(order.getAmount());
				paymentOrder.setMobile(MyApplication.getMobile());
				// NO_PAY marks this payment as started from the unpaid list; onResume reloads the
				// list when the user returns from it.
				paymentOrder.setPayFromType(Contant.PayFromType.NO_PAY);
				ToActivity.goToPaymentOrderActivity(context, false, paymentOrder);
				break;
			case R.id.btn_cancel:
				if (NetConnectionService.isNetConnected(context)) {
					if (loadingDialog != null)
						loadingDialog.show();
					// Only the member id and order id go to the server; the local list is left as
					// is until the reload after a successful reply.
					ServiceClient.doCancelOrder(handler, SUCCESS_CANCEL, MyApplication.getMemberId(), order.getOrderId());
				} else {
					ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
				}
				break;
			default:
				break;
			}
		}
	};

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs for both message codes, so it covers both the list load and the cancel.
			if (loadingDialog != null)
				loadingDialog.dismiss();
			switch (msg.what) {
			case SUCCESS_ORDERS:
				UnPayOrderByMemberId unPayOrder = (UnPayOrderByMemberId) msg.obj;
				if (unPayOrder == null) {
					ToastUtil.showMessage(context, context.getString(R.string.fail));
				} else if (Contant.ResStatus.OK.equals(unPayOrder.getStatus())) {
					orderList = unPayOrder.getData();
					// Unlike MyOrdersActivity, which passes null, this screen gives the adapter
					// actionListener for the row buttons.
					lv_list.setAdapter(new MyOrdersAdapter(context, orderList, actionListener));
					tv_no_data.setText("暂无待支付订单");
					tv_no_data.setVisibility(orderList == null || orderList.isEmpty() ? View.VISIBLE : View.GONE);
				} else {
					ToastUtil.showMessage(context, unPayOrder.getMeg());
				}
				break;
			case SUCCESS_CANCEL:
				CancelOrderById cancelOrder = (CancelOrderById) msg.obj;
				if (cancelOrder == null) {
					ToastUtil.showMessage(context, context.getString(R.string.fail));
				} else {
					// The server's message is shown whether the cancel succeeded or failed.
					ToastUtil.showMessage(context, cancelOrder.getMeg());
					if (Contant.ResStatus.OK.equals(cancelOrder.getStatus())) {
						getUnPayOrders();// 已取消的订单不再列出
					}
				}
				break;
			default:
				break;
			}
		};
	};
}
