/*
 * Pays for coupon orders as member 10001 and checks the results. The order page, opened through
 * the web bridge, stays unpaid after both btn_alipay and btn_unionpay. The result page differs for
 * unpaid and paid deals, an unknown order leaves both pay buttons idle, and the prize list shows
 * its row. Taps are checked through the intents they start, and the order state through the
 * server's payment callback.
 */
package cinema.cn.vcfilm.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.city.model.JSInterface;
import cinema.cn.vcfilm.model.DealCoupon;
import cinema.cn.vcfilm.model.MyDiscount;
import cinema.cn.vcfilm.ui.activity.DealCouponActivity;
import cinema.cn.vcfilm.ui.activity.MyDiscountActivity;
import cinema.cn.vcfilm.ui.activity.MyPrizeActivity;
import cinema.cn.vcfilm.ui.activity.PaymentForCouponCardActivity;
import ixravia.cn.vcfilm.base.bean.paycallback.PayCallBack;

/** Jobs 7 and 8: buying coupons from a page (Alipay and UnionPay answer unpaid), the result, and my prizes. */
public class CouponPayAndPrizeTest extends OrdersSupport {

	/**
	 * Opens the order page the way a web page does, through the JavaScript bridge.
	 */
	private PaymentForCouponCardActivity pay(String orderId) {
		return launch(PaymentForCouponCardActivity.class, h -> new JSInterface(h).goToPaymentForCouponActivity(orderId));
	}

	@Test
	public void couponOrderStaysUnpaidByAlipayAndUnionPay() {
		PaymentForCouponCardActivity a = pay("C9001");
		waitFor("order", () -> text(a, R.id.tv_coupon_name).equals("2D通兑券 × 2"));
		assertEquals("应付金额：60.00元", text(a, R.id.tv_amount));

		clickToast(a, R.id.btn_alipay, "用户取消了支付");
		assertNull(next(a));
		// The server's callback for this member and order still reports it unpaid.
		PayCallBack paid = call(h -> ServiceClient.getCouponPayCallback(h, 1, "10001", "C9001"));
		assertEquals("订单未支付", paid.getMeg());

		a.findViewById(R.id.btn_unionpay).performClick();
		// btn_unionpay starts the result screen asynchronously, so the test waits for the started
		// intent.
		waitFor("result", () -> shadowOf(a).peekNextStartedActivity() != null);
		Intent result = next(a);
		DealCoupon deal = (DealCoupon) result.getSerializableExtra("bundle_key_deal_coupon");
		assertFalse(deal.isSuccess());
		assertFalse(a.isFinishing());// 未支付：留在支付页
		DealCouponActivity d = start(DealCouponActivity.class, result);
		assertEquals("支付未完成", text(d, R.id.tv_deal_result));
		// The content joins the order number, coupon line, amount and the server's message with
		// newlines.
		assertEquals("订单号：C9001\n2D通兑券 × 2\n金额：60.00元\n订单未支付", text(d, R.id.tv_deal_content));
		// An unfinished payment hides the button leading to my discounts.
		assertEquals(View.GONE, d.findViewById(R.id.btn_my_discount).getVisibility());
	}

	@Test
	public void paidResultLeadsToTheCouponsAndAnUnknownOrderCannotBePaid() {
		DealCoupon deal = new DealCoupon();
		deal.setSuccess(true);
		DealCouponActivity d = launch(DealCouponActivity.class, h -> ToActivity.goToDealCouponActivity(h, false, deal));
		assertEquals("购买成功", text(d, R.id.tv_deal_result));
		d.findViewById(R.id.btn_my_discount).performClick();
		Intent mine = next(d);
		// Index 1 selects the coupon section, which is the section the started screen shows.
		assertEquals(1, ((MyDiscount) mine.getSerializableExtra("bundle_key_my_discount")).getIndex());
		assertEquals(View.VISIBLE, start(MyDiscountActivity.class, mine).findViewById(R.id.ll_coupon).getVisibility());

		PaymentForCouponCardActivity a = pay("C0000");
		waitFor("toast", () -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
		// Clears the not-found toast so that any toast from the taps below would be seen.
		ShadowToast.reset();
		a.findViewById(R.id.btn_alipay).performClick();
		a.findViewById(R.id.btn_unionpay).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		// With no order loaded, neither pay button raises a toast or starts anything.
		assertNull(ShadowToast.getTextOfLatestToast());
		assertNull(next(a));
	}

	@Test
	public void myPrizes() {
		MyPrizeActivity a = launch(MyPrizeActivity.class, h -> ToActivity.goToMyPrizeActivity(h, false));
		View row = rows(a, R.id.lv_list, 1).getChildAt(0);
		assertEquals("爆米花套餐", text(row, R.id.tv_title));
		assertEquals("示例影院  2024-01-10", text(row, R.id.tv_content));
		assertEquals("未领取", text(row, R.id.tv_right));
	}
}
