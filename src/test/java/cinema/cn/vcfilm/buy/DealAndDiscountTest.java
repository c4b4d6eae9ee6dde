/*
 * Drives the deal screen and the payment screen's discount choosers against the server that
 * BuySupport runs, logging in as WANG in each test. The deal test launches DealActivity for a
 * known order and waits for the ticket code before reading the other fields. The discount test
 * opens an order with openOrder and then calls choose and handBack in that order. choose clicks an
 * entry, rebuilds the chooser from the intent the payment screen started for a result, and waits
 * for its rows. handBack feeds the chooser's result back, so the payment screen recomputes the
 * amount from the choice.
 */
package cinema.cn.vcfilm.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.ui.activity.AvailableCouponActivity;
import cinema.cn.vcfilm.ui.activity.AvailableRedPackageActivity;
import cinema.cn.vcfilm.ui.activity.DealActivity;
import cinema.cn.vcfilm.ui.activity.PaymentOrderActivity;

public class DealAndDiscountTest extends BuySupport {

	@Test
	public void theDealShowsTheOrderFromTheServer() {
		login(WANG, PWD);
		DealActivity a = launch(DealActivity.class,
				h -> ToActivity.goToDealActivity(h, false, true, "O8001", WANG, "", "星河远航", "示例影院", "2D 国语", "10001"));
		// The fields fill in only after the server answers, so the test waits for a non-empty
		// ticket code before checking any text.
		waitFor("the order info", () -> text(a, R.id.tv_ticket_code).length() > 0);
		assertEquals("取票码：62088001", text(a, R.id.tv_ticket_code));
		assertEquals("购票成功", text(a, R.id.tv_result));
		// The whole order text is the failure message, so a mismatch shows it in full; 90.00 paid
		// down to 85.00 means the red package took off 5.00.
		assertTrue(text(a, R.id.tv_order_info), text(a, R.id.tv_order_info).endsWith("1号厅 6排5座,6排6座\n实付85.00元"));// 90.00 less red package 702
		assertEquals("取票短信将发送至" + WANG, text(a, R.id.tv_phone));
	}

	/** Opens the chooser the payment screen asked for, lets it choose, and hands its result back. */
	<A extends Activity> A choose(PaymentOrderActivity pay, int entry, Class<A> cls, int list, int rows) {
		pay.findViewById(entry).performClick();
		// peek reads the for-result intent without removing it, so its extras can seed the
		// chooser; the next line discards the matching plain start, so it cannot answer a later
		// getNextStartedActivity check.
		Intent asked = shadowOf(pay).peekNextStartedActivityForResult().intent;
		shadowOf(pay).getNextStartedActivity();
		// setup runs create, start and resume, so the chooser loads its list as if the system had
		// launched it.
		A chooser = Robolectric.buildActivity(cls, asked).setup().get();
		ListView lv = chooser.findViewById(list);
		// Waiting for exactly rows entries, not just for an adapter, keeps the caller from tapping
		// rows before the server list has arrived.
		waitFor("the list", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == rows);
		return chooser;
	}

	/**
	 * Plays the system's part after finish: the chooser's own intent stands for the request, and
	 * its result code and data go to the payment screen; the isFinishing check proves the chooser
	 * closed itself after the choice.
	 */
	static void handBack(PaymentOrderActivity pay, Activity chooser) {
		assertTrue(chooser.isFinishing());
		shadowOf(pay).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
	}

	@Test
	public void usableRedPackagesAndCouponsAreChosenAndLowerTheAmount() {
		login(WANG, PWD);
		// With this coupon bound, the coupon chooser below expects two rows.
		call(h -> ServiceClient.bindCouponCard(h, 1, "10001", "CP100200", "8888"));// a second coupon, for this film
		PaymentOrderActivity pay = openOrder("5-7", "5排7座");

		AvailableRedPackageActivity red = choose(pay, R.id.tv_red_package, AvailableRedPackageActivity.class, R.id.lv_red_package, 1);
		ListView reds = red.findViewById(R.id.lv_red_package);
		assertTrue(((String) reds.getAdapter().getItem(0)).startsWith("新人红包  10元"));// 702 is used
		reds.performItemClick(null, 0, 0);
		handBack(pay, red);
		// One seat costs 45.00, so the 10元 red package leaves 35.00.
		assertEquals("应付：35.00元", text(pay, R.id.tv_amount));

		AvailableCouponActivity coupon = choose(pay, R.id.tv_coupon, AvailableCouponActivity.class, R.id.lv_coupon, 2);
		ListView coupons = coupon.findViewById(R.id.lv_coupon);
		coupons.performItemClick(null, 0, 0);
		// A second tap on a one-seat order passes the one-coupon limit, so a toast appears and the
		// checked count stays at 1.
		coupons.performItemClick(null, 1, 0);// one seat: one coupon
		assertEquals("最多可选1张优惠券", ShadowToast.getTextOfLatestToast());
		assertEquals(1, coupons.getCheckedItemCount());
		coupon.findViewById(R.id.btn_sure).performClick();
		handBack(pay, coupon);
		// 35.00 less the 30.00 coupon leaves 5.00.
		assertEquals("应付：5.00元", text(pay, R.id.tv_amount));
		assertEquals("优惠券：2D通兑券 -30.00元", text(pay, R.id.tv_coupon));

		pay.findViewById(R.id.btn_pay_card).performClick();// the card pay takes no coupon
		assertEquals("会员卡支付不能使用优惠券，请取消优惠券或选择在线支付", ShadowToast.getTextOfLatestToast());
	}
}
