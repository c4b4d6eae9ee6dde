/*
 * Renders order rows shared by the order list screens: film, status, cinema and hall, play time,
 * seats, amount, and a ticket code once paid. The status text comes from getStatusText, which
 * reads payStatus first and reads orderStatus only for paid orders. When an action listener is
 * given, the cancel and pay buttons are shown, tagged with the row position and wired to that one
 * listener. The listener must tell the buttons apart by view and read the tag to find the order.
 */
package cinema.cn.vcfilm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.utils.StringUtil;

import ixravia.cn.vcfilm.base.bean.memberOrderById.Order;

import java.util.List;

/**
 * 订单列表：我的订单、待支付、待取票、已完成共用。
 * 给了 actionListener（待支付）时每行显示“取消订单”“去支付”，按钮的 tag 是行号。
 */
public class MyOrdersAdapter extends BaseAdapter {
	private Context context;
	private List<Order> orderList;
	/**
	 * Null hides the action buttons on every row.
	 */
	private View.OnClickListener actionListener;

	public MyOrdersAdapter(Context context, List<Order> orderList, View.OnClickListener actionListener) {
		this.context = context;
		this.orderList = orderList;
		this.actionListener = actionListener;
	}

	@Override
	public int getCount() {
		return orderList == null ? 0 : orderList.size();
	}

	@Override
	public Object getItem(int position) {
		return orderList.get(position);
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
			convertView = LayoutInflater.from(context).inflate(R.layout.my_orders_item, null);
			holder.tv_film_name = (TextView) convertView.findViewById(R.id.tv_film_name);
			holder.tv_order_status = (TextView) convertView.findViewById(R.id.tv_order_status);
			holder.tv_cinema_name = (TextView) convertView.findViewById(R.id.tv_cinema_name);
			holder.tv_play_time = (TextView) convertView.findViewById(R.id.tv_play_time);
			holder.tv_seats = (TextView) convertView.findViewById(R.id.tv_seats);
			holder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
			holder.tv_ticket_code = (TextView) convertView.findViewById(R.id.tv_ticket_code);
			holder.ll_actions = (LinearLayout) convertView.findViewById(R.id.ll_actions);
			holder.btn_cancel = (Button) convertView.findViewById(R.id.btn_cancel);
			holder.btn_pay = (Button) convertView.findViewById(R.id.btn_pay);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Order order = orderList.get(position);
		holder.tv_film_name.setText(StringUtil.checkNull(order.getFilmName()));
		holder.tv_order_status.setText(getStatusText(order));
		holder.tv_cinema_name.setText(StringUtil.checkNull(order.getCinemaName()) + " " + StringUtil.checkNull(order.getHallName()));
		holder.tv_play_time.setText("放映时间：" + StringUtil.checkNull(order.getPlayTime()));
		holder.tv_seats.setText("座位：" + StringUtil.checkNull(order.getSeats()));
		holder.tv_amount.setText("金额：" + StringUtil.checkNull(order.getAmount()) + "元");
		// 已支付的订单显示取票码
		if ("1".equals(order.getPayStatus()) && !StringUtil.isEmpty(order.getTicketCode())) {
			holder.tv_ticket_code.setVisibility(View.VISIBLE);
			holder.tv_ticket_code.setText("取票码：" + order.getTicketCode());
		} else {
			// Set to GONE explicitly so that a row recycled from a paid order does not keep its
			// code visible.
			holder.tv_ticket_code.setVisibility(View.GONE);
		}
		if (actionListener != null) {
			holder.ll_actions.setVisibility(View.VISIBLE);
			// Tags are reset on every bind, because recycled rows would otherwise report the
			// position they were first drawn for.
			holder.btn_cancel.setTag(position);
			holder.btn_pay.setTag(position);
			holder.btn_cancel.setOnClickListener(actionListener);
			holder.btn_pay.setOnClickListener(actionListener);
		} else {
			holder.ll_actions.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * payStatus：0 未支付，1 已支付；已支付的 orderStatus：0 待取票，1 已完成
	 */
	private String getStatusText(Order order) {
		// Any payStatus other than "1", including null, reads as 待支付. For "1", orderStatus "1"
		// gives 已完成 and anything else gives 待取票.
		if ("1".equals(order.getPayStatus())) {
			return "1".equals(order.getOrderStatus()) ? "已完成" : "待取票";
		}
		return "待支付";
	}

	class ViewHolder {
		TextView tv_film_name;
		TextView tv_order_status;
		TextView tv_cinema_name;
		TextView tv_play_time;
		TextView tv_seats;
		TextView tv_amount;
		TextView tv_ticket_code;
		LinearLayout ll_actions;
		Button btn_cancel;
		Button btn_pay;
	}
}
