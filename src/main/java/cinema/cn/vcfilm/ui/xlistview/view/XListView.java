/*
 * Forwards pull-to-refresh and load-more events from XListViewBase to one IXListViewListener. With
 * no listener set, both events are dropped.
 */
package cinema.cn.vcfilm.ui.xlistview.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉刷新、加载更多的 ListView
 */
public class XListView extends XListViewBase {

	private IXListViewListener mListViewListener;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Replaces any earlier listener; passing null stops the callbacks.
	 */
	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	@Override
	protected void onPullRefresh() {
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
	}

	@Override
	protected void onPullLoadMore() {
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	/**
	 * 刷新、加载更多的回调
	 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
