/*
 * Lists the member's orders at the current cinema, filtered by a key. onCreate takes the key from
 * getMyOrdersKey and sets the title from it, and getOrders turns the key into a pay status and a
 * pickup status for ServiceClient.getMemberOrders. The handler fills the list through
 * MyOrdersAdapter with no action listener, and shows the empty text when the data is null or
 * empty. A subclass changes only the filter by overriding getMyOrdersKey, which onCreate calls
 * before it finds any view or sends any request.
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
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.ui.adapter.MyOrdersAdapter;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.memberOrderById.MemberOrderById;

/**
 * 我的订单（getMemberOrderById）。bundle_key_myorders_key 选筛选：
 * 0 全部，Contant.MyOrdersKey.NO_PICK 已支付待取票，FINISH 已完成。
 * 待取票（NoPickActivity）和已完成（FinishActivity）是同一页面换个筛选。
 */
public class MyOrdersActivity extends BaseActivity {

	/**
	 * Public so that subclasses and starters can use it as the filter key; any key other than this
	 * or NO_PICK, the default 0 included, lists all orders.
	 */
	public static final int FINISH = 20002;// 已完成（与 Contant.MyOrdersKey.NO_PICK 并列）

	private final int SUCCESS_ORDERS = 10001;

	private Context context;

	private ListView lv_list;
	private TextView tv_no_data;
	private LoadingDialog loadingDialog;

	private int myOrdersKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.list_activity);
		setBgColor(getResources().getColor(R.color.cinema_info_gray_bg));
		context = this;
		// Read once here; the key drives both the title and the request parameters in getOrders.
		myOrdersKey = getMyOrdersKey();
		if (myOrdersKey == Contant.MyOrdersKey.NO_PICK) {
			setTitleText("待取票");
		} else if (myOrdersKey == FINISH) {
			setTitleText("已完成");
		} else {
			setTitleText("我的订单");
		}
		lv_list = (ListView) findViewById(R.id.lv_list);
		tv_no_data = (TextView) findViewById(R.id.tv_no_data);
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		getOrders();
	}

	/**
	 * 筛选，子类（待取票、已完成）各自给定
	 */
	protected int getMyOrdersKey() {
		// Returns 0, the unfiltered list, when the extra is absent.
		return getIntent().getIntExtra("bundle_key_myorders_key", 0);
	}

	private void getOrders() {
		if (NetConnectionService.isNetConnected(context)) {
			if (loadingDialog != null)
				loadingDialog.show();
			// Example: NO_PICK sends payStatus BuyStatus.SUCCESS with status "0", FINISH sends the
			// same payStatus with "1", and key 0 sends both as null.
			String payStatus = null, status = null;// null：不筛选
			if (myOrdersKey == Contant.MyOrdersKey.NO_PICK) {
				payStatus = Contant.BuyStatus.SUCCESS;
				status = "0";
			} else if (myOrdersKey == FINISH) {
				payStatus = Contant.BuyStatus.SUCCESS;
				status = "1";
			}
			ServiceClient.getMemberOrders(handler, SUCCESS_ORDERS, MyApplication.getMemberId(), payStatus, status,
					Contant.CinemaInfo.cinemaId);
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS_ORDERS:
				if (loadingDialog != null)
					loadingDialog.dismiss();
				MemberOrderById memberOrderById = (MemberOrderById) msg.obj;
				if (memberOrderById == null) {
					ToastUtil.showMessage(context, context.getString(R.string.fail));
				} else if (Contant.ResStatus.OK.equals(memberOrderById.getStatus())) {
					lv_list.setAdapter(new MyOrdersAdapter(context, memberOrderById.getData(), null));
					// The adapter is set even for an empty list, so a reload clears old rows; the
					// empty text is visible only in that case.
					boolean isEmpty = memberOrderById.getData() == null || memberOrderById.getData().isEmpty();
					tv_no_data.setText("暂无订单");
					tv_no_data.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
				} else {
					ToastUtil.showMessage(context, memberOrderById.getMeg());
				}
				break;
			default:
				break;
			}
		};
	};
}
