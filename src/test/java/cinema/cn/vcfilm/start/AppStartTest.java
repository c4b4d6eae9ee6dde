/*
 * Starts the app from its splash screen and follows where it goes. On first run a welcome image
 * waits for a tap before opening the main screen, and later starts go straight on. Saved
 * credentials, either a phone with a hashed password or an open-platform token, log the member in.
 * State carried between launches lives in shared preferences, while login and cinema state live in
 * Contant's static fields, which start clears first.
 */
package cinema.cn.vcfilm.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.ServerSupport;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.ui.activity.AppStartActivity;
import cinema.cn.vcfilm.ui.activity.MainActivity;
import cinema.cn.vcfilm.ui.fragment.TabHotFm;
import cinema.cn.vcfilm.utils.Md5Util;
import cinema.cn.vcfilm.utils.SharedPreferencesUtil;

public class AppStartTest extends ServerSupport {
	/**
	 * Application context for reading and writing the saved preferences.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Clears the static cinema and login state left by earlier launches, then builds the splash
	 * through its full setup.
	 */
	private AppStartActivity start() {
		Contant.CinemaInfo.cinemaInfo = null;
		Contant.LoginInfo.member = null;
		Contant.LoginInfo.memberLogin = null;
		return Robolectric.buildActivity(AppStartActivity.class).setup().get();
	}

	@Test
	public void firstRunShowsTheWelcomeUntilTappedThenTheNextStartGoesStraightOn() {
		AppStartActivity splash = start();
		View welcome = splash.findViewById(R.id.iv_welcome);
		waitFor("the welcome image", () -> welcome.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, splash.findViewById(R.id.iv_appstart).getVisibility());
		// Without a tap, nothing is started.
		assertNull(shadowOf(splash).peekNextStartedActivity());

		welcome.performClick();
		Activity main = start(MainActivity.class, next(splash));
		// The tap saves the welcome type that marks the welcome as seen.
		assertEquals("1", SharedPreferencesUtil.getWelcomeType(context));
		// The main screen opens on the hot-films tab, and the cinema tab then shows its plan
		// button.
		assertTrue(((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof TabHotFm);
		assertEquals("我的", ((TextView) main.findViewById(R.id.tv_menu_my)).getText().toString());
		main.findViewById(R.id.rl_menu_cinema).performClick();
		waitFor("the cinema tab", () -> main.findViewById(R.id.btn_plan) != null && main.findViewById(R.id.btn_plan).isShown());

		AppStartActivity again = start();
		waitFor("the main screen", () -> shadowOf(again).peekNextStartedActivity() != null);
		// With the type saved, the welcome image stays hidden and the main screen starts without a
		// tap.
		assertEquals(View.GONE, again.findViewById(R.id.iv_welcome).getVisibility());
		start(MainActivity.class, next(again));
	}

	@Test
	public void aSavedLoginLogsInAndTheTipsReachTheMainScreen() {
		SharedPreferencesUtil.saveWelcomeType(context, "1");
		SharedPreferencesUtil.saveMemberInfo(context, "13800000000", Md5Util.generatePassword("123456"));
		AppStartActivity splash = start();
		waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
		Activity main = start(MainActivity.class, next(splash));
		// The saved login sets member 10001 and a current cinema, and the main screen's tab tips
		// appear.
		waitFor("the login", () -> Contant.LoginInfo.isLogin);
		assertEquals("10001", Contant.LoginInfo.member.getId());
		assertNotNull(Contant.CinemaInfo.cinemaInfo);
		waitFor("the tips", () -> main.findViewById(R.id.iv_menu_my_tip).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, main.findViewById(R.id.iv_menu_tip).getVisibility());
	}

	@Test
	public void aWrongSavedPasswordLeavesTheMemberLoggedOut() {
		SharedPreferencesUtil.saveWelcomeType(context, "1");
		SharedPreferencesUtil.saveMemberInfo(context, "13800000000", Md5Util.generatePassword("000000"));
		AppStartActivity splash = start();
		// A non-null memberLogin marks that the reply came; the refused password leaves no member.
		waitFor("the login reply", () -> Contant.LoginInfo.memberLogin != null);
		assertFalse(Contant.LoginInfo.isLogin);
		assertNull(Contant.LoginInfo.member);
	}

	@Test
	public void aSavedOpenLoginLogsInThroughTheOpenLoginCall() {
		SharedPreferencesUtil.saveWelcomeType(context, "1");
		SharedPreferencesUtil.saveOpenMemberInfo(context, "qq-openid-1", "token-1", "7200");
		// The open-platform id, token and expiry are saved with OpenType.QQ as their source.
		SharedPreferencesUtil.saveOpenFrom(context, Contant.OpenType.QQ);
		start();
		waitFor("the open login", () -> Contant.LoginInfo.isLogin);
		assertNotNull(Contant.LoginInfo.member.getId());
	}
}
