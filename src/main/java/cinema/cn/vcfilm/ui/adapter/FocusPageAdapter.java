/*
 * Pages a ViewPager through views built by the caller, one per notice; the context and notice list
 * passed to the constructor are not kept. instantiateItem adds the prebuilt view for a position to
 * the pager and returns it as the page key. destroyItem removes it, and isViewFromObject matches
 * by identity.
 */
package cinema.cn.vcfilm.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import ixravia.cn.vcfilm.base.bean.cinemanoticeimages.Notices;

import java.util.List;

/**
 * 首页公告焦点图ViewPager的Adapter：每条公告一页，页面由调用者给出
 */
public class FocusPageAdapter extends PagerAdapter {
	private List<View> pageViews;

	public FocusPageAdapter(List<View> pageViews, Context context, List<Notices> noticesList) {
		this.pageViews = pageViews;
	}

	@Override
	public int getCount() {
		return pageViews == null ? 0 : pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pageViews.get(position));
		return pageViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
