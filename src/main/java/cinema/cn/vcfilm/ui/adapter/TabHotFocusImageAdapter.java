/*
 * Supplies one full-width banner image view per Focus entry for a Gallery. A new view is sized
 * from the screen width at a fixed 478:190 aspect ratio, and a recycled view is found again
 * through its tag. Each bind sets a default background and then starts an async image load from
 * the entry's URL, prefixing the image base URL when needed. update swaps the list reference only
 * and does not call notifyDataSetChanged.
 */
package cinema.cn.vcfilm.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.model.Focus;
import cinema.cn.vcfilm.utils.DeviceInfoUtil;
import cinema.cn.vcfilm.utils.HLog;
import cinema.cn.vcfilm.utils.imageview.ImageLoaderInputSize;

import java.util.List;

/**
 * 首页焦点图Adapter
 * 
 */
public class TabHotFocusImageAdapter extends BaseAdapter {
	private Context _context = null;
	private List<Focus> focusList = null;

	public TabHotFocusImageAdapter(Context context, List<Focus> focusList) {
		this._context = context;
		this.focusList = focusList;
	}

	public void update(List<Focus> focusList) {
		this.focusList = focusList;
	}

	@Override
	public int getCount() {
		// A null list reports zero items, so getView is never asked for a position.
		return focusList == null ? 0 : focusList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the Focus entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();

			ImageView img = new ImageView(_context);
			img.setAdjustViewBounds(true);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			int width = DeviceInfoUtil.getScreenWidth();

			Gallery.LayoutParams params = null;
			// Multiplying before dividing keeps integer precision: a 1080-pixel width gives
			// 1080*190 = 205200, and 205200/478 truncates to 429.
			int height = width * 190/478;
			params = new Gallery.LayoutParams(width, height);
			img.setLayoutParams(params);

			// The ImageView is the whole row, so the holder just keeps that same view for reuse
			// through its tag.
			convertView = img;
			holder.imageView = (ImageView) convertView;

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Focus focus = focusList.get(position);
		if ( focus != null) {
			// The placeholder background is set before the load starts, so a recycled view has
			// something to show meanwhile.
			holder.imageView
			.setBackgroundResource(R.drawable.tab_hot_fm_focus_default);
			if (focusList != null && focusList.size() > 0) {
				focusList.get(position % focusList.size()).getImgUrl();
			}
			String url = focus.getImgUrl();
			if(!url.startsWith("http://")){
				url = Contant.URL.getImageBaseUrl() + url;
			}
			HLog.d("", "-->>url="+url);
			ImageLoaderInputSize ilis = new ImageLoaderInputSize(url, holder.imageView, true, 300);
			ilis.displayImage();
		}

		return convertView;
	}


	
	class ViewHolder {
		ImageView imageView;
	}
}
