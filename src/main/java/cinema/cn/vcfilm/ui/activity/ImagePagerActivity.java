/*
 * Full-screen pager over the image URLs in the "image_urls" extra, opened at "image_index"
 * (default 0). Each page is an ImageView filled by ImageLoader, and the title shows the position
 * plus one over the total.
 */
package cinema.cn.vcfilm.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.utils.imageview.ImageLoader;

/**
 * 剧照大图：左右翻页，标题显示第几张
 */
public class ImagePagerActivity extends BaseActivity {

	private ViewPager vp_image;

	private String[] urls;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.image_pager_activity);
		urls = getIntent().getStringArrayExtra("image_urls");
		int index = getIntent().getIntExtra("image_index", 0);
		vp_image = (ViewPager) findViewById(R.id.vp_image);
		vp_image.setAdapter(new ImagePagerAdapter());
		vp_image.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex(position);
			}
		});
		// showIndex is also called directly because selecting the page the pager is already on,
		// such as index 0, does not fire onPageSelected.
		vp_image.setCurrentItem(index);
		showIndex(index);
	}

	private void showIndex(int position) {
		// Example: position 2 of 5 URLs gives "3/5".
		setTitleText((position + 1) + "/" + urls.length);
	}

	private class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return urls == null ? 0 : urls.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the ImageView itself as the page key, so an identity
			// comparison is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(ImagePagerActivity.this);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			container.addView(imageView);
			new ImageLoader(urls[position], imageView, false).displayImage();
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Views are created per page and dropped when the pager releases them; nothing is
			// cached here.
			container.removeView((View) object);
		}
	}
}
