package cinema.cn.vcfilm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.utils.Md5Util;
import ixravia.cn.vcfilm.base.bean.memberLogin.MemberLogin;
import ixravia.cn.vcfilm.base.bean.registerSendCode.RegisterSendCode;
import standin.server.StandInServer;

/**
 * Base of the app's tests: a fresh stand-in server (seed state) for each test, and the JVM's HTTP(S)
 * proxy and trust store settings pointing every host of the app at it; logged out at cinema 2545, with a host
 * activity to run launchers from.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerSupport {
	/** Seed members: one with a card, a pay password and a physical card at 2545, one with no password. */
	public static final String WANG = "13800000000", NO_PWD = "13900000000", PWD = "123456";
	protected StandInServer server;
	protected Activity host;

	@Before
	public void startServer() {
		server = StandInServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(server.port()));
		System.setProperty("javax.net.ssl.trustStore", StandInServer.TRUST_STORE.getAbsolutePath());
		System.setProperty("javax.net.ssl.trustStorePassword", StandInServer.PASSWORD);
	}

	@Before
	public void loggedOut() {
		Contant.LoginInfo.isLogin = false;
		Contant.LoginInfo.isLoginStatusChange = false;
		Contant.LoginInfo.isVIP = false;
		Contant.LoginInfo.member = null;
		Contant.LoginInfo.memberLogin = null;
		Contant.CinemaInfo.cinemaId = "2545";
		Contant.CinemaInfo.cinemaName = "示例影院";
		Contant.CinemaInfo.cinemaInfo = null;
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Replies still on their way reach this test's screens, not the next test's; then the server stops. */
	@After
	public void stopServer() {
		settle();
		server.stop();
	}

	/** Runs the main looper for 400 ms, so that replies on their way arrive. */
	public static void settle() {
		long end = System.currentTimeMillis() + 400;
		waitFor("replies in flight", () -> System.currentTimeMillis() > end);
	}

	/** Runs the main looper, its clock moving on, until the condition holds; fails after 10 s. */
	public static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Sends one request through the service layer and waits for its message (the bean, or null on failure). */
	@SuppressWarnings("unchecked")
	public static <T> T call(Consumer<Handler> request) {
		Object[] got = new Object[2];
		request.accept(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message m) {
				got[0] = m.obj;
				got[1] = "done";
			}
		});
		waitFor("reply", () -> got[1] != null);
		return (T) got[0];
	}

	/** The login reply for a mobile and a plain password, as LoginActivity sends it. */
	public static MemberLogin loginReply(String mobile, String password) {
		return call(h -> ServiceClient.doLoginAndGetCinemaCard(h, 1, mobile, Md5Util.generatePassword(password), "2545", "0"));
	}

	/** Logged in as LoginActivity leaves it. */
	public static void login(String mobile, String password) {
		MemberLogin ml = loginReply(mobile, password);
		assertEquals(ml.getMeg(), "ok", ml.getStatus());
		Contant.LoginInfo.isLogin = true;
		Contant.LoginInfo.memberLogin = ml;
		Contant.LoginInfo.member = ml.getMember();
	}

	/** Registers the member 新会员 with its SMS code and password PWD. */
	public void register(String mobile) {
		RegisterSendCode sent = call(h -> ServiceClient.getRegisterSendCode(h, 1, mobile, Contant.MessageType.REGISTER, "2545"));
		call(h -> ServiceClient.doRegister(h, mobile, server.smsCode(mobile), "" + sent.getOutTime(), "新会员", PWD, "2545", "0"));
	}

	/** Runs a launcher from the host and starts the screen from the intent it sent. */
	public <A extends Activity> A launch(Class<A> cls, Consumer<Activity> launcher) {
		launcher.accept(host);
		return start(cls, next(host));
	}

	/** Starts the screen of an intent, which must be the given one. */
	public static <A extends Activity> A start(Class<A> cls, Intent intent) {
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	public static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	public static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	public static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	public static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** Clicks a view and waits for the toast it leads to. */
	public static void clickToast(Activity a, int id, String toast) {
		ShadowToast.reset();
		a.findViewById(id).performClick();
		waitFor("toast " + toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}
}
