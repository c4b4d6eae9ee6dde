/*
 * Checks the order lists against orders placed on the server as member 10001. It covers the full
 * list with status and seats, unpaid orders that lead to payment or are cancelled, and the split
 * into orders to pick up and finished ones. Each test adds its orders with order, which books
 * seats on one showing, then opens the list through ToActivity and waits for its rows. One test
 * points HTTPS at an unusable proxy port to check the failure toast.
 */
package cinema.cn.vcfilm.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.model.MPaymentOrder;
import cinema.cn.vcfilm.ui.activity.FinishActivity;
import cinema.cn.vcfilm.ui.activity.MyOrdersActivity;
import cinema.cn.vcfilm.ui.activity.NoPayActivity;
import cinema.cn.vcfilm.ui.activity.NoPickActivity;
import cinema.cn.vcfilm.ui.activity.PaymentOrderActivity;
import cinema.cn.vcfilm.utils.Md5Util;
import ixravia.cn.vcfilm.base.bean.cardpay.Cardpay;

/** Jobs 1 to 3: my orders, unpaid orders (pay, cancel) and the orders to pick up or finished. */
public class OrdersTest extends OrdersSupport {

	@Test
	public void myOrdersListsPaidAndUnpaidNewestFirst() {
		// Seat ids are row-seat, so 3-3 is shown as row 3 seat 3.
		order("3-3,3-4");
		MyOrdersActivity a = launch(MyOrdersActivity.class, h -> ToActivity.goToMyOrdersActivity(h, false, 0));
		assertEquals("我的订单", text(a, R.id.title));
		// The new unpaid order comes first, then the earlier finished one.
		ListView lv = rows(a, R.id.lv_list, 2);
		View mine = lv.getChildAt(0), old = lv.getChildAt(1);
		assertEquals("星河远航", text(mine, R.id.tv_film_name));
		assertEquals("待支付", text(mine, R.id.tv_order_status));
		assertEquals("座位：3排3座,3排4座", text(mine, R.id.tv_seats));
		// Unpaid rows in this list hide their action buttons.
		assertEquals(View.GONE, mine.findViewById(R.id.ll_actions).getVisibility());
		assertEquals("已完成", text(old, R.id.tv_order_status));
		assertEquals("取票码：62088001", text(old, R.id.tv_ticket_code));
	}

	@Test
	public void unpaidOrderIsPaidOrCancelledWhichFreesItsSeats() {
		String id = order("4-4,4-5").getOrderId();
		NoPayActivity a = launch(NoPayActivity.class, h -> ToActivity.goToNoPayActivity(h, false));
		ListView lv = rows(a, R.id.lv_list, 1);
		lv.getChildAt(0).findViewById(R.id.btn_pay).performClick();
		Intent pay = next(a);
		assertEquals(PaymentOrderActivity.class.getName(), pay.getComponent().getClassName());
		// The pay tap hands the whole order to the payment screen, marked as coming from the
		// unpaid list.
		MPaymentOrder m = (MPaymentOrder) pay.getSerializableExtra("bundle_key_payment_order");
		assertEquals(id, m.getOrderId());
		assertEquals(Contant.PayFromType.NO_PAY, m.getPayFromType());
		assertEquals(2, m.getSeatCount());
		assertEquals("示例影院", m.getCinemaName());
		assertEquals("90.00", m.getAmount());

		rows(a, R.id.lv_list, 1).getChildAt(0).findViewById(R.id.btn_cancel).performClick();
		waitFor("list emptied", () -> a.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
		assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
		assertEquals("暂无待支付订单", text(a, R.id.tv_no_data));
		assertEquals("ok", order("4-4,4-5").getStatus());// 座位已释放
	}

	@Test
	public void noPickShowsPaidComingOrdersWithCodesAndFinishThePastOnes() {
		String paid = order("2-2").getOrderId();
		order("2-3");// 未支付的不在两个列表里
		// Pays the first order by member card, with the password hashed; if it fails, the server's
		// message is shown.
		Cardpay pay = call(h -> ServiceClient.doCardPay(h, 1, "10001", paid, WANG, null, "", Md5Util.generatePassword(PWD), "2545"));
		assertEquals(pay.getMeg(), "ok", pay.getStatus());

		NoPickActivity pick = launch(NoPickActivity.class, h -> ToActivity.goToNoPickActivity(h, false));
		assertEquals("待取票", text(pick, R.id.title));
		View row = rows(pick, R.id.lv_list, 1).getChildAt(0);
		assertEquals("待取票", text(row, R.id.tv_order_status));
		assertEquals(View.VISIBLE, row.findViewById(R.id.tv_ticket_code).getVisibility());
		// The new order gets its own pickup code, not the finished order's.
		assertNotEquals("取票码：62088001", text(row, R.id.tv_ticket_code));

		FinishActivity done = launch(FinishActivity.class, h -> ToActivity.goToFinishActivity(h, false));
		assertEquals("已完成", text(done, R.id.title));
		// The finished list holds just the earlier order with its code.
		assertEquals("取票码：62088001", text(rows(done, R.id.lv_list, 1).getChildAt(0), R.id.tv_ticket_code));
	}

	@Test
	public void aFailedRequestToastsAndShowsNoList() {
		System.setProperty("https.proxyPort", "1");// 服务器连不上
		// Opened on the pick-up key, so the title changes even though loading fails.
		MyOrdersActivity a = launch(MyOrdersActivity.class, h -> ToActivity.goToMyOrdersActivity(h, false, Contant.MyOrdersKey.NO_PICK));
		assertEquals("待取票", text(a, R.id.title));
		waitFor("toast", () -> "加载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		// A failed load leaves the list without an adapter.
		assertNull(list(a, R.id.lv_list).getAdapter());
	}
}
