/*
 * Supplies film poster cells for a gallery and highlights the one at selectedPosition. Each cell
 * first shows the default poster. If the film has a picture, the cell then loads it through
 * ImageLoaderInputSize, with the image base URL prefixed to relative paths. updateAdapter only
 * stores the new selection, so the caller must call notifyDataSetChanged() for the cells to
 * repaint.
 */
package cinema.cn.vcfilm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.utils.StringUtil;
import cinema.cn.vcfilm.utils.imageview.ImageLoaderInputSize;

import ixravia.cn.vcfilm.base.bean.hotFilmByCinemaId.Data;

import java.util.List;

/**
 * 影院排期页的影片海报Gallery Adapter，选中的影片加框显示
 */
public class CinemasInfoImageAdapter extends BaseAdapter {
	private Context context;
	private List<Data> hotFilmsList;
	private int selectedPosition; // 选中的position，-1为未选中

	public CinemasInfoImageAdapter(Context context, List<Data> hotFilmsList, int selectedPosition) {
		this.context = context;
		this.hotFilmsList = hotFilmsList;
		this.selectedPosition = selectedPosition;
	}

	/**
	 * 更新选中的position，调用者随后调用notifyDataSetChanged()
	 * @param selectedPosition
	 */
	public void updateAdapter(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		return hotFilmsList == null ? 0 : hotFilmsList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the film, so callers must look the film up in their own
		// list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.cinemas_info_image_item, null);
			holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 选中的海报显示边框
		if (position == selectedPosition) {
			// Both branches set a background, because a recycled cell may still carry the
			// highlight of another position.
			convertView.setBackgroundResource(R.color.main_menu_text_selected_red);
		} else {
			convertView.setBackgroundResource(R.color.transparent);
		}
		// Reset before loading, so a recycled cell does not keep the previous film's poster while
		// the new one loads or when the film has no picture.
		holder.iv_img.setImageResource(R.drawable.cinema_info_poster_default_bg);
		Data data = hotFilmsList.get(position);
		if (data != null && !StringUtil.isEmpty(data.getPicture())) {
			String url = data.getPicture();
			if (!url.startsWith("http://")) {
				url = Contant.URL.getImageBaseUrl() + url;
			}
			ImageLoaderInputSize imageLoaderInputSize = new ImageLoaderInputSize(url, holder.iv_img, false, 300);
			imageLoaderInputSize.displayImage();
		}
		return convertView;
	}

	class ViewHolder {
		ImageView iv_img;
	}
}
