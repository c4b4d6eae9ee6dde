/*
 * Shows the member's card balance and a paged list of recharge and consumption records. The grade
 * name and balance come from the launching intent's extras. The records are requested through
 * ServiceClient with separate what-codes for the first load, load-more and pull-to-refresh.
 * MyHandler receives each reply, stops the list's indicators, advances pageNo, replaces or extends
 * recordsList, and pushes the list to the adapter. pageNo always holds the next page to request:
 * it starts at 1 and goes up only after a reply that contains records.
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
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.ui.adapter.BalanceDetailAdapter;
import cinema.cn.vcfilm.ui.xlistview.view.XListView;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.queryRechargeConsumeRecord.QueryRechargeConsumeRecord;
import ixravia.cn.vcfilm.base.bean.queryRechargeConsumeRecord.Record;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 余额明细
 *
 */

public class BalanceDetailActivity extends BaseActivity implements XListView.IXListViewListener{
    /**
     * The handler holds the activity weakly; once the activity has been collected, replies are
     * dropped instead of being applied.
     */
    private MyHandler mHandler = new MyHandler(this);
    private final int PAGE_NO_INIT = 1;
    private final int PAGE_SIZE = 10;
    private int pageNo = PAGE_NO_INIT;//页码
    private XListView mListView;
    private BalanceDetailAdapter mAdapter;
    private LoadingDialog loadingDialog;//进度条
    private ArrayList<Record> recordsList;
    /**
     * The loading dialog is shown only for the very first request; later pulls rely on the list's
     * own refresh and load indicators.
     */
    private boolean isFirstLoad = true;
    private final int SUCCESS_LOAD = 10001;
    private final int SUCCESS_MORE = 10002;//查询列表成功
    private final int SUCCESS_REFRESH = 10003;
    private Context context;  
	private String memberGradeName,balance;
    private TextView tv_member_grade;//会员等级username
    private TextView tv_member_balance;//会员等级money
    private RelativeLayout rl_member_balance;//user_money layout
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        baseSetContentView(R.layout.trading_records_activity);  
        setTitleText("余额明细"); 
        context = this;
		// The launching intent must carry extras; getExtras returning null would throw on the next
		// line.
		Bundle bundle = getIntent().getExtras();
		memberGradeName = bundle.getString("bundle_key_mMyOnlineCard");        
        balance = bundle.getString("bundle_key_money");
        initViews();
        initXListView();
        doQueryMoneyRecord(SUCCESS_LOAD, MyApplication.getMemberId(), pageNo, PAGE_SIZE);
    }


	private void initViews() {
        loadingDialog = new LoadingDialog(context,R.style.LoadingDialogStyle);
        tv_member_grade = (TextView) findViewById(R.id.tv_member_grade);
        tv_member_balance = (TextView) findViewById(R.id.tv_member_balance);
        rl_member_balance = (RelativeLayout) findViewById(R.id.rl_member_balance);
        rl_member_balance.setVisibility(View.VISIBLE);
        // Worked case: grade "Gold" and balance "100" display "Gold余额" and "￥100"; a missing
        // balance extra displays "￥null".
        tv_member_grade.setText(memberGradeName + "余额");
        tv_member_balance.setText("￥" + balance);
    }

    /**
     * 初始化ListView
     */
    private void initXListView(){
        geneItems();
        mListView = (XListView) findViewById(R.id.xListView);
        mListView.setPullLoadEnable(true);//默认上拉加载更多
        mListView.setPullRefreshEnable(true);//默认下拉刷新
        // recordsList is still null at this point; the first reply fills it and hands it to the
        // adapter through update.
        mAdapter = new BalanceDetailAdapter(context,recordsList);

        mListView.setAdapter(mAdapter);
        mListView.setFooterDividersEnabled(false);
        mListView.setXListViewListener(this);
    }
    private ArrayList<String> items = new ArrayList<String>();
    private void geneItems() {
        for (int i = 0; i != 20; ++i) {
            items.add("refresh cnt " + i);
        }
    }

    /**
     * Called when the reply arrives, or when no request is sent, so a second pull waits for it.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime("刚刚");
    }

    /**
     * 查询余额明细记录
     * @param what 标记
     * @param memberId 会员id
     * @param pageNo 页数
     * @param pageSize 每页条数
     */
    private void doQueryMoneyRecord(int what, String memberId, int pageNo, int pageSize) {
        // Offline, a toast is shown and onLoad runs at once, because no reply will arrive to stop
        // the indicators.
        if(NetConnectionService.isNetConnected(context)){
            if(loadingDialog != null){

                if(isFirstLoad == true){
                    loadingDialog.show();
                    isFirstLoad = false;
                }

            }
            String mgroupId=null;
            if(Contant.CinemaInfo.cinemaInfo!=null){
                mgroupId=Contant.CinemaInfo.cinemaInfo.getMemberGroupId();
            }
            // Contant.LoginInfo.member must be non-null here. The group id is null until the
            // cinema info has loaded, and page numbers are sent as strings.
            ServiceClient.doQueryRechargeRecord(mHandler, what, memberId,Contant.LoginInfo.member.getMemberRelationId(), Contant.CinemaInfo.cinemaId, mgroupId, ""+pageNo, ""+pageSize);
        }else{
            ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
            onLoad();
        }
    }

    @Override
    public void onRefresh() {
        // The request is posted 200 ms later on mHandler, so it still starts from the main thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Refresh restarts at page 1; a non-empty reply then moves pageNo to 2.
                pageNo = PAGE_NO_INIT;
                doQueryMoneyRecord(SUCCESS_REFRESH, MyApplication.getMemberId(), pageNo, PAGE_SIZE);
            }
        }, 200);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            	// Asks for pageNo as it stands; after an empty page pageNo was not advanced, so
            	// the same page is asked for again.
            	doQueryMoneyRecord(SUCCESS_MORE, MyApplication.getMemberId(), pageNo, PAGE_SIZE);
            }
        }, 200);
    }

    /***
     * 填充适配器 数据
     */
    private void refreshListView(){
        mAdapter.update(recordsList);
        mAdapter.notifyDataSetChanged();
    }

    private class MyHandler extends Handler {
        WeakReference<BalanceDetailActivity> mActivityReference;
        MyHandler(BalanceDetailActivity activity){
            mActivityReference= new WeakReference<BalanceDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final BalanceDetailActivity activity = mActivityReference.get();
            if (activity != null) {
                super.handleMessage(msg);
                // Runs for every message before the switch, so the indicators stop even on an
                // error status or an unknown what-code.
                activity.onLoad();
                switch (msg.what) {
                    case SUCCESS_LOAD: {//查询列表成功
                        if(activity.loadingDialog != null){
                            activity.loadingDialog.dismiss();
                        }
                        QueryRechargeConsumeRecord queryRechargeConsumeRecord = (QueryRechargeConsumeRecord) msg.obj;
                        if (queryRechargeConsumeRecord != null) {
                            if(queryRechargeConsumeRecord.getStatus().equals("ok")){
                                ArrayList<Record> tempListLoad = queryRechargeConsumeRecord.getRecords();
                                //填充适配器 数据
                                if(tempListLoad != null && tempListLoad.size() != 0){
                                    activity.pageNo++;
                                }
                                // The list is replaced even when the reply has no records, which
                                // clears what the adapter shows.
                                activity.recordsList = tempListLoad;
                                activity.refreshListView();
                            }else{
                                // A non-"ok" status shows the server's message and leaves the list
                                // and pageNo unchanged.
                                ToastUtil.showMessage(context, queryRechargeConsumeRecord.getMeg());
                            }

                        }
                        break;
                    }
                    case SUCCESS_MORE: {//查询列表成功
                        if(activity.loadingDialog != null){
                            activity.loadingDialog.dismiss();
                        }
                        QueryRechargeConsumeRecord queryRechargeConsumeRecordMore = (QueryRechargeConsumeRecord) msg.obj;
                        if (queryRechargeConsumeRecordMore != null) {
                            if(queryRechargeConsumeRecordMore.getStatus().equals("ok")){
                                // A load-more reply can arrive before any first load has
                                // succeeded, so an empty list is created to append to.
                                if(activity.recordsList == null){
                                    activity.recordsList = new ArrayList<Record>();
                                }

                                ArrayList<Record> tempListMore = queryRechargeConsumeRecordMore.getRecords();
                                //填充适配器 数据
                                if(tempListMore != null && tempListMore.size() != 0){
                                    activity.pageNo++;
                                }
                                if(tempListMore != null){
                                    // New records are appended after the existing ones; a null
                                    // records field adds nothing, but the adapter is still
                                    // refreshed.
                                    activity.recordsList.addAll(tempListMore);
                                }
                                activity.refreshListView();
                            }else{
                                ToastUtil.showMessage(context, queryRechargeConsumeRecordMore.getMeg());
                            }

                        }
                        break;
                    }
                    case SUCCESS_REFRESH: {//查询列表成功onRefresh
                        if(activity.loadingDialog != null){
                            activity.loadingDialog.dismiss();
                        }
                        QueryRechargeConsumeRecord queryRechargeConsumeRecordRefresh = (QueryRechargeConsumeRecord) msg.obj;
                        if (queryRechargeConsumeRecordRefresh != null) {
                            if(queryRechargeConsumeRecordRefresh.getStatus().equals("ok")){
                                ArrayList<Record> tempListLoad = queryRechargeConsumeRecordRefresh.getRecords();
                                //填充适配器 数据
                                if(tempListLoad != null && tempListLoad.size() != 0){
                                    activity.pageNo++;
                                }
                                // Refresh discards all earlier pages and keeps only the reply's
                                // records. Worked case: after two load-more pages pageNo is 4,
                                // refresh resets it to 1, and a non-empty reply leaves it at 2.
                                activity.recordsList = null;
                                activity.recordsList = new ArrayList<Record>();
                                activity.recordsList= tempListLoad;
                                activity.refreshListView();
                            }else{
                                ToastUtil.showMessage(context, queryRechargeConsumeRecordRefresh.getMeg());
                            }

                        }
                        break;
                    }

                }


            }
        }
    }

}
