/*
 * Lists recharge and spending records in a ListView, one row per record showing its type, time and
 * yuan amount. update() replaces the list reference. Rows reuse recycled views through a
 * ViewHolder kept in the view's tag.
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

import ixravia.cn.vcfilm.base.bean.queryRechargeConsumeRecord.Record;

import java.util.ArrayList;

/**
 * 余额明细ListViewAdapter：每条充值/消费记录的类型、时间和金额
 */
public class BalanceDetailAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Record> recordsList;

	public BalanceDetailAdapter(Context context, ArrayList<Record> recordsList) {
		this.context = context;
		this.recordsList = recordsList;
	}

	/**
	 * 传进去最新的数据，调用者随后调用notifyDataSetChanged()
	 * @param recordsList
	 */
	public void update(ArrayList<Record> recordsList) {
		this.recordsList = recordsList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView draws no rows instead of failing.
		return recordsList == null ? 0 : recordsList.size();
	}

	@Override
	public Object getItem(int position) {
		return recordsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when the ListView has no recycled view; otherwise the holder
		// stored in its tag supplies the same TextViews.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.balance_detail_item, null);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Record record = recordsList.get(position);
		// A null record leaves the recycled row showing the texts of whatever record it last held.
		if (record != null) {
			holder.tv_type.setText(StringUtil.checkNull(record.getTypeName()));
			holder.tv_time.setText(StringUtil.checkNull(record.getCreateTime()));
			// The yuan sign is prefixed to the checked money text, so money "25" shows as ￥25.
			holder.tv_money.setText("￥" + StringUtil.checkNull(record.getMoney()));
		}
		return convertView;
	}

	class ViewHolder {
		TextView tv_type;
		TextView tv_time;
		TextView tv_money;
	}
}
