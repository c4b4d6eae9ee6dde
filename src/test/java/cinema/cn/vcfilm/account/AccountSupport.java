package cinema.cn.vcfilm.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import java.util.function.Consumer;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cinema.cn.vcfilm.ServerSupport;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.utils.Md5Util;
import ixravia.cn.vcfilm.base.bean.memberLogin.MemberLogin;

/** Issue 7's ground: logged out at cinema 2545 (prefs start empty in each test); a host activity runs the launchers. */
abstract class AccountSupport extends ServerSupport {
	static final String WANG = "13800000000", NO_PWD = "13900000000", PWD = "123456";
	Activity host;

	@Before
	public void loggedOut() {
		Contant.LoginInfo.isLogin = false;
		Contant.LoginInfo.member = null;
		Contant.LoginInfo.memberLogin = null;
		Contant.CinemaInfo.cinemaId = "2545";
		Contant.CinemaInfo.cinemaInfo = null;
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** The login reply for a mobile and a plain password, as the app sends it. */
	static MemberLogin loginReply(String mobile, String password) {
		Object[] got = new Object[2];
		ServiceClient.doLoginAndGetCinemaCard(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message m) {
				got[0] = m.obj;
				got[1] = "done";
			}
		}, 1, mobile, Md5Util.generatePassword(password), "2545", "0");
		waitFor("login reply", () -> got[1] != null);
		return (MemberLogin) got[0];
	}

	/** Logged in as LoginActivity leaves it. */
	static void login(String mobile, String password) {
		MemberLogin ml = loginReply(mobile, password);
		assertEquals(ml.getMeg(), "ok", ml.getStatus());
		Contant.LoginInfo.isLogin = true;
		Contant.LoginInfo.memberLogin = ml;
		Contant.LoginInfo.member = ml.getMember();
	}

	/** Runs a launcher from the host and starts the screen from the intent it sent. */
	<A extends Activity> A launch(Class<A> cls, Consumer<Activity> launcher) {
		launcher.accept(host);
		return start(cls, next(host));
	}

	static <A extends Activity> A start(Class<A> cls, Intent intent) {
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** Clicks a view and waits for the toast it leads to. */
	static void clickToast(Activity a, int id, String toast) {
		ShadowToast.reset();
		a.findViewById(id).performClick();
		waitFor("toast " + toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}
}
