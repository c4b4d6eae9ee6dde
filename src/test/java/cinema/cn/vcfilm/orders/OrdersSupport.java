package cinema.cn.vcfilm.orders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.Consumer;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cinema.cn.vcfilm.ServerSupport;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.utils.Md5Util;
import ixravia.cn.vcfilm.base.bean.memberLogin.MemberLogin;
import ixravia.cn.vcfilm.base.bean.payment.Payment;
import ixravia.cn.vcfilm.base.businesscontrol.HttpHelper;
import ixravia.cn.vcfilm.base.businesscontrol.UserController;

/** Issue 9's ground: member 13800000000 (10001) logged in at cinema 2545, a host activity for the launchers. */
abstract class OrdersSupport extends ServerSupport {
	Activity host;

	@Before
	public void loggedIn() {
		Contant.CinemaInfo.cinemaId = "2545";
		MemberLogin ml = ask(l -> UserController.getMemberLogin("13800000000", Md5Util.generatePassword("123456"), "2545", "0", l));
		Contant.LoginInfo.memberLogin = ml;
		Contant.LoginInfo.member = ml.getMember();
		Contant.LoginInfo.isLogin = true;
		host = Robolectric.buildActivity(Activity.class).setup().get();
		ShadowToast.reset();
	}

	/** One library call, waited for; null when it failed. */
	@SuppressWarnings("unchecked")
	static <T> T ask(Consumer<HttpHelper.ResultListener<T>> request) {
		Object[] got = new Object[2];
		request.accept(new HttpHelper.ResultListener<T>() {
			public void onSuccess(T result) {
				got[0] = result;
				got[1] = "done";
			}

			public void onFailure(String error) {
				got[1] = "failed";
			}
		});
		waitFor("reply", () -> got[1] != null);
		return (T) got[0];
	}

	/** Places an order of member 10001 for tomorrow's 19:30 showing of film 1001 (plan 310202). */
	static Payment order(String seatIds) {
		return ask(l -> UserController.getPayment("310202", "2545", "13800000000", seatIds, null, "10001", "102", "1", "0", "", null, l));
	}

	/** Runs a launcher from the host and starts the screen from the intent it sent. */
	<A extends Activity> A launch(Class<A> cls, Consumer<Activity> launcher) {
		launcher.accept(host);
		return start(cls, shadowOf(host).getNextStartedActivity());
	}

	static <A extends Activity> A start(Class<A> cls, Intent intent) {
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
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

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static void clickRow(ListView lv, int position) {
		lv.performItemClick(lv.getChildAt(position), position, position);
	}

	static void clickToast(Activity a, int id, String toast) {
		ShadowToast.reset();
		a.findViewById(id).performClick();
		waitFor("toast " + toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}
}
