package cinema.cn.vcfilm.orders;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import cinema.cn.vcfilm.ServerSupport;
import cinema.cn.vcfilm.service.ServiceClient;
import ixravia.cn.vcfilm.base.bean.payment.Payment;

/** The orders tests' ground: member 13800000000 (10001) logged in at cinema 2545. */
abstract class OrdersSupport extends ServerSupport {

	@Before
	public void loggedIn() {
		login(WANG, PWD);
		ShadowToast.reset();
	}

	/** Places an order of member 10001 for tomorrow's 19:30 showing of film 1001 (plan 310202). */
	static Payment order(String seatIds) {
		return call(h -> ServiceClient.doPayment(h, 1, "310202", "2545", WANG, seatIds, null, "10001", "102", "1", "0", "", null));
	}

	static ListView list(Activity a, int id) {
		return (ListView) a.findViewById(id);
	}

	/** Waits until the list shows n rows (laid out). */
	static ListView rows(Activity a, int id, int n) {
		ListView lv = list(a, id);
		waitFor(n + " rows", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == n);
		lv.measure(0, 0);
		lv.layout(0, 0, 1080, 4000);
		return lv;
	}

	static void clickRow(ListView lv, int position) {
		lv.performItemClick(lv.getChildAt(position), position, position);
	}
}
