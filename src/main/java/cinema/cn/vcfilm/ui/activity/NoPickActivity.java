/*
 * Reuses the orders screen with the filter fixed to NO_PICK, ignoring any key in the intent.
 */
package cinema.cn.vcfilm.ui.activity;

import cinema.cn.vcfilm.base.Contant;

/**
 * 待取票：同“我的订单”，只列已支付未取票的订单（带取票码）
 */
public class NoPickActivity extends MyOrdersActivity {

	@Override
	protected int getMyOrdersKey() {
		return Contant.MyOrdersKey.NO_PICK;
	}
}
