/*
 * Tests the seat screen for plan 310202: the map's colours and best area, selecting and submitting
 * seats, a seat sold elsewhere between selection and submit, and the popup for switching to
 * another showing that day. open launches the screen and waits for the map to load with nothing
 * selected. Taps and seat lookups go through BuySupport's cell geometry.
 */
package cinema.cn.vcfilm.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.model.BestAreaPoint;
import cinema.cn.vcfilm.model.MPaymentOrder;
import cinema.cn.vcfilm.seatchoose.SeatTableView;
import cinema.cn.vcfilm.ui.activity.ChooseSeatActivity;
import cinema.cn.vcfilm.ui.activity.LoginActivity;
import cinema.cn.vcfilm.ui.activity.PaymentOrderActivity;
import cinema.cn.vcfilm.ui.adapter.ChooseSeatPopListViewAdapter;
import ixravia.cn.vcfilm.base.bean.filmPlan.PlanList;

public class ChooseSeatTest extends BuySupport {

	ChooseSeatActivity open() {
		ChooseSeatActivity a = launch(ChooseSeatActivity.class, h -> toChooseSeat(h, PLAN, "19:30", ""));
		SeatTableView table = a.findViewById(R.id.seat_table);
		// The best area is set once the map has loaded; an empty selection also confirms no
		// earlier choice was carried over.
		waitFor("the seat map", () -> table.getBestAreaPoint() != null && table.getSelectedSeats().isEmpty());
		return a;
	}

	@Test
	public void theMapShowsSoldFreeAndBestSeatsAndAnOrderOpensPayment() {
		login(WANG, PWD);
		ChooseSeatActivity a = open();
		SeatTableView table = a.findViewById(R.id.seat_table);
		// Seat 5-5 is sold in the server's hall, while 5-7 is free.
		assertEquals(SeatTableView.COLOR_SOLD, table.getSeatColor(seat(table, 5, 5)));
		assertEquals(SeatTableView.COLOR_FREE, table.getSeatColor(seat(table, 5, 7)));
		BestAreaPoint best = table.getBestAreaPoint();// rows 3-6, seats 3-7 of the hall
		// The area's edges match the left and top of its first cell and the right and bottom of
		// its last cell.
		assertEquals(cell(table, 3, 3).left, best.getMinXPoint());
		assertEquals(cell(table, 3, 3).top, best.getMinYPoint());
		assertEquals(cell(table, 6, 7).right, best.getMaxXPoint());
		assertEquals(cell(table, 6, 7).bottom, best.getMaxYPoint());

		tap(table, 5, 5);
		// Tapping a sold seat only shows this toast and selects nothing.
		assertEquals("该座位已售出，请选择其他座位", ShadowToast.getTextOfLatestToast());
		assertTrue(table.getSelectedSeats().isEmpty());
		tap(table, 5, 7);
		tap(table, 5, 8);
		tap(table, 5, 9);
		// Tapping 5-9 twice selects and then deselects it, leaving 5-7 and 5-8: two seats at 45
		// each make 90.00.
		tap(table, 5, 9);
		assertEquals(SeatTableView.COLOR_SELECTED, table.getSeatColor(seat(table, 5, 8)));
		assertEquals("已选：5排7座,5排8座", text(a, R.id.tv_seats));
		assertEquals("共2张 合计90.00元", text(a, R.id.tv_total));

		a.findViewById(R.id.btn_submit).performClick();
		Intent next = nextStarted(a);
		assertEquals(PaymentOrderActivity.class.getName(), next.getComponent().getClassName());
		// The order handed to payment carries the amount, the seat names in selection order, the
		// seat count and tomorrow's 19:30 play time.
		MPaymentOrder order = (MPaymentOrder) next.getSerializableExtra("bundle_key_payment_order");
		assertEquals("90.00", order.getAmount());
		assertEquals("5排7座,5排8座", order.getSeatNames());
		assertEquals(2, order.getSeatCount());
		assertEquals(TOMORROW + " 19:30", order.getPlayTime());
		assertEquals("200.00", order.getBalance());
		assertEquals("1", order.getBalancePassword());
		// the order holds its seats
		SeatTableView again = open().findViewById(R.id.seat_table);
		// Reopening reloads the map, where the ordered seat 5-7 now shows as sold.
		assertEquals(SeatTableView.COLOR_SOLD, again.getSeatColor(seat(again, 5, 7)));
	}

	@Test
	public void aSeatTakenMeanwhileIsRefusedAndTheMapReloads() {
		login(WANG, PWD);
		ChooseSeatActivity a = open();
		SeatTableView table = a.findViewById(R.id.seat_table);
		// Seat 2-2 is selected on screen and then ordered directly, so it is taken before this
		// screen submits.
		tap(table, 2, 2);
		assertTrue(ordered("2-2"));
		a.findViewById(R.id.btn_submit).performClick();
		// The refusal is followed by a reload that clears the selection and shows 2-2 as sold.
		waitFor("the reloaded map", () -> table.getSelectedSeats().isEmpty()
				&& table.getSeatColor(seat(table, 2, 2)) == SeatTableView.COLOR_SOLD);
		assertEquals("座位2-2已被占用，请重新选择", ShadowToast.getTextOfLatestToast());
		// No payment screen is started for the refused order.
		assertEquals(null, shadowOf(a).getNextStartedActivity());
	}

	/** The switch-showing popup over the day's plans; its rows bound in order, as the list binds them. */
	View[] switchRows(ChooseSeatActivity a) {
		// Each row is built through the adapter's getView with no view to recycle, so it is a
		// fresh row bound to its plan.
		a.findViewById(R.id.tv_switch).performClick();
		waitFor("the popup", () -> {
			PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			return p != null && p.isShowing();
		});
		ListView lv = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
		ListAdapter adapter = lv.getAdapter();
		View[] rows = new View[adapter.getCount()];
		for (int i = 0; i < rows.length; i++) rows[i] = adapter.getView(i, null, lv);
		return rows;
	}

	@Test
	public void pickingAnotherShowingReopensSeatChoiceForIt() {
		login(WANG, PWD);
		ChooseSeatActivity a = open();
		View[] rows = switchRows(a);
		assertEquals(3, rows.length);// tomorrow 00:00, 10:00, 19:30
		// The middle row is the 10:00 showing, plan 310201. Buying it starts a new seat screen for
		// that plan and closes both this screen and the popup.
		rows[1].findViewById(R.id.btn_buy).performClick();
		Intent next = nextStarted(a);
		assertEquals(ChooseSeatActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("310201", next.getStringExtra("bundle_key_planid"));
		assertTrue(a.isFinishing());
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
	}

	@Test
	public void aLoggedOutPickOpensLoginFromThePopup() {
		login(WANG, PWD);
		View[] rows = switchRows(open());
		// Clearing the flag directly makes the row's buy button take the logged-out path without a
		// real logout.
		Contant.LoginInfo.isLogin = false;
		// the popup's rows start screens with the activity (it was handed the application context)
		rows[1].findViewById(R.id.btn_buy).performClick();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void aStoppedShowingInThePopupStaysStoppedWhenRowsAreBoundAgain() {
		// onSale has isSale "0" and stopped has "1"; in this test, "1" marks a showing that is no
		// longer sold.
		PlanList onSale = new PlanList(), stopped = new PlanList();
		onSale.setIsSale("0");
		stopped.setIsSale("1");
		ChooseSeatPopListViewAdapter adapter = new ChooseSeatPopListViewAdapter(host, null, Arrays.asList(onSale, stopped),
				"星河远航", "", "示例影院", null, "", "", "", null, "17");
		// Row 0 is bound twice before row 1, so row 1's stopped state must come from its own plan
		// and not from state left behind by earlier binds.
		adapter.getView(0, null, null);
		adapter.getView(0, null, null);// bound again, as a list does while scrolling
		adapter.getView(1, null, null).findViewById(R.id.btn_buy).performClick();
		// host is the activity the adapter was built with; a stopped showing must not start any
		// screen from it.
		assertNull(shadowOf(host).getNextStartedActivity());
	}
}
