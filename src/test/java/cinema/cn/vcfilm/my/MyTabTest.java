/*
 * Exercises the My tab of MainActivity, logged out and logged in, checking which entries show for
 * the current cinema and which screen each entry opens. myTab builds a fresh MainActivity,
 * switches to the My tab and waits until the cinema info the tab fetches is held in
 * Contant.CinemaInfo. Tests that need a fresh fetch therefore set that field to null first.
 */
package cinema.cn.vcfilm.my;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.model.MLogin;
import cinema.cn.vcfilm.ui.activity.CinemaCardActivity;
import cinema.cn.vcfilm.ui.activity.LoginActivity;
import cinema.cn.vcfilm.ui.activity.MainActivity;
import cinema.cn.vcfilm.ui.activity.MyRechargeActivity;
import cinema.cn.vcfilm.ui.activity.MyScoreActivity;
import cinema.cn.vcfilm.ui.activity.OnLineCardGradeNewActivity;
import cinema.cn.vcfilm.ui.activity.ScoreRuleActivity;

/** Jobs 1 and 2: the My tab, logged out and in, and the points screens. */
public class MyTabTest extends MySupport {

	/**
	 * It also waits for tv_nickname, which can only be found once the My tab's views are in place.
	 */
	private MainActivity myTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.rl_menu_my).performClick();
		waitFor("cinema info", () -> Contant.CinemaInfo.cinemaInfo != null && main.findViewById(R.id.tv_nickname) != null);
		return main;
	}

	/**
	 * Returns a visibility constant, not a boolean, so callers compare it with View.VISIBLE or
	 * View.GONE.
	 */
	private static int shown(MainActivity main, int id) {
		return main.findViewById(id).getVisibility();
	}

	@Test
	public void loggedOutEntriesShowAsTheCinemaSaysAndLeadToLogin() {
		MainActivity main = myTab();
		assertEquals(main.getString(R.string.tab_my_login_tips), text(main, R.id.tv_nickname));
		// For cinema 2545 the grade, wallet, card and recharge entries show even when logged out,
		// and every entry in the next list leads to login.
		for (int id : new int[] { R.id.ll_online_card_grade, R.id.rl_wallet, R.id.rl_cinema_card, R.id.tv_cinema_card_recharge_icon }) {
			assertEquals(View.VISIBLE, shown(main, id));
		}
		for (int id : new int[] { R.id.ll_online_card_grade, R.id.rl_wallet, R.id.rl_cinema_card, R.id.rl_discount, R.id.rl_no_pay,
				R.id.rl_no_pick, R.id.rl_finish, R.id.rl_cinema_prize, R.id.iv_edit, R.id.rl_top }) {
			opens(main, id, LoginActivity.class);
		}
		settle();
		// Cinema 2546 hides the grade, wallet and card entries; the held info is cleared so the
		// tab fetches that cinema's own.
		Contant.CinemaInfo.cinemaId = "2546";
		Contant.CinemaInfo.cinemaInfo = null;
		MainActivity other = myTab();
		for (int id : new int[] { R.id.ll_online_card_grade, R.id.rl_wallet, R.id.rl_cinema_card }) {
			assertEquals(View.GONE, shown(other, id));
		}
	}

	@Test
	public void theTabRebuiltByTheSystemAfterARotationStillLeadsToLogin() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		c.get().findViewById(R.id.rl_menu_my).performClick();
		// After recreate, the rebuilt tab must still show the logged-out tip and still send the
		// wallet entry to login.
		waitFor("cinema info", () -> Contant.CinemaInfo.cinemaInfo != null);
		MainActivity main = c.recreate().get();// the tab is made again through its no-argument constructor
		assertEquals(main.getString(R.string.tab_my_login_tips), text(main, R.id.tv_nickname));
		opens(main, R.id.rl_wallet, LoginActivity.class);
	}

	@Test
	public void loggedInShowsMemberAndEachEntryOpensItsScreen() {
		login(WANG);
		// Login holds the info for 2545; clearing it makes the tab fetch it again before myTab's
		// wait ends.
		Contant.CinemaInfo.cinemaInfo = null;
		MainActivity main = myTab();
		waitFor("nickname", () -> text(main, R.id.tv_nickname).equals("影迷小王"));
		assertEquals("已绑定", text(main, R.id.tv_bind_status));
		waitFor("photo", () -> main.findViewById(R.id.iv_photo).getBackground() instanceof BitmapDrawable);
		opens(main, R.id.ll_online_card_grade, OnLineCardGradeNewActivity.class);
		opens(main, R.id.rl_wallet, MyRechargeActivity.class);
		opens(main, R.id.rl_cinema_card, CinemaCardActivity.class);
		opens(main, R.id.rl_score, MyScoreActivity.class);
	}

	@Test
	public void pointsAfterLoginFromTheTabAndTheRules() {
		// Logged out, the points entry leads to login tagged 60001. After a successful login,
		// LoginActivity finishes and the next screen it starts is MyScoreActivity.
		Intent toLogin = opens(myTab(), R.id.rl_score, LoginActivity.class);
		assertEquals(60001, ((MLogin) toLogin.getSerializableExtra("bundle_login")).getTag());
		LoginActivity login = start(LoginActivity.class, toLogin);
		type(login, R.id.et_mobile, WANG);
		type(login, R.id.et_password, PWD);
		login.findViewById(R.id.btn_login).performClick();
		waitFor("logged in", () -> login.isFinishing());
		MyScoreActivity score = start(MyScoreActivity.class, next(login));
		assertEquals(score.getString(R.string.my_score_title), text(score, R.id.title));
		ScoreRuleActivity rule = start(ScoreRuleActivity.class, opens(score, R.id.tv_score_rule, ScoreRuleActivity.class));
		assertEquals(rule.getString(R.string.score_rule_title), text(rule, R.id.title));
	}
}
