/*
 * Exercises PaymentOrderActivity for member WANG against the server: card payment with a wrong and
 * a right password, the two online buttons that leave an order unpaid, cancel and time-out, a
 * balance too low, an empty password, and the offline card entry from the seat map. Each test
 * opens an order with openOrder, acts on the screen, and then checks the next started intent and
 * the latest toast. Where payment should have happened, it also asks the server through
 * ServiceClient for the order's pay status and the card balances. payByCard fills the password box
 * before clicking, so the password it is given is the one the click sends.
 */
package cinema.cn.vcfilm.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.model.MPaymentOrder;
import cinema.cn.vcfilm.model.MSetPayPassword;
import cinema.cn.vcfilm.seatchoose.SeatTableView;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.ui.activity.ChooseSeatActivity;
import cinema.cn.vcfilm.ui.activity.DealActivity;
import cinema.cn.vcfilm.ui.activity.PaymentOrderActivity;
import cinema.cn.vcfilm.ui.activity.SetPayPasswordActivity;
import ixravia.cn.vcfilm.base.bean.bookingSeat.BookingSeat;
import ixravia.cn.vcfilm.base.bean.queryorderinfo.QueryOrderInfo;

public class PaymentOrderTest extends BuySupport {

	/**
	 * Sets the password box and then presses the card button; an empty string leaves the box
	 * blank, which the last part of the balance test relies on.
	 */
	void payByCard(PaymentOrderActivity a, String password) {
		((EditText) a.findViewById(R.id.et_balance_password)).setText(password);
		a.findViewById(R.id.btn_pay_card).performClick();
	}

	@Test
	public void theCardPaysWithTheRightPasswordAndOpensTheDeal() {
		login(WANG, PWD);
		PaymentOrderActivity a = openOrder("5-7,5-8", "5排7座,5排8座");
		assertEquals("星河远航", text(a, R.id.tv_film_name));
		assertEquals("1号厅 5排7座,5排8座", text(a, R.id.tv_seats));
		assertEquals("应付：90.00元", text(a, R.id.tv_amount));
		// The countdown is matched loosely, 14 or 15 minutes and any seconds, because time passes
		// between opening the order and reading the text.
		assertTrue(text(a, R.id.tv_countdown), text(a, R.id.tv_countdown).matches("请在1[45]分\\d\\d秒内完成支付"));

		payByCard(a, "111111");
		// The refusal arrives after the server replies, so the test waits on the toast before
		// checking that no screen was started.
		waitFor("the refusal", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(a).getNextStartedActivity());
		payByCard(a, "123456");
		Intent deal = nextStarted(a);
		assertEquals(DealActivity.class.getName(), deal.getComponent().getClassName());
		String orderId = deal.getStringExtra("bundle_key_orderid");
		assertTrue(deal.getBooleanExtra("bundle_key_isalipay_success", false));
		assertTrue(a.isFinishing());
		// The order id passed to DealActivity is used to ask the server about the order; "1" is
		// the pay status this test expects after a card payment.
		QueryOrderInfo info = call(h -> ServiceClient.getQueryOrderInfo(h, 1, "10001", orderId));
		assertEquals("1", info.getPayStatus());
		BookingSeat card = call(h -> ServiceClient.getFilmSeatPrice(h, 1, "10001", PLAN, "", "2545", WANG, "50001", ""));
		// Two seats at 45.00 came off the 200.00 card, leaving 110.00.
		assertEquals("110.00", card.getBalance());
	}

	@Test
	public void alipayAndUnionPayLeaveTheOrderUnpaid() {
		login(WANG, PWD);
		PaymentOrderActivity a = openOrder("5-7", "5排7座");
		a.findViewById(R.id.btn_pay_alipay).performClick();
		View state = a.findViewById(R.id.tv_pay_state);
		waitFor("the unpaid notice", () -> state.getVisibility() == View.VISIBLE);
		assertEquals("用户取消了支付", ShadowToast.getTextOfLatestToast());
		assertTrue(text(a, R.id.tv_pay_state).contains("订单未支付"));
		a.findViewById(R.id.btn_pay_unionpay).performClick();
		waitFor("the UnionPay answer", () -> "银联支付未完成".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(text(a, R.id.tv_pay_state).startsWith("银联支付未完成，订单未支付"));
		assertNull(shadowOf(a).getNextStartedActivity());
		// The unpaid order still holds seat 5-7, so ordered reports false here; after a cancel the
		// same check turns true.
		assertTrue(!ordered("5-7"));
	}

	@Test
	public void cancellingOrRunningOutOfTimeFreesTheSeats() {
		login(WANG, PWD);
		PaymentOrderActivity a = openOrder("5-7", "5排7座");
		a.findViewById(R.id.btn_cancel).performClick();
		waitFor("the cancel", a::isFinishing);
		assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
		assertTrue(ordered("5-7"));

		PaymentOrderActivity b = openOrder("5-8", "5排8座");
		// Advancing the main looper by the whole pay countdown fires the time-out at once instead
		// of waiting in real time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Contant.Countdown.PAY_COUNTDOWN));
		waitFor("the time-out cancel", b::isFinishing);
		assertEquals("支付超时，订单已取消", ShadowToast.getTextOfLatestToast());
		assertTrue(ordered("5-8"));
	}

	@Test
	public void theCardAsksForAPasswordFirstAndTakesNoMoreThanTheBalance() {
		login(WANG, PWD);
		PaymentOrderActivity a = openOrder("1-1,1-2,1-3,1-4", "1排1座,1排2座,1排3座,1排4座");
		// Four seats at 45 take 180, leaving 20, which is less than the 45 the next single seat
		// costs.
		payByCard(a, "123456");// 180 of 200
		nextStarted(a);
		PaymentOrderActivity b = openOrder("1-5", "1排5座");
		payByCard(b, "123456");
		waitFor("the refusal", () -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(b).getNextStartedActivity());

		// With the extra "0" argument, pressing the card button with an empty password starts
		// SetPayPasswordActivity instead of paying, marked as coming from seat choosing.
		PaymentOrderActivity c = openOrder("1-6", "1排6座", "0");
		payByCard(c, "");
		Intent set = nextStarted(c);
		assertEquals(SetPayPasswordActivity.class.getName(), set.getComponent().getClassName());
		assertEquals(Contant.SetPayPWFrom.CHOOSE_SEAT, ((MSetPayPassword) set.getSerializableExtra("bundle_key_mset_pay_password")).getFrom());
	}

	@Test
	public void theOfflineCardEntryShowsAndChargesTheBoundCard() {
		login(WANG, PWD);
		// Contant.OFF opens the seat map for the offline card entry, whose payment order carries
		// the bound card.
		ChooseSeatActivity seats = launch(ChooseSeatActivity.class, h -> toChooseSeat(h, PLAN, "19:30", Contant.OFF));
		SeatTableView table = seats.findViewById(R.id.seat_table);
		// The test waits until the seat map reports a best area point before tapping a seat.
		waitFor("the seat map", () -> table.getBestAreaPoint() != null);
		tap(table, 5, 7);
		seats.findViewById(R.id.btn_submit).performClick();
		Intent toPay = nextStarted(seats);
		// The order carries the bound card's 300.00 balance, not the 200.00 of the online card.
		assertEquals("300.00", ((MPaymentOrder) toPay.getSerializableExtra("bundle_key_payment_order")).getBalance());// card 8800001
		PaymentOrderActivity a = Robolectric.buildActivity(PaymentOrderActivity.class, toPay).setup().get();
		payByCard(a, "123456");
		assertEquals(DealActivity.class.getName(), nextStarted(a).getComponent().getClassName());
		BookingSeat bound = call(h -> ServiceClient.getBookingSeat(h, 1, "10001", PLAN, null, "2545"));
		// 300.00 less one seat's 45.00 is 255.00, and the online card still holds 200.00, so only
		// the bound card was charged.
		assertEquals("255.00", bound.getBalance());
		BookingSeat online = call(h -> ServiceClient.getFilmSeatPrice(h, 1, "10001", PLAN, "", "2545", WANG, "50001", ""));
		assertEquals("200.00", online.getBalance());
	}
}
