package cinema.cn.vcfilm;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * Base of the app's tests: a fresh stand-in server (seed state) for each test, and the JVM's HTTP
 * proxy setting pointing every http:// host of the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerSupport {
	protected StandInServer server;

	@Before
	public void startServer() {
		server = StandInServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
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
}
