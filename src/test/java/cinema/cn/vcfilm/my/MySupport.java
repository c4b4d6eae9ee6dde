package cinema.cn.vcfilm.my;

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
import cinema.cn.vcfilm.service.ServiceClient2;
import cinema.cn.vcfilm.utils.Md5Util;
import ixravia.cn.vcfilm.base.bean.cinemaInfoByID.CinemaInfoByID;
import ixravia.cn.vcfilm.base.bean.memberLogin.MemberLogin;
import ixravia.cn.vcfilm.base.bean.registerSendCode.RegisterSendCode;

/** The My-tab tests' ground: logged out at cinema 2545, a host activity to run launchers from. */
abstract class MySupport extends ServerSupport {
	static final String WANG = "13800000000", PWD = "123456";
	Activity host;

	@Before
	public void loggedOut() {
		Contant.LoginInfo.isLogin = false;
		Contant.LoginInfo.member = null;
		Contant.LoginInfo.memberLogin = null;
		Contant.LoginInfo.isVIP = false;
		Contant.CinemaInfo.cinemaId = "2545";
		Contant.CinemaInfo.cinemaName = "示例影院";
		Contant.CinemaInfo.cinemaInfo = null;
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Logs in as LoginActivity does and holds the cinema info as the My tab fetches it. */
	static void login(String mobile) {
		MemberLogin ml = call(h -> ServiceClient.doLoginAndGetCinemaCard(h, 1, mobile, Md5Util.generatePassword(PWD), "2545", "0"));
		assertEquals(ml.getMeg(), "ok", ml.getStatus());
		Contant.LoginInfo.isLogin = true;
		Contant.LoginInfo.memberLogin = ml;
		Contant.LoginInfo.member = ml.getMember();
		Contant.CinemaInfo.cinemaInfo = ((CinemaInfoByID) call(h -> ServiceClient.getCinemaInfo(h, 1, "2545"))).getCinema();
	}

	/** A new member (no card, pay password or physical card), registered with its SMS code and logged in. */
	String newMember() {
		String mobile = "13700000001";
		RegisterSendCode sent = call(h -> ServiceClient2.getRegisterSendCode(h, 1, mobile, Contant.MessageType.REGISTER, "2545"));
		call(h -> ServiceClient.doRegister(h, mobile, server.smsCode(mobile), "" + sent.getOutTime(), "新会员", PWD, "2545", "0"));
		login(mobile);
		return mobile;
	}

	/** Starts the screen from the intent a launcher sends from the host. */
	<A extends Activity> A launch(Class<A> cls, Consumer<Activity> launcher) {
		launcher.accept(host);
		return start(cls, shadowOf(host).getNextStartedActivity());
	}

	static <A extends Activity> A start(Class<A> cls, Intent intent) {
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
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

	static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	/** Clicks a view and checks the screen it starts. */
	static Intent opens(Activity a, int id, Class<?> cls) {
		a.findViewById(id).performClick();
		Intent i = next(a);
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return i;
	}
}
