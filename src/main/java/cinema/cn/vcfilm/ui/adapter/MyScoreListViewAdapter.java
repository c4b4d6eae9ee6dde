/*
 * An always-empty adapter: getCount returns 0, so the ListView never calls getView and shows only
 * its header. No method uses the stored context.
 */
package cinema.cn.vcfilm.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 我的积分ListViewAdapter。MyScoreActivity不查询积分记录，列表只显示其头部，没有行。
 */
public class MyScoreListViewAdapter extends BaseAdapter {
	private Context context;

	public MyScoreListViewAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}
}
