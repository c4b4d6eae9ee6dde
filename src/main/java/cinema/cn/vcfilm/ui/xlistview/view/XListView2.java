/*
 * Same as XListView but calls onRefresh2 and onLoadMore2, so one class can listen to two lists at
 * once and tell them apart by method name.
 */
package cinema.cn.vcfilm.ui.xlistview.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 第二个下拉刷新、加载更多的 ListView，回调另起名字，同一页面可同时实现两个列表的回调
 */
public class XListView2 extends XListViewBase {

	private IXListViewListener2 mListViewListener;

	public XListView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only one listener is held; a later call replaces it.
	 */
	public void setXListViewListener(IXListViewListener2 l) {
		mListViewListener = l;
	}

	@Override
	protected void onPullRefresh() {
		if (mListViewListener != null) {
			mListViewListener.onRefresh2();
		}
	}

	@Override
	protected void onPullLoadMore() {
		if (mListViewListener != null) {
			mListViewListener.onLoadMore2();
		}
	}

	/**
	 * 刷新、加载更多的回调
	 */
	public interface IXListViewListener2 {
		public void onRefresh2();

		public void onLoadMore2();
	}
}
