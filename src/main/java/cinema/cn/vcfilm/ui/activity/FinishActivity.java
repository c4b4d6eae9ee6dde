/*
 * Runs MyOrdersActivity unchanged except that getMyOrdersKey returns FINISH.
 */
package cinema.cn.vcfilm.ui.activity;

/**
 * 已完成：同“我的订单”，只列已放映完的订单
 */
public class FinishActivity extends MyOrdersActivity {

	@Override
	protected int getMyOrdersKey() {
		return FINISH;
	}
}
