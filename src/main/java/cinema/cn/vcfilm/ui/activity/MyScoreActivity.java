/*
 * Shows the member's points list in an XListView whose header holds a tap target for the points
 * rules screen. Pull-to-refresh and load-more each post onLoad after 200 ms. onLoad only stops the
 * list's indicators and sets the refresh-time label; neither gesture requests new data.
 */
package cinema.cn.vcfilm.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.ui.adapter.MyScoreListViewAdapter;
import cinema.cn.vcfilm.ui.xlistview.view.XListView;

/**
 * The activity is registered as the XListView listener, so the list's pull gestures call onRefresh
 * and onLoadMore here.
 */
public class MyScoreActivity extends BaseActivity implements XListView.IXListViewListener{

    private Context context;

    private TextView tv_score_rule;
    private XListView mListView;
    private MyScoreListViewAdapter mAdapter;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        baseSetContentView(R.layout.my_score_activity);
        setTitleText(getResources().getString(R.string.my_score_title));

        context = this;
        setBgColor(context.getResources().getColor(R.color.white));
        initXListView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     *
     * @ClassName: MyClick
     * @Description: 点击事件
     */
    public class MyClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            switch (view.getId()) {

                case R.id.tv_score_rule: // 积分规则
                    ToActivity.goToScoreRuleActivity(context, false);

                    break;

                default:
                    break;
            }
        }


    }

    /**
     *
     * @Title: initXListView
     * @Description: 加载XListView控件
     * @return void
     */
    private void initXListView() {
        // Both gestures are enabled, and both end in the same onLoad.
        mListView   = (XListView) findViewById(R.id.xListView);
        // 设置上拉加载更多功能是否开启
        mListView.setPullLoadEnable(true);
        // 设置下拉刷新功能可用
        mListView.setPullRefreshEnable(true);
        mAdapter = new MyScoreListViewAdapter(context);
        mListView.setAdapter(mAdapter);
        // 设置xlistview的监听事件
        mListView.setXListViewListener(MyScoreActivity.this);
        // Created on the main thread in onCreate, so the posted runnables update the list on the
        // UI thread.
        mHandler = new Handler();

        // 给listView加一个head head的视图是my_score_listview_head.xml的布局
        LayoutInflater lif = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing the list as parent with attachToRoot false gives the header the list's layout
        // params; addHeaderView alone inserts it.
        View headerView = lif.inflate(R.layout.my_score_listview_head, mListView,
                false);
        mListView.addHeaderView(headerView);

        tv_score_rule = (TextView) findViewById(R.id.tv_score_rule);
        // The rule link is the only click target handled by MyClick.
        tv_score_rule.setOnClickListener(new MyClick());

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {




            }
        });
    }

    /**
     *
     * @Title: onLoad
     * @Description: 加载完成后的数据刷新
     * @return void
     */
    private void onLoad() {
        // Both indicators are stopped, because the same callback ends either a refresh or a
        // load-more.
        mListView.stopRefresh();
        mListView.stopLoadMore();
        // The refresh label is set to "just now" ("刚刚") after each gesture.
        mListView.setRefreshTime("刚刚");
    }

    @Override
    public void onRefresh() {
        // The 200 ms delay keeps the refresh header visible briefly before onLoad collapses it.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {

                onLoad();
            }
        }, 200);
    }

    @Override
    public void onLoadMore() {
        // Load-more uses the same delayed onLoad, so the list footer resets without adding rows.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 200);

    }
}
