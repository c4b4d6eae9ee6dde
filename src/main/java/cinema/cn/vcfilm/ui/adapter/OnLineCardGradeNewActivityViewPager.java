/*
 * Pages a ViewPager through card ImageViews built by the caller, one per grade; the ViewPager
 * argument is not kept. Each page's key is the ImageView itself, so isViewFromObject compares by
 * identity.
 */
package cinema.cn.vcfilm.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 线上会员卡等级ViewPager的Adapter：每个等级一页，页面为其卡面ImageView
 */
public class OnLineCardGradeNewActivityViewPager extends PagerAdapter {
	private List<ImageView> imageViews;

	public OnLineCardGradeNewActivityViewPager(List<ImageView> imageViews, ViewPager viewPager) {
		this.imageViews = imageViews;
	}

	@Override
	public int getCount() {
		return imageViews == null ? 0 : imageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = imageViews.get(position);
		// destroyItem must remove a view before it is added again, since a view can have only one
		// parent.
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
