/*
 * Draws any list of cinema info items as rows of a title and a content line; subclasses only say
 * how to read those two strings from an item. getView inflates or reuses a row and asks getTitle
 * and getContent for the item at that position. It passes each result through checkNull before
 * setting it.
 */
package cinema.cn.vcfilm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.utils.StringUtil;

import java.util.List;

/**
 * 影院信息的列表(特色服务、会员政策、优惠活动)共用：每行一个标题和内容
 */
public abstract class CinemaOfInfoListViewAdapter<T> extends BaseAdapter {
	private Context context;
	private List<T> list;

	public CinemaOfInfoListViewAdapter(Context context, List<T> list) {
		this.context = context;
		this.list = list;
	}

	/** 一行的标题 */
	protected abstract String getTitle(T item);

	/** 一行的内容 */
	protected abstract String getContent(T item);

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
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
			convertView = LayoutInflater.from(context).inflate(R.layout.cinema_of_info_item, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		T item = list.get(position);
		// Null items skip both abstract calls, so subclasses may dereference the item. In that
		// case the reused row keeps its old texts.
		if (item != null) {
			holder.tv_name.setText(StringUtil.checkNull(getTitle(item)));
			holder.tv_content.setText(StringUtil.checkNull(getContent(item)));
		}
		return convertView;
	}

	class ViewHolder {
		TextView tv_name;
		TextView tv_content;
	}
}
