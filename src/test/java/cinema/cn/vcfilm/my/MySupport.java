package cinema.cn.vcfilm.my;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import cinema.cn.vcfilm.ServerSupport;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.service.ServiceClient;
import ixravia.cn.vcfilm.base.bean.cinemaInfoByID.CinemaInfoByID;

/** The My-tab tests' ground: logging in holds the cinema info as the My tab fetches it. */
abstract class MySupport extends ServerSupport {

	/** Logs in as LoginActivity does and holds the cinema info as the My tab fetches it. */
	static void login(String mobile) {
		login(mobile, PWD);
		Contant.CinemaInfo.cinemaInfo = ((CinemaInfoByID) call(h -> ServiceClient.getCinemaInfo(h, 1, "2545"))).getCinema();
	}

	/** A new member (no card, pay password or physical card), registered with its SMS code and logged in. */
	String newMember() {
		String mobile = "13700000001";
		register(mobile);
		login(mobile);
		return mobile;
	}

	/** Clicks a view and checks the screen it starts. */
	static Intent opens(Activity a, int id, Class<?> cls) {
		a.findViewById(id).performClick();
		Intent i = next(a);
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return i;
	}
}
