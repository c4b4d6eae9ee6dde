/*
 * Adds a pull-down header and a tap-to-load footer to a ListView, both built in code. While the
 * list is at its top, onTouchEvent grows the header by the drag distance divided by the damping
 * factor. On release it starts a refresh if the header exceeds headerHeight, and otherwise
 * collapses the header. Loading flags block repeat starts until the caller calls stopRefresh or
 * stopLoadMore. The footer appears only once setAdapter has run.
 */
package cinema.cn.vcfilm.ui.xlistview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * XListView 和 XListView2 共用的下拉刷新、加载更多。
 * 头部和底部在代码里生成：在列表顶部下拉，头部拉开超过 60dp 后松手即刷新；点击底部即加载更多。
 * 数据回来后由调用者 stopRefresh()/stopLoadMore() 收起。
 */
abstract class XListViewBase extends ListView {

	/**
	 * The drag is divided by this, e.g. a 90px finger move grows the header by 50px.
	 */
	private static final float OFFSET_RADIO = 1.8f;// 下拉阻尼

	/**
	 * 60dp in pixels, e.g. 120 at density 2. It is also the height the header stays open at while
	 * refreshing.
	 */
	private int headerHeight;// 触发刷新的高度
	private LinearLayout mHeaderView;
	private TextView mHeaderHint, mHeaderTime;
	private LinearLayout mFooterView;
	private TextView mFooterHint;

	private boolean mEnablePullRefresh = true;
	private boolean mEnablePullLoad = true;
	private boolean mPullRefreshing = false;
	private boolean mPullLoading = false;
	private boolean mIsFooterReady = false;
	/**
	 * -1 means no pointer position has been recorded; it is reset on release.
	 */
	private float mLastY = -1;

	XListViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);

		mHeaderView = new LinearLayout(context);
		mHeaderView.setOrientation(LinearLayout.VERTICAL);
		mHeaderView.setGravity(Gravity.CENTER);
		mHeaderHint = new TextView(context);
		mHeaderHint.setText("下拉刷新");
		mHeaderTime = new TextView(context);
		mHeaderView.addView(mHeaderHint);
		mHeaderView.addView(mHeaderTime);
		// ListView 把高度为 0 的列表项当作 wrap_content，所以头部内容放在一个外层容器里，改的是内容的高度
		LinearLayout headerContainer = new LinearLayout(context);
		headerContainer.addView(mHeaderView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(headerContainer, null, false);

		mFooterView = new LinearLayout(context);
		mFooterView.setGravity(Gravity.CENTER);
		mFooterHint = new TextView(context);
		mFooterHint.setText("查看更多");
		mFooterHint.setGravity(Gravity.CENTER);
		mFooterHint.setPadding(0, headerHeight / 4, 0, headerHeight / 4);
		mFooterView.addView(mFooterHint, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		mFooterHint.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	/** 下拉刷新开始 */
	protected abstract void onPullRefresh();

	/** 加载更多开始 */
	protected abstract void onPullLoadMore();

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底部只加一次，且在设置 adapter 之前
		if (!mIsFooterReady) {
			mIsFooterReady = true;
			addFooterView(mFooterView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mFooterHint.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void stopRefresh() {
		mPullRefreshing = false;
		mHeaderHint.setText("下拉刷新");
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		mPullLoading = false;
		mFooterHint.setText("查看更多");
	}

	public void setRefreshTime(String time) {
		mHeaderTime.setText("最后更新：" + time);
	}

	private int getHeaderHeight() {
		return mHeaderView.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
		lp.height = Math.max(height, 0);
		mHeaderView.setLayoutParams(lp);
	}

	private void startRefresh() {
		mPullRefreshing = true;
		mHeaderHint.setText("正在加载...");
		setHeaderHeight(headerHeight);
		onPullRefresh();
	}

	private void startLoadMore() {
		// Ignores taps while loading is disabled or a load is pending, so each onPullLoadMore
		// waits for stopLoadMore.
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterHint.setText("正在加载...");
		onPullLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// The delta is measured from the previous event, not from the press, so each move adds
			// only its own step.
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || deltaY > 0)) {
				// setHeaderHeight clamps at zero, so pushing back up fully closes the header
				// rather than going negative.
				setHeaderHeight(getHeaderHeight() + (int) (deltaY / OFFSET_RADIO));
				mHeaderHint.setText(getHeaderHeight() > headerHeight ? "松开刷新数据" : "下拉刷新");
				setSelection(0);
				// Consuming the event stops the ListView from scrolling while the header is being
				// dragged.
				return true;
			}
			break;
		// Any other action, such as UP or CANCEL, counts as a release.
		default:// 松手
			mLastY = -1;
			if (mEnablePullRefresh && !mPullRefreshing) {
				// The header must be strictly above the trigger, e.g. with headerHeight 120 a
				// header of 121 refreshes and one of 120 snaps back.
				if (getHeaderHeight() > headerHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
