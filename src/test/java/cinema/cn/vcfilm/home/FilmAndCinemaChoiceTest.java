/*
 * Drives the film details screen, the image pager, the city list and the cinema lists through
 * Robolectric against the shared server, checking what each screen shows and the Intent it starts
 * next. Screens are handed on by building the next activity from the Intent the previous one
 * queued, through start and next, so the order of clicks and start calls matters. The second test
 * also checks that choosing a cinema updates Contant's static fields, both tabs of the main screen
 * and the shared preferences, and that MyApplication.onCreate reads the saved choice back.
 */
package cinema.cn.vcfilm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.ServerSupport;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.MyApplication;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.ui.activity.ChooseCinemasActivity;
import cinema.cn.vcfilm.ui.activity.ChooseCinemasFromCityActivity;
import cinema.cn.vcfilm.ui.activity.CityListActivity;
import cinema.cn.vcfilm.ui.activity.ImagePagerActivity;
import cinema.cn.vcfilm.ui.activity.MainActivity;
import cinema.cn.vcfilm.ui.activity.MovieInfoActivity;
import cinema.cn.vcfilm.ui.activity.PlanActivity;

/** Film details and its stills, the city and cinema choice, and the cinemas showing a film. */
public class FilmAndCinemaChoiceTest extends ServerSupport {
	/**
	 * Contant.CityInfo is static and outlives each test, so the city is set back before each one;
	 * the second test moves it to another city.
	 */
	@Before
	public void reset() {
		Contant.CityInfo.cityId = "210202";
		Contant.CityInfo.cityName = "大连市";
	}

	/**
	 * The null check is needed because a list can have no adapter at all, as the failed city load
	 * in the last test shows; only an exact count ends the wait.
	 */
	static void waitForRows(ListView list, int rows) {
		waitFor(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
	}

	@Test
	public void filmDetailsWithStillsPagedInTheImagePagerAndTheCinemasShowingIt() {
		// goToMovieInfoActivity only queues the Intent on host, and start then builds
		// MovieInfoActivity from it. The source argument 1 is the one that keeps the buy button,
		// while 2 and 0 hide it, as the last test shows.
		ToActivity.goToMovieInfoActivity(host, false, "1001", 1);
		Activity info = start(MovieInfoActivity.class, next(host));
		View screen = info.getWindow().getDecorView();
		// The details arrive asynchronously and the name field stays empty until then, so the test
		// waits for it before reading anything.
		waitFor("the film", () -> text(screen, R.id.tv_film_name).length() > 0);
		assertEquals("星河远航", text(screen, R.id.tv_film_name));
		assertEquals("8.6分", text(screen, R.id.tv_score));
		assertTrue(text(screen, R.id.tv_info).contains("导演：张远") && text(screen, R.id.tv_info).contains("128分钟"));
		// The gallery holds one item per still of film 1001, two here.
		Gallery stills = (Gallery) info.findViewById(R.id.gallery);
		assertEquals(2, stills.getAdapter().getCount());

		// Tapping the second still queues ImagePagerActivity with every still URL and the tapped
		// position, so the pager opens on index 1 and its title reads position plus one over
		// count, 2/2.
		stills.performItemClick(stills.getAdapter().getView(1, null, stills), 1, 1);
		Intent pager = shadowOf(info).peekNextStartedActivity();
		String[] urls = pager.getStringArrayExtra("image_urls");
		assertEquals("http://img.prod-tickets.example:8080/resource/images/film/1001_s2.jpg", urls[1]);
		ImagePagerActivity images = start(ImagePagerActivity.class, next(info));
		ViewPager vp = (ViewPager) images.findViewById(R.id.vp_image);
		assertEquals(1, vp.getCurrentItem());
		assertEquals("2/2", ((TextView) images.findViewById(R.id.title)).getText().toString());
		// Paging back to item 0 changes the title to 1/2, so the title follows page changes and
		// not only the starting position.
		vp.setCurrentItem(0);
		assertEquals("1/2", ((TextView) images.findViewById(R.id.title)).getText().toString());

		// Buy leads to the cinemas showing film 1001; choosing the single row starts PlanActivity
		// with that cinema id and the film id passed through.
		info.findViewById(R.id.btn_buy).performClick();
		ChooseCinemasActivity choose = start(ChooseCinemasActivity.class, next(info));
		ListView list = (ListView) choose.findViewById(R.id.lv_cinema);
		waitForRows(list, 1);
		list.performItemClick(null, 0, 0);
		// getNextStartedActivity removes the Intent from the queue, unlike the peek above.
		Intent plan = shadowOf(choose).getNextStartedActivity();
		assertEquals(PlanActivity.class.getName(), plan.getComponent().getClassName());
		assertEquals("2545", plan.getStringExtra("bundle_key_cinemaid"));
		assertEquals("1001", plan.getStringExtra("bundle_key_filmid"));
	}

	@Test
	public void choosingACinemaSavesItReloadsTheHomeTabAndSurvivesARestart() {
		// setup runs the full lifecycle, so the tabs and their first loads start; the tab clicks
		// leave the home tab in front before the hot list is awaited.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
		main.findViewById(R.id.rl_hot).performClick();
		main.findViewById(R.id.rl_menu_cinema).performClick();
		main.findViewById(R.id.rl_menu_hot).performClick();
		waitFor("the hot films", () -> ((ListView) main.findViewById(R.id.xListView)).getAdapter().getCount() == 5);
		waitFor("the notice", () -> main.findViewById(R.id.rl_system_notice).getVisibility() == View.VISIBLE);

		// Choosing the second city (index 1) finishes the city list and opens that city's cinemas,
		// titled with the city's name.
		main.findViewById(R.id.rl_city).performClick();
		CityListActivity cities = start(CityListActivity.class, next(main));
		ListView cityList = (ListView) cities.findViewById(R.id.lv_city);
		waitForRows(cityList, 2);
		cityList.performItemClick(null, 1, 1);
		assertTrue(cities.isFinishing());
		ChooseCinemasFromCityActivity cinemas = start(ChooseCinemasFromCityActivity.class, next(cities));
		assertEquals("沈阳市", ((TextView) cinemas.findViewById(R.id.title)).getText().toString());
		ListView cinemaList = (ListView) cinemas.findViewById(R.id.lv_cinema);
		waitForRows(cinemaList, 2);
		// Choosing the first cinema finishes the screen and makes it current: the id becomes 2546
		// and the held cinemaInfo is cleared.
		cinemaList.performItemClick(null, 0, 0);
		assertTrue(cinemas.isFinishing());

		assertEquals("2546", Contant.CinemaInfo.cinemaId);
		assertNull(Contant.CinemaInfo.cinemaInfo);
		// The main screen reloads for the new cinema without a restart: three hot films and no
		// notice.
		waitFor("the films of the new cinema", () -> ((ListView) main.findViewById(R.id.xListView)).getAdapter().getCount() == 3);
		waitFor("the new cinema's notice: none", () -> main.findViewById(R.id.rl_system_notice).getVisibility() == View.GONE);
		assertEquals("示例影院沈阳店", text(main.getWindow().getDecorView(), R.id.tv_title));
		assertEquals("沈阳市", text(main.getWindow().getDecorView(), R.id.tv_city));
		// Idling the main looper runs the work queued on it before the cinema tab's title is read.
		View cinemaTab = main.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("示例影院沈阳店", text(cinemaTab, R.id.tv_title));

		// The choice is saved under CINEMA_ID in the city_name preferences. The statics are then
		// set back to the first cinema and onCreate is run again, as on a restart, and it must
		// restore the saved cinema's id, name and phone and its city id.
		SharedPreferences sp = main.getSharedPreferences("city_name", Context.MODE_PRIVATE);
		assertEquals("2546", sp.getString(Contant.SPKey.CINEMA_ID, null));
		Contant.CityInfo.cityId = "210202";
		Contant.CinemaInfo.cinemaId = "2545";
		Contant.CinemaInfo.cinemaName = "示例影院";
		Contant.CinemaInfo.cinemaTel = "";
		((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
		assertEquals("2546", Contant.CinemaInfo.cinemaId);
		assertEquals("示例影院沈阳店", Contant.CinemaInfo.cinemaName);
		assertEquals("024-80000003", Contant.CinemaInfo.cinemaTel);
		assertEquals("210102", Contant.CityInfo.cityId);
	}

	@Test
	public void cinemasShowingAFilmGiveTheChoiceBackToACallerThatAsks() {
		// The cinema list is started for result with request code 60001. The Intent is taken from
		// the queue and the activity is built from it with host set as the caller, so a tap ends
		// the screen with RESULT_OK and the chosen cinema id in the result Intent.
		ToActivity.goToChooseCinemasForActivity(host, false, "1001");
		assertEquals(60001, shadowOf(host).peekNextStartedActivityForResult().requestCode);
		Intent forResult = shadowOf(host).getNextStartedActivity();
		ChooseCinemasActivity chooseFor = Robolectric.buildActivity(ChooseCinemasActivity.class, forResult).setup().get();
		shadowOf(chooseFor).setCallingActivity(new ComponentName(host, Activity.class));
		ListView listFor = (ListView) chooseFor.findViewById(R.id.lv_cinema);
		waitForRows(listFor, 1);
		listFor.performItemClick(null, 0, 0);
		assertTrue(chooseFor.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(chooseFor).getResultCode());
		assertEquals("2545", shadowOf(chooseFor).getResultIntent().getStringExtra("bundle_key_cinemaid"));
	}

	@Test
	public void onlyAFilmOnSaleOffersItsScheduleAndFailuresAreToldNotShown() {
		// Film 2001 opened from source 2 or 0 hides the buy button.
		for (int from : new int[] { 2, 0 }) {
			ToActivity.goToMovieInfoActivity(host, false, "2001", from);
			assertEquals(View.GONE, start(MovieInfoActivity.class, next(host)).findViewById(R.id.btn_buy).getVisibility());
		}
		// An unknown film id makes the server answer with an error, and its message is shown as a
		// toast.
		ToActivity.goToMovieInfoActivity(host, false, "9999", 1);
		start(MovieInfoActivity.class, next(host));
		waitFor("the server's message", () -> "影片不存在".equals(ShadowToast.getTextOfLatestToast()));

		// With the server stopped the city load fails: the screen shows a generic failure toast
		// and the list never gets an adapter.
		server.stop();
		ToActivity.goToCityListActivity(host, false);
		ListView cities = (ListView) start(CityListActivity.class, next(host)).findViewById(R.id.lv_city);
		waitFor("the failure", () -> "加载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(cities.getAdapter());

		// With no active network the cinema list gives its toast at once, so it is read straight
		// after start with no wait.
		shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ToActivity.goToChooseCinemasActivity(host, false, "1001");
		start(ChooseCinemasActivity.class, next(host));
		assertEquals("网络不可用，请检查网络连接", ShadowToast.getTextOfLatestToast());
	}
}
