package cinema.cn.vcfilm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.utils.StringUtil;

import ixravia.cn.vcfilm.base.bean.cinemaPolicyByCinemaID.PolicyList;

import java.util.List;

/**
 * 影院信息-会员政策ListViewAdapter
 */
public class CinemaOfInfoMemberPolicyListViewAdapter extends BaseAdapter {
	private Context context;
	private List<PolicyList> list;

	public CinemaOfInfoMemberPolicyListViewAdapter(Context context, List<PolicyList> list) {
		this.context = context;
		this.list = list;
	}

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
			convertView = LayoutInflater.from(context).inflate(R.layout.cinema_of_info_member_policy_item, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PolicyList item = list.get(position);
		if (item != null) {
			holder.tv_name.setText(StringUtil.checkNull(item.getTitle()));
			holder.tv_content.setText(StringUtil.checkNull(item.getContent()));
		}
		return convertView;
	}

	class ViewHolder {
		TextView tv_name;
		TextView tv_content;
	}
}
