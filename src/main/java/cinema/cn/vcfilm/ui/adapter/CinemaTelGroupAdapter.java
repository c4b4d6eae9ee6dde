/*
 * Lists the cinemas of a group with their names and phone numbers, one row each. Rows are inflated
 * once and reused through a ViewHolder in the view's tag. getItem returns the Cinemas object, so a
 * click handler can read it.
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

import ixravia.cn.vcfilm.base.bean.cinemabygroup.Cinemas;

import java.util.List;

/**
 * 客服电话：院线下各影院及其电话，点击拨号由CinemaTelGroupActivity处理
 */
public class CinemaTelGroupAdapter extends BaseAdapter {
	private Context context;
	private List<Cinemas> cinemasList;

	public CinemaTelGroupAdapter(Context context, List<Cinemas> cinemasList) {
		this.context = context;
		this.cinemasList = cinemasList;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
		return cinemasList == null ? 0 : cinemasList.size();
	}

	@Override
	public Object getItem(int position) {
		return cinemasList.get(position);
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
			convertView = LayoutInflater.from(context).inflate(R.layout.cinema_tel_group_item, null);
			holder.tv_cinema_name = (TextView) convertView.findViewById(R.id.tv_cinema_name);
			holder.tv_cinema_tel = (TextView) convertView.findViewById(R.id.tv_cinema_tel);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both this lookup and getItem expect a position within the list, which the ListView keeps
		// below getCount().
		Cinemas cinemas = cinemasList.get(position);
		// A null entry leaves a recycled row showing its previous name and phone.
		if (cinemas != null) {
			holder.tv_cinema_name.setText(StringUtil.checkNull(cinemas.getCname()));
			holder.tv_cinema_tel.setText(StringUtil.checkNull(cinemas.getCinemaTel()));
		}
		return convertView;
	}

	class ViewHolder {
		TextView tv_cinema_name;
		TextView tv_cinema_tel;
	}
}
