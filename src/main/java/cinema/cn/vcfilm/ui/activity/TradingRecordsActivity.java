/*
 * Lists the member card's recharge and spending records page by page in a pull-to-refresh list.
 * The first load and each refresh request page 1 and replace the list. Load-more requests the next
 * page and appends it. The reply handler stops both list animations, then moves pageNo forward
 * only when a page actually held records.
 */
package cinema.cn.vcfilm.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.MyApplication;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.ui.adapter.BalanceDetailAdapter;
import cinema.cn.vcfilm.ui.xlistview.view.XListView;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.queryRechargeConsumeRecord.Record;
import ixravia.cn.vcfilm.base.bean.querymoneyrecord.QueryMoneyRecord;

import java.util.ArrayList;

/**
 * 交易记录：会员卡的充值、消费记录，分页，下拉刷新，上拉加载更多（与余额明细同一布局）
 */
public class TradingRecordsActivity extends BaseActivity implements XListView.IXListViewListener {

	/**
	 * Pages start at 1, with 10 records requested per page.
	 */
	private final int PAGE_NO_INIT = 1, PAGE_SIZE = 10;
	private final int SUCCESS_LOAD = 10001, SUCCESS_MORE = 10002;
	/**
	 * Example: the first load returns 10 records, so pageNo becomes 2. Load-more returns 3, so it
	 * becomes 3. An empty next page leaves it at 3, and the same page is asked for again on the
	 * next load-more.
	 */
	private int pageNo = PAGE_NO_INIT;// 下一次要请求的页
	private Context context;
	private XListView mListView;
	private BalanceDetailAdapter mAdapter;
	private ArrayList<Record> recordsList = new ArrayList<Record>();
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.trading_records_activity);
		setTitleText("交易记录");
		context = this;
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		mListView = (XListView) findViewById(R.id.xListView);
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(true);
		mAdapter = new BalanceDetailAdapter(context, recordsList);
		mListView.setAdapter(mAdapter);
		mListView.setXListViewListener(this);
		loadingDialog.show();
		doQueryMoneyRecord(SUCCESS_LOAD);
	}

	/**
	 * 查询第pageNo页交易记录
	 */
	private void doQueryMoneyRecord(int what) {
		if (NetConnectionService.isNetConnected(context)) {
			// The member group id is sent as null when no cinema info is loaded.
			String mgroupId = null;
			if (Contant.CinemaInfo.cinemaInfo != null) {
				mgroupId = Contant.CinemaInfo.cinemaInfo.getMemberGroupId();
			}
			// Requires a logged-in member for the relation id. The what code tells the handler
			// whether to replace or append.
			ServiceClient.getQueryMoneyRecord(handler, what, MyApplication.getMemberId(),
					Contant.LoginInfo.member.getMemberRelationId(), Contant.CinemaInfo.cinemaId, mgroupId, "" + pageNo, "" + PAGE_SIZE);
		} else {
			loadingDialog.dismiss();
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}

	@Override
	public void onRefresh() {
		// Resets before the request so that the refresh fetches page 1.
		pageNo = PAGE_NO_INIT;
		doQueryMoneyRecord(SUCCESS_LOAD);
	}

	@Override
	public void onLoadMore() {
		doQueryMoneyRecord(SUCCESS_MORE);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every reply, failed or not, clears the loading dialog and both list animations, so
			// none of them stays spinning.
			loadingDialog.dismiss();
			mListView.stopRefresh();
			mListView.stopLoadMore();
			mListView.setRefreshTime("刚刚");
			QueryMoneyRecord record = (QueryMoneyRecord) msg.obj;
			if (record == null) {
				ToastUtil.showMessage(context, "交易记录加载失败");
			} else if (!record.getStatus().equals("ok")) {
				ToastUtil.showMessage(context, record.getMeg());
			} else {
				// 首页和刷新替换列表，加载更多追加；有记录时页码后移
				if (msg.what == SUCCESS_LOAD) {
					recordsList.clear();
				}
				if (record.getRecords() != null && record.getRecords().size() != 0) {
					recordsList.addAll(record.getRecords());
					pageNo++;
				}
				mAdapter.notifyDataSetChanged();
			}
		}
	};
}
