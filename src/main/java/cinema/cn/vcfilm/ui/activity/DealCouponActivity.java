/*
 * Shows the result of a coupon purchase from the DealCoupon object in the "bundle_key_deal_coupon"
 * extra. It sets a success or incomplete heading and one text block with the order number, the
 * coupon name times the count, the amount and the server message. On success only, it also wires a
 * button into the coupon page of MyDiscountActivity.
 */
package cinema.cn.vcfilm.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.model.DealCoupon;
import cinema.cn.vcfilm.model.MyDiscount;
import cinema.cn.vcfilm.utils.StringUtil;

/**
 * 买券结果：是否已支付、订单号、券和金额；已支付时可进入“我的优惠”的优惠券页
 */
public class DealCouponActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.deal_coupon_activity);
		setTitleText("买券结果");
		// Read without a null check, so the caller must always put this extra.
		DealCoupon dealCoupon = (DealCoupon) getIntent().getSerializableExtra("bundle_key_deal_coupon");
		((TextView) findViewById(R.id.tv_deal_result)).setText(dealCoupon.isSuccess() ? "购买成功" : "支付未完成");
		((TextView) findViewById(R.id.tv_deal_content)).setText("订单号：" + StringUtil.checkNull(dealCoupon.getOrderId()) + "\n"
				+ StringUtil.checkNull(dealCoupon.getCouponName()) + " × " + StringUtil.checkNull(dealCoupon.getCount()) + "\n金额："
				+ StringUtil.checkNull(dealCoupon.getAmount()) + "元\n" + StringUtil.checkNull(dealCoupon.getMeg()));
		Button btn_my_discount = (Button) findViewById(R.id.btn_my_discount);
		// On failure the button is not touched, so its visibility stays as the layout gives it.
		if (dealCoupon.isSuccess()) {
			btn_my_discount.setVisibility(View.VISIBLE);
			btn_my_discount.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Index 1 makes MyDiscountActivity open on its coupon page instead of the
					// red-packet page.
					MyDiscount myDiscount = new MyDiscount();
					myDiscount.setIndex(1);// 优惠券页
					ToActivity.goToMyDiscountActivity(DealCouponActivity.this, true, myDiscount);
				}
			});
		}
	}
}
