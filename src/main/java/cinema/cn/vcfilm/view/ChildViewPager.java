/*
 * Asks its parent chain, on every touch event it handles, not to intercept touches, so swipes stay
 * with the pager. The request repeats per event because ViewGroup clears it when a gesture starts
 * or ends.
 */
package cinema.cn.vcfilm.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 嵌在可滑动父控件里的 ViewPager：滑动时不让父控件拦截
 */
public class ChildViewPager extends ViewPager {

	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		getParent().requestDisallowInterceptTouchEvent(true);
		return super.onTouchEvent(ev);
	}
}
