/*
 * Tests the cinema schedule screen, PlanActivity, for cinemas 2545 and 2546 against the server.
 * start launches it through ToActivity from host, builds it from the started intent and waits
 * until the film's day shows either rows or the no-data image; open just returns the activity. day
 * clicks a date tab and waits for a new adapter object, since each day load puts a fresh adapter
 * on the list, and row asks that adapter for a view. Login state lives in the static fields of
 * Contant.LoginInfo, which tests set either through login or directly with loginWithoutCard. job4
 * and job6 read isVIP there after the screen has talked to the server.
 */
package cinema.cn.vcfilm.cinema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import android.app.Dialog;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.ServerSupport;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.model.MChooseSeat;
import cinema.cn.vcfilm.ui.activity.ChooseSeatActivity;
import cinema.cn.vcfilm.ui.activity.CinemaOfInfoActivity;
import cinema.cn.vcfilm.ui.activity.LoginActivity;
import cinema.cn.vcfilm.ui.activity.MovieInfoActivity;
import cinema.cn.vcfilm.ui.activity.PlanActivity;
import ixravia.cn.vcfilm.base.bean.memberLogin.Member;

/** A cinema's schedule (PlanActivity) at cinema 2545 against the stand-in server, jobs 1-7. */
public class PlanTest extends ServerSupport {

	/** The schedule as its launcher opens it, once the film's day has been loaded. */
	ActivityController<PlanActivity> start(String cinemaId, String filmId) {
		// host launches the screen and its started intent is taken, so the extras match what the
		// real launcher sends.
		ToActivity.goToPlanActivity(host, false, cinemaId, filmId);
		ActivityController<PlanActivity> c = Robolectric.buildActivity(PlanActivity.class, shadowOf(host).getNextStartedActivity()).setup();
		// Either condition ends the wait, a film with rows or an empty day with the no-data image;
		// checking only the count would never finish on an empty day.
		waitFor("the film's plans", () -> list(c.get()).getAdapter() != null && (list(c.get()).getCount() > 0
				|| c.get().findViewById(R.id.iv_day_plan_no_data).getVisibility() == View.VISIBLE));
		return c;
	}

	PlanActivity open(String cinemaId, String filmId) {
		return start(cinemaId, filmId).get();
	}

	static ListView list(Activity a) {
		return a.findViewById(R.id.lv_today);
	}

	/** Chooses a date tab and waits for that day's rows. */
	static ListView day(PlanActivity a, int tab) {
		// Comparing the adapter object, not the count, detects a reload even when the new day has
		// the same number of rows, or none.
		Object before = list(a).getAdapter();
		a.findViewById(tab).performClick();
		waitFor("the day's plans", () -> list(a).getAdapter() != before);
		return list(a);
	}

	static View row(ListView lv, int i) {
		// A null convertView makes the adapter inflate a fresh row, so rows can be read without
		// the list being laid out.
		return lv.getAdapter().getView(i, null, lv);
	}

	static boolean marked(Activity a, int tab) {
		// Index 2 of getCompoundDrawables is the right-hand drawable; a tab counts as marked when
		// one is set there.
		return ((TextView) a.findViewById(tab)).getCompoundDrawables()[2] != null;
	}

	/**
	 * Order matters: TABS[i] is the tab for i days after today, which job1's loop relies on.
	 */
	static final int[] TABS = { R.id.tv_today, R.id.tv_tomorrow, R.id.tv_afterTomorrow, R.id.tv_date4, R.id.tv_date5,
			R.id.tv_date6, R.id.tv_date7, R.id.tv_date8, R.id.tv_date9, R.id.tv_date10 };

	@Test
	public void job1_opensTheCinemaWithThePassedFilmOnItsPlayDay() {
		PlanActivity a = open("2545", "1003");// 熊猫快跑: plans tomorrow, in 3 and in 5 days
		waitFor("the cinema", () -> text(a, R.id.tv_cinema_name).equals("示例影院"));
		assertEquals("大连市中山区示例路1号", text(a, R.id.tv_cinema_address));
		assertEquals("温馨提示:电影开场前30分钟关闭在线售票", text(a, R.id.tv_warn));
		assertEquals(View.VISIBLE, a.findViewById(R.id.rl_warn).getVisibility());
		waitFor("the logo", () -> ((ImageView) a.findViewById(R.id.iv_icon)).getDrawable() != null);
		Gallery g = a.findViewById(R.id.gallery);
		// The gallery holds three films, and the passed film 1003 is selected at position 2.
		assertEquals(3, g.getAdapter().getCount());
		assertEquals(2, g.getSelectedItemPosition());
		assertEquals("熊猫快跑", text(a, R.id.tv_film_name));
		assertEquals("8.1分", text(a, R.id.tv_film_score));
		assertEquals("3D", text(a, R.id.tv_film_format));
		assertEquals(View.GONE, a.findViewById(R.id.tv_promotion).getVisibility());
		assertEquals("地区:中国", text(a, R.id.tv_area));
		assertEquals("类型:3D", text(a, R.id.tv_type));
		for (int i = 0; i < 10; i++) {
			// With i counting from 0, only tabs for tomorrow through five days on may be marked;
			// today and the last four tabs must not be.
			assertEquals("tab " + (i + 1), i >= 1 && i <= 5, marked(a, TABS[i]));
		}
		int red = a.getResources().getColor(R.color.main_menu_text_selected_red);
		// Tomorrow, the film's first play day, is the tab drawn in the selected red.
		assertEquals(red, ((TextView) a.findViewById(R.id.tv_tomorrow)).getCurrentTextColor());
		assertEquals(2, list(a).getAdapter().getCount());
		assertEquals("09:30", text(row(list(a), 0), R.id.startTime));

		// film "-1": the gallery's own first film, 星河远航, is taken
		PlanActivity none = open("2545", "-1");
		waitFor("a film", () -> text(none, R.id.tv_film_name).equals("星河远航"));
		assertTrue(marked(none, R.id.tv_date4));// plans today to three days on
		((Gallery) none.findViewById(R.id.gallery)).setSelection(1);
		waitFor("the second film", () -> text(none, R.id.tv_film_name).equals("海港旧事"));
		assertEquals("会员日特惠", text(none, R.id.tv_promotion));
		assertEquals(View.VISIBLE, none.findViewById(R.id.tv_promotion).getVisibility());
		assertTrue(marked(none, R.id.tv_afterTomorrow));// plans today to two days on
		assertFalse(marked(none, R.id.tv_date4));
	}

	@Test
	public void job2_aDaysPlansStoppedPlansAndAnEmptyDay() {
		PlanActivity a = open("2545", "1001");
		ListView lv = day(a, R.id.tv_tomorrow);
		assertEquals(3, lv.getAdapter().getCount());// 00:00, 10:00, 19:30
		View r = row(lv, 2);
		assertEquals("19:30", text(r, R.id.startTime));
		assertEquals("21:38结束", text(r, R.id.endTime));// 128 minutes
		assertEquals("2D国语", text(r, R.id.tv_format));
		assertEquals("1号厅", text(r, R.id.tv_hallname));
		assertEquals("60", text(r, R.id.tv_price_login_original));
		assertEquals("45", text(r, R.id.tv_price_login_vip));
		assertEquals(View.GONE, r.findViewById(R.id.layout_cinemainfo_price_no_vip).getVisibility());
		// An on-sale plan leaves tv_is_sell empty, while a stopped plan shows 停售.
		assertEquals("", text(r, R.id.tv_is_sell));
		assertEquals(View.VISIBLE, r.findViewById(R.id.iv_time).getVisibility());
		// The 19:30 plan's time icon is checked by the resource it was created from, the evening
		// drawable.
		assertEquals(R.drawable.cinema_info_plan_evening, shadowOf(((ImageView) r.findViewById(R.id.iv_time)).getDrawable()).getCreatedFromResId());

		lv = day(a, R.id.tv_today);
		View stopped = row(lv, 0);// today 00:00
		assertEquals("停售", text(stopped, R.id.tv_is_sell));
		stopped.findViewById(R.id.btn_buy).performClick();
		// Buying a stopped plan starts no screen.
		assertNull(shadowOf(a).getNextStartedActivity());

		lv = day(a, R.id.tv_date5);// four days on: none
		assertEquals(0, lv.getAdapter().getCount());
		assertEquals(View.VISIBLE, a.findViewById(R.id.iv_day_plan_no_data).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.btn_plan_tip).getVisibility());

		// Clearing the active network makes the next tab click stop with the no-network toast, and
		// the loading dialog is not left showing.
		shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		a.findViewById(R.id.tv_date6).performClick();
		assertEquals(a.getString(R.string.msg_no_network), ShadowToast.getTextOfLatestToast());
		assertFalse("no spinner left", ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void job3_buyingOpensLoginOrTheSeatsWithTheAdaptersExtras() {
		PlanActivity a = open("2545", "1001");
		day(a, R.id.tv_tomorrow);
		row(list(a), 2).findViewById(R.id.btn_buy).performClick();
		// Buying while logged out sends the user to LoginActivity.
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		login(WANG, PWD);
		a = open("2545", "1001");
		ListView lv = day(a, R.id.tv_tomorrow);
		View r = row(lv, 2);// 19:30, plan 310202
		assertEquals(View.VISIBLE, r.findViewById(R.id.layout_cinemainfo_offline_card).getVisibility());// outline "1"
		// Expected date text: "明天 " plus the month and day of now plus 86,400,000 ms, one day.
		String date = "明天 " + new SimpleDateFormat("MM月dd日").format(new Date(System.currentTimeMillis() + 86400000L));
		r.findViewById(R.id.btn_buy).performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(ChooseSeatActivity.class.getName(), i.getComponent().getClassName());
		String[][] extras = { { "filmname", "星河远航" }, { "cinemaname", "示例影院" }, { "cinemaaddress", "大连市中山区示例路1号" },
				{ "filminfo", date + " 19:30 国语 2D" }, { "filmprice", "" }, { "hallname", "1号厅" }, { "planid", "310202" },
				{ "cinemaid", "2545" }, { "sprice", "45" }, { "promotion", "" }, { "promotion_type", "" },
				{ "promotion_value", "" }, { "filmid", "1001" } };
		// Each key gets the "bundle_key_" prefix, and the key itself is the failure message, so a
		// wrong extra is named.
		for (String[] e : extras) {
			assertEquals(e[0], e[1], i.getStringExtra("bundle_key_" + e[0]));
		}
		assertFalse(i.getBooleanExtra("bundle_key_origanlprice", true));
		assertSeat(i, "", "17", "19:30");

		// The row r built before this call still yields plan 310202's hall and film 1001 below, so
		// its entries carry that plan's data after the shared list changes.
		open("2545", "1003");// another schedule, two plans, replaces the adapters' shared list
		r.findViewById(R.id.rl_height).performClick();// VC entry: the original price
		i = shadowOf(a).getNextStartedActivity();
		assertEquals("1号厅", i.getStringExtra("bundle_key_hallname"));
		assertEquals("1001", i.getStringExtra("bundle_key_filmid"));
		// The VC entry sends the original price as filmprice, leaves sprice empty and sets
		// origanlprice to true.
		assertEquals("60", i.getStringExtra("bundle_key_filmprice"));
		assertEquals("", i.getStringExtra("bundle_key_sprice"));
		assertTrue(i.getBooleanExtra("bundle_key_origanlprice", false));
		assertSeat(i, "", "17", "19:30");
		r.findViewById(R.id.rl_height_offline).performClick();
		i = shadowOf(a).getNextStartedActivity();
		assertEquals("45", i.getStringExtra("bundle_key_sprice"));
		// The high offline entry sends offline type "1" with the member price and no cType; the
		// low offline entry below sends "2".
		assertSeat(i, "1", null, "19:30");
		r.findViewById(R.id.rl_low_offline).performClick();
		assertSeat(shadowOf(a).getNextStartedActivity(), "2", null, "19:30");
	}

	static void assertSeat(Intent i, String offlineType, String cType, String playTime) {
		// Reads the MChooseSeat extra; cType is null for both offline entries and "17" for the two
		// online ones.
		MChooseSeat m = (MChooseSeat) i.getSerializableExtra("bundle_key_mchoose_seat");
		assertEquals(offlineType, m.getOfflineType());
		assertEquals(cType, m.getcType());
		assertEquals(playTime, m.getPlayTime());
	}

	/** Logged in as member 10002, who has no card at 2545. */
	static void loginWithoutCard() {
		// Setting the static fields directly skips a server login; the member has nothing but an
		// id.
		Member m = new Member();
		m.setId("10002");
		Contant.LoginInfo.member = m;
		Contant.LoginInfo.isLogin = true;
	}

	@Test
	public void job4_theMemberPriceAppliesForTheCard() {
		loginWithoutCard();
		PlanActivity a = open("2545", "1001");
		View r = row(day(a, R.id.tv_tomorrow), 2);
		assertFalse(Contant.LoginInfo.isVIP);
		// A first tap on rl_low claims the card and sets isVIP; a second tap gets the server's
		// refusal and isVIP drops back to false.
		r.findViewById(R.id.rl_low).performClick();
		waitFor("the card", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(Contant.LoginInfo.isVIP);
		r.findViewById(R.id.rl_low).performClick();// a second time: the server refuses
		waitFor("the refusal", () -> "您已领取过该影院的会员卡".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(Contant.LoginInfo.isVIP);
	}

	@Test
	public void job5_theScheduleReminder() {
		PlanActivity a = open("2545", "1001");
		day(a, R.id.tv_date5);
		// Logged out, the reminder button opens LoginActivity before any dialog.
		a.findViewById(R.id.btn_plan_tip).performClick();// logged out: login first
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		loginWithoutCard();
		a.findViewById(R.id.btn_plan_tip).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		// The mobile number for the reminder is typed into the dialog's et_image_code field.
		EditText mobile = d.findViewById(R.id.et_image_code);
		// The tries run in order: empty, a bad first digit, too short, a valid number, then the
		// same number again, which the server refuses as already set.
		String[][] tries = { { "", "请输入手机号" }, { "23800000000", "请输入正确的手机号" }, { "1380000", "请输入正确的手机号码" },
				{ "13800000000", "排期提醒已设置成功" }, { "13800000000", "您已设置过该排期提醒" } };
		for (String[] t : tries) {
			// Resetting the toast makes each wait pass only on a toast from this try, not one left
			// from the previous try.
			ShadowToast.reset();
			mobile.setText(t[0]);
			d.findViewById(R.id.btn_confirm).performClick();
			waitFor(t[1], () -> t[1].equals(ShadowToast.getTextOfLatestToast()));
		}
		assertFalse(d.isShowing());
	}

	@Test
	public void job6_cardStatusOnOpenAndTheDayReloadedAfterLogin() {
		login(WANG, PWD);
		ActivityController<PlanActivity> c = start("2545", "1001");
		// Opening while logged in asks for the card status, and isVIP turns true once the reply
		// arrives.
		waitFor("the card status", () -> Contant.LoginInfo.isVIP);
		ListView lv = list(c.get());
		waitFor("the plans", () -> lv.getAdapter().getCount() > 0);
		Contant.LoginInfo.isVIP = false;
		Object before = lv.getAdapter();
		// With isVIP cleared and this flag set, the resume must clear the flag, reload the day
		// with a new adapter and set isVIP again.
		Contant.LoginInfo.isLoginStatusChange = true;// as LoginActivity leaves it
		c.pause().resume();
		assertFalse(Contant.LoginInfo.isLoginStatusChange);
		waitFor("the day again", () -> lv.getAdapter() != before && lv.getAdapter().getCount() > 0);
		assertTrue(Contant.LoginInfo.isVIP);
	}

	@Test
	public void job7_theFilmAndTheCinemaLinks() {
		PlanActivity a = open("2545", "1002");
		a.findViewById(R.id.rl_film_name).performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(MovieInfoActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("1002", i.getStringExtra("bundle_key_filmid"));
		// The schedule's film link passes 0 as the entry point, while a page's call through
		// JSInterface passes 2.
		assertEquals(0, i.getIntExtra("bundle_key_form_into_movieinfo", -1));
		a.findViewById(R.id.rl_cinema_info).performClick();
		i = shadowOf(a).getNextStartedActivity();
		assertEquals(CinemaOfInfoActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("2545", i.getStringExtra("bundle_key_cinemaid"));
	}

	@Test
	public void aCinemaNotSellingOnlineAndAFailedPlanReply() {
		PlanActivity a = open("2546", "1001");
		View r = row(day(a, R.id.tv_tomorrow), 0);
		// Cinema 2546's row shows the not-online layout, with its own time and hall fields,
		// instead of the price block.
		assertEquals(View.VISIBLE, r.findViewById(R.id.layout_cinemainfo_not_support_online_buy_tickets).getVisibility());
		assertEquals(View.GONE, r.findViewById(R.id.layout_cinemainfo_price_vip).getVisibility());
		assertEquals("18:00", text(r, R.id.startTime_not_support));
		assertEquals("20:08结束", text(r, R.id.endTime__not_support));
		assertEquals("激光厅", text(r, R.id.tv_hallname_not_support));

		// With the server stopped, the next day load fails and only the failure toast appears.
		server.stop();
		a.findViewById(R.id.tv_today).performClick();
		waitFor("the failure", () -> "加载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
	}
}
