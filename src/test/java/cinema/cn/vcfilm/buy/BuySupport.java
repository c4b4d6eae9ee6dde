/*
 * Shared helpers for the ticket-buying tests. They open the seat screen with the extras the app's
 * schedule passes, and turn a row and column into the seat table's on-screen rectangle to read or
 * tap a seat. They also place orders straight through ServiceClient.doPayment. openOrder turns the
 * server's payment reply into the MPaymentOrder that PaymentOrderActivity is launched with, so
 * payment tests start from an order that already holds its seats.
 */
package cinema.cn.vcfilm.buy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;

import java.time.LocalDate;

import cinema.cn.vcfilm.ServerSupport;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.model.MChooseSeat;
import cinema.cn.vcfilm.model.MPaymentOrder;
import cinema.cn.vcfilm.seatchoose.SeatTableView;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.ui.activity.PaymentOrderActivity;
import ixravia.cn.vcfilm.base.bean.allSeat.Seat;
import ixravia.cn.vcfilm.base.bean.payment.Payment;

/** Buying tickets: member 10001 at cinema 2545, plan 310202 (星河远航 tomorrow 19:30, 1号厅 8x10, 5-5 and 5-6 sold, member price 45). */
abstract class BuySupport extends ServerSupport {
	static final String PLAN = "310202";
	/**
	 * Computed once from the local date when the class loads, in ISO year-month-day form, and
	 * joined with " 19:30" to make the expected play time.
	 */
	static final String TOMORROW = LocalDate.now().plusDays(1).toString();

	/** The seat screen as the schedule's buy button ("") or its offline-card entry (Contant.OFF) opens it. */
	static void toChooseSeat(Activity from, String planId, String time, String offlineType) {
		// Only the offline type, cType and play time go on the MChooseSeat; the other showing
		// details travel as ToActivity arguments.
		MChooseSeat m = new MChooseSeat();
		m.setOfflineType(offlineType);
		m.setcType("17");
		m.setPlayTime(time);
		ToActivity.goToChooseSeatActivity(from, false, "星河远航", "示例影院", "大连市中山区示例路1号", "2D " + time + " 国语", "", "1号厅",
				planId, "2545", false, "45", "", "", "", "1001", m);
	}

	static Intent nextStarted(Activity a) {
		// Waits until a screen has been started, then takes its intent.
		waitFor("a screen to start", () -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	static Rect cell(SeatTableView table, int row, int col) {
		Seat s = new Seat();
		// A seat's x is its column and y its row, both as strings. The rectangle comes from the
		// table's own layout, so taps follow any change in seat size or offset.
		s.setX("" + col);
		s.setY("" + row);
		return table.getSeatRect(s);
	}

	static Seat seat(SeatTableView table, int row, int col) {
		Rect r = cell(table, row, col);
		// Looking the seat up at the centre of its cell checks the table's hit-testing as well as
		// the seat itself.
		return table.seatAt(r.centerX(), r.centerY());
	}

	static void tap(SeatTableView table, int row, int col) {
		Rect r = cell(table, row, col);
		// A single ACTION_UP at the cell centre is dispatched with no ACTION_DOWN before it; the
		// tests rely on the table taking this alone as a tap.
		table.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
	}

	/** Places an order for seats of PLAN and opens its payment as the seat screen does. */
	PaymentOrderActivity openOrder(String seatIds, String seatNames) {
		// Defaults to a member who has set an account pay password.
		return openOrder(seatIds, seatNames, "1");
	}

	/** balancePassword: "1" when the member has set an account pay password, as BookingSeat says. */
	PaymentOrderActivity openOrder(String seatIds, String seatNames, String balancePassword) {
		// The order is placed as member 10001, with WANG's mobile, at cinema 2545. If the status
		// is not ok, the server's message becomes the assertion text.
		Payment p = call(h -> ServiceClient.doPayment(h, 1, PLAN, "2545", WANG, seatIds, seatNames, "10001", "102", "1", "0", "50001", ""));
		assertEquals(p.getMeg(), "ok", p.getStatus());
		MPaymentOrder o = new MPaymentOrder();
		o.setOrderId(p.getOrderId());
		o.setAmount(p.getAmount());
		o.setFilmId("1001");
		o.setFilmName("星河远航");
		o.setCinemaId("2545");
		o.setCinemaName("示例影院");
		o.setFilmInfo("2D 19:30 国语");
		o.setHallName("1号厅");
		o.setPlayTime(TOMORROW + " 19:30");
		o.setSeatNames(seatNames);
		// The seat count comes from splitting seatIds on commas, so "5-7,5-8" gives 2.
		o.setSeatCount(seatIds.split(",").length);
		// The balance is fixed at 200.00, the same value ChooseSeatTest expects the seat screen to
		// pass to payment.
		o.setBalance("200.00");
		o.setBalancePassword(balancePassword);
		o.setMobile(WANG);
		return launch(PaymentOrderActivity.class, h -> ToActivity.goToPaymentOrderActivity(h, false, o));
	}

	/**
	 * Places an order without opening payment and returns true only when the server accepts it, so
	 * a test can take a seat from under an open seat map.
	 */
	static boolean ordered(String seatIds) {
		Payment p = call(h -> ServiceClient.doPayment(h, 1, PLAN, "2545", WANG, seatIds, "", "10001", "102", "1", "0", "50001", ""));
		return "ok".equals(p.getStatus());
	}
}
