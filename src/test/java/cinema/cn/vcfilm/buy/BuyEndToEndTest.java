package cinema.cn.vcfilm.buy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.seatchoose.SeatTableView;
import cinema.cn.vcfilm.ui.activity.ChooseSeatActivity;
import cinema.cn.vcfilm.ui.activity.DealActivity;
import cinema.cn.vcfilm.ui.activity.PaymentOrderActivity;
import cinema.cn.vcfilm.ui.activity.PlanActivity;

/** A member buys two tickets: the schedule's buy button, seats, order, card pay, the ticket code. */
public class BuyEndToEndTest extends BuySupport {

	@Test
	public void fromTheScheduleToTheTicket() {
		login(WANG);
		PlanActivity plan = launch(PlanActivity.class, h -> ToActivity.goToPlanActivity(h, false, "2545", "1001"));
		ListView lv = plan.findViewById(R.id.lv_today);
		waitFor("today's plans", () -> lv.getAdapter() != null);
		ListAdapter today = lv.getAdapter();
		plan.findViewById(R.id.tv_tomorrow).performClick();
		waitFor("tomorrow's plans", () -> lv.getAdapter() != today && lv.getAdapter() != null && lv.getAdapter().getCount() == 3);
		for (int i = 0; i < 3; i++) {
			if (i == 2) lv.getAdapter().getView(i, null, lv).findViewById(R.id.btn_buy).performClick();// 19:30
			else lv.getAdapter().getView(i, null, lv);
		}
		Intent toSeats = nextStarted(plan);
		assertEquals(PLAN, toSeats.getStringExtra("bundle_key_planid"));

		ChooseSeatActivity seats = Robolectric.buildActivity(ChooseSeatActivity.class, toSeats).setup().get();
		SeatTableView table = seats.findViewById(R.id.seat_table);
		waitFor("the seat map", () -> table.getBestAreaPoint() != null);
		tap(table, 4, 5);
		tap(table, 4, 6);
		seats.findViewById(R.id.btn_submit).performClick();

		PaymentOrderActivity pay = Robolectric.buildActivity(PaymentOrderActivity.class, nextStarted(seats)).setup().get();
		assertEquals("应付：90.00元", text(pay, R.id.tv_amount));
		((EditText) pay.findViewById(R.id.et_balance_password)).setText("123456");
		pay.findViewById(R.id.btn_pay_card).performClick();

		Intent toDeal = nextStarted(pay);
		assertEquals(DealActivity.class.getName(), toDeal.getComponent().getClassName());
		DealActivity deal = Robolectric.buildActivity(DealActivity.class, toDeal).setup().get();
		waitFor("the ticket code", () -> text(deal, R.id.tv_ticket_code).startsWith("取票码："));
		assertEquals("购票成功", text(deal, R.id.tv_result));
		assertEquals(TOMORROW + " 19:30 1号厅 4排5座,4排6座\n实付90.00元", text(deal, R.id.tv_order_info));
	}
}
