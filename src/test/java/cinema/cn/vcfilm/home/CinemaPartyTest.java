/*
 * Tests CinemaPartyActivity, which loads an activities page into its WebView, and JSInterface,
 * through which a page opens app screens. The page URL is built from the login member and the
 * device. open launches the activity and waits until the WebView's shadow records a loaded URL,
 * and url reads that last URL. signIn grants the phone state permission, sets a device id and puts
 * a member in Contant.LoginInfo, so pages opened after it carry memberID, imei and an md5
 * signature; a guest's URL has memberID=0. The resume test shows a plain resume keeping the guest
 * page, while a resume after signIn loads the member's page.
 */
package cinema.cn.vcfilm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.ServerSupport;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.city.model.JSInterface;
import cinema.cn.vcfilm.ui.activity.CinemaPartyActivity;
import cinema.cn.vcfilm.ui.activity.MovieInfoActivity;
import cinema.cn.vcfilm.ui.activity.PlanActivity;
import ixravia.cn.vcfilm.base.bean.memberLogin.Member;
import ixravia.cn.vcfilm.base.config.Constants;

/** Activity pages in CinemaPartyActivity's WebView, and the calls a page makes through JSInterface. */
public class CinemaPartyTest extends ServerSupport {
	/**
	 * A relative target, which the activity joins to URL_ACTIVITIES with a slash before it goes
	 * into the target parameter.
	 */
	private static final String TARGET = "promotionInfo?cinemaId=2545&promotionId=21";

	private CinemaPartyActivity open(String url) {
		CinemaPartyActivity party = launch(CinemaPartyActivity.class, h -> ToActivity.goToCinemaPartyActivity(h, false, url));
		ShadowWebView web = shadowOf((WebView) party.findViewById(R.id.cinema_party_webview));
		waitFor("the page", () -> web.getLastLoadedUrl() != null);
		return party;
	}

	private static String url(Activity party) {
		return shadowOf((WebView) party.findViewById(R.id.cinema_party_webview)).getLastLoadedUrl();
	}

	private static void signIn() {
		Context app = RuntimeEnvironment.getApplication();
		// The permission and the device id supply the imei in the page URL; the member's id and
		// mobile go into the signed string along with it.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		Member member = new Member();
		member.setId("10001");
		member.setMobile("13800000000");
		member.setPassword("e14fcd72fc01736928c70c08a0328de5");
		Contant.LoginInfo.member = member;
	}

	@Test
	public void aMembersPageIsSignedAndBackWalksThePageHistoryThenCloses() throws Exception {
		signIn();
		CinemaPartyActivity party = open(TARGET);
		// The expected signature hashes member id, mobile, device id and the salt string, joined
		// without separators; %032x writes the digest as 32 lowercase hex digits, keeping leading
		// zeros.
		String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
				.digest("1000113800000000860000000000001YOUR_SIGN_SALT".getBytes("UTF-8"))));
		String url = url(party);
		// The parameters are checked by prefix, middle and suffix, so their order in the URL
		// matters.
		assertTrue(url, url.startsWith(Constants.FullUrl.URL_ACTIVITIES + "?from=Android&memberID=10001&type=1&imei=860000000000001&"));
		assertTrue(url, url.contains("&md5=" + md5 + "&"));
		// The relative target becomes URL_ACTIVITIES + "/" + TARGET, URL-encoded, as the last
		// parameter after cinemaId.
		assertTrue(url, url.endsWith("&cinemaId=2545&target=" + URLEncoder.encode(Constants.FullUrl.URL_ACTIVITIES + "/" + TARGET, "UTF-8")));

		WebView web = (WebView) party.findViewById(R.id.cinema_party_webview);
		// Two history entries give the WebView a page to go back to, so the first back key calls
		// goBack and shows tv_close instead of finishing; the second back key finishes.
		shadowOf(web).pushEntryToHistory(url);
		shadowOf(web).pushEntryToHistory(url + "#rule");
		party.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertEquals(View.VISIBLE, party.findViewById(R.id.tv_close).getVisibility());
		assertFalse(party.isFinishing());
		party.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(party.isFinishing());
	}

	@Test
	public void aGuestsPageAndAnAbsoluteTargetGoOutUnsigned() throws Exception {
		// An absolute target is passed through as is, only URL-encoded, and with no member set
		// memberID is 0.
		CinemaPartyActivity party = open("http://wx.prod-tickets.example/game");
		assertTrue(url(party).startsWith(Constants.FullUrl.URL_ACTIVITIES + "?from=Android&memberID=0&"));
		assertTrue(url(party).endsWith("&target=" + URLEncoder.encode("http://wx.prod-tickets.example/game", "UTF-8")));
	}

	@Test
	public void aResumedPageStaysUntilTheMemberLogsInFromIt() throws Exception {
		ToActivity.goToCinemaPartyActivity(host, false, TARGET);
		ActivityController<CinemaPartyActivity> c = Robolectric.buildActivity(CinemaPartyActivity.class, next(host)).setup();
		waitFor("the page", () -> url(c.get()) != null);
		String guest = url(c.get());
		Thread.sleep(5);
		c.pause().resume();
		// settle lets pending work run, so an unwanted reload on resume would show in the URL
		// check.
		settle();
		assertEquals(guest, url(c.get()));
		signIn();
		c.pause().resume();
		// After signIn, the next resume loads the page again with memberID 10001.
		waitFor("the member's page", () -> url(c.get()).contains("memberID=10001&"));
	}

	@Test
	public void pageCallsOpenTheScreensTheyName() {
		CinemaPartyActivity party = open(TARGET);
		// The interface is built on the activity directly, as the page's script would reach it.
		JSInterface js = new JSInterface(party);
		js.showMovieInfoActivity("1002", "future");
		Intent info = shadowOf(party).getNextStartedActivity();
		assertEquals(MovieInfoActivity.class.getName(), info.getComponent().getClassName());
		// A page's film call passes 2 as the entry point.
		assertEquals(2, info.getIntExtra("bundle_key_form_into_movieinfo", -1));
		js.goToPlanActivity("2546", "1001");
		Intent plan = shadowOf(party).getNextStartedActivity();
		assertEquals(PlanActivity.class.getName(), plan.getComponent().getClassName());
		assertEquals("2546", plan.getStringExtra("bundle_key_cinemaid"));
		// A nested activity page opens another CinemaPartyActivity with its relative url as
		// bundle_key_url.
		js.goToCinemaPartyActivity("activity?cinemaId=2545&id=31");
		assertEquals("activity?cinemaId=2545&id=31", shadowOf(party).getNextStartedActivity().getStringExtra("bundle_key_url"));
	}
}
