/*
 * Runs the home tab of MainActivity against the shared server, checking the hot and upcoming film
 * rows, the banner gallery and its dots, the system notice, and the Intents that row buttons,
 * banners and the cinema tab start. startMain fixes cinema 2545 before building the activity and
 * waits for the hot list, so each test begins on a filled list. Some tests then change
 * Contant.CinemaInfo.cinemaId and call TabHotFm's refresh methods directly, as a pull gesture
 * would.
 */
package cinema.cn.vcfilm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.ServerSupport;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.city.model.JSInterface;
import cinema.cn.vcfilm.ui.activity.CinemaPartyActivity;
import cinema.cn.vcfilm.ui.activity.MainActivity;
import cinema.cn.vcfilm.ui.activity.MovieInfoActivity;
import cinema.cn.vcfilm.ui.activity.PlanActivity;
import cinema.cn.vcfilm.ui.adapter.HotFilmListViewAdapter;
import cinema.cn.vcfilm.ui.fragment.TabHotFm;
import ixravia.cn.vcfilm.base.bean.hotFilmByCinemaId.Data;

/** The home tab (TabHotFm in MainActivity, as goToMainActivity starts it) and the cinema tab. */
public class HomeTabTest extends ServerSupport {
	private MainActivity main;
	private ListView hot;

	@Before
	public void startMain() {
		// The static cinema id is set before the activity is built, since the first load uses it
		// and other tests change it.
		Contant.CinemaInfo.cinemaId = "2545";
		Contant.CinemaInfo.cinemaName = "示例影院";
		main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
		main.findViewById(R.id.rl_hot).performClick();// TabHotFm keeps the chosen tab in a static field
		hot = (ListView) main.findViewById(R.id.xListView);
		// The count includes two items that are not films, so more than 2 means at least one film
		// row has arrived.
		waitFor("the hot films", () -> hot.getAdapter().getCount() > 2);
	}

	/** Row i of a list (after its pull header), bound by the list's adapter. */
	static View row(ListView list, int i) {
		// Position 0 is the header, hence i + 1. A null convertView makes getView inflate a fresh
		// row, so the result does not depend on what the list has laid out.
		return list.getAdapter().getView(i + 1, null, list);
	}

	/**
	 * Only VISIBLE counts; INVISIBLE and GONE both count as hidden.
	 */
	static boolean shown(View v, int id) {
		return v.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/**
	 * The fragment in fl_content is TabHotFm only while the home tab is in front.
	 */
	private TabHotFm hotFm() {
		return (TabHotFm) main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
	}

	@Test
	public void hotFilmsOfTheCinemaThenAnEmptyCinemaOnPullToRefresh() {
		// Three films plus the two extra items; the empty cinema later gives 0 + 2 = 2.
		assertEquals(3 + 2, hot.getAdapter().getCount());
		View first = row(hot, 0);
		assertEquals("星河远航", text(first, R.id.tv_film_name));
		assertEquals("8.6分", text(first, R.id.tv_score));
		assertEquals("2D", text(first, R.id.tv_format));
		assertEquals("一次穿越星海的归乡之旅", text(first, R.id.tv_description));
		assertEquals("类型    2D/3D", text(first, R.id.tv_pixtype));
		// The first film is on sale: it shows buy, with neither pre-sale nor the new icon, while
		// the third shows the opposite.
		assertTrue(shown(first, R.id.tv_buy) && !shown(first, R.id.tv_pre_sale) && !shown(first, R.id.tv_new_icon));
		View second = row(hot, 1);
		assertEquals("会员日特惠", text(second, R.id.tv_promotion));
		View third = row(hot, 2);
		assertTrue(shown(third, R.id.tv_new_icon) && shown(third, R.id.tv_pre_sale) && !shown(third, R.id.tv_buy));
		// An adapter over a bare Data with no type id still binds its row, with an empty format.
		Data untyped = new Data();// a film with no type id
		untyped.setChname("无名");
		View row = new HotFilmListViewAdapter(main, Arrays.asList(untyped)).getView(0, null, hot);
		assertEquals("", text(row, R.id.tv_format));

		// Cinema 2547 has no hot films, so onRefresh leaves only the two extra items and raises a
		// toast saying there are none.
		Contant.CinemaInfo.cinemaId = "2547";
		hotFm().onRefresh();
		waitFor("the empty list", () -> hot.getAdapter().getCount() == 2);
		assertEquals("暂无热映影片", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bannersFollowTheSelectionTheNoticeClosesAndABannerOpensItsPage() {
		Gallery gallery = (Gallery) main.findViewById(R.id.focusGallery);
		LinearLayout dots = (LinearLayout) main.findViewById(R.id.ll_focus_indicator_container);
		// the gallery may still hold an earlier instance's banners (TabHotFm keeps them in a static field)
		waitFor("the banners and their dots", () -> gallery.getAdapter().getCount() == 3 && dots.getChildCount() == 3);
		assertTrue(shown(main.getWindow().getDecorView(), R.id.fl_gallery));
		// Selecting banner 2 marks dot 2 with ic_focus_select and puts the others back to
		// ic_focus; the change is awaited before it is checked.
		gallery.setSelection(2);
		waitFor("the third dot", () -> shadowOf(((ImageView) dots.getChildAt(2)).getDrawable()).getCreatedFromResId() == R.drawable.ic_focus_select);
		assertEquals(R.drawable.ic_focus, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());

		assertEquals("系统维护通知：本周四凌晨2点至4点暂停在线售票", text(main.getWindow().getDecorView(), R.id.tv_system_notice));
		// Closing the notice hides its whole row with GONE.
		main.findViewById(R.id.iv_close).performClick();
		assertEquals(View.GONE, main.findViewById(R.id.rl_system_notice).getVisibility());

		// Tapping banner 1 opens CinemaPartyActivity with a relative page URL built from the
		// cinema id and that banner's promotion id.
		gallery.performItemClick(gallery.getSelectedView(), 1, 1);
		Intent party = shadowOf(main).getNextStartedActivity();
		assertEquals(CinemaPartyActivity.class.getName(), party.getComponent().getClassName());
		assertEquals("promotionInfo?cinemaId=2545&promotionId=21", party.getStringExtra("bundle_key_url"));
	}

	@Test
	public void upcomingFilmsByDateReplaceTheRabbitAndReloadOnPull() {
		// The upcoming tab shows the rabbit until its list fills, then hides the rabbit and the
		// hot list and shows the second list.
		main.findViewById(R.id.rl_upcoming).performClick();
		ListView upcoming = (ListView) main.findViewById(R.id.xListView2);
		View rabbit = main.findViewById(R.id.iv_rabbit);
		assertEquals(View.VISIBLE, rabbit.getVisibility());
		waitFor("the upcoming films", () -> upcoming.getAdapter().getCount() > 2);
		assertEquals(View.GONE, rabbit.getVisibility());
		assertEquals(View.VISIBLE, upcoming.getVisibility());
		assertEquals(View.GONE, hot.getVisibility());
		View first = row(upcoming, 0), second = row(upcoming, 1);
		assertEquals("长河落日", text(first, R.id.tv_film_name));
		assertTrue(shown(first, R.id.rl_date) && shown(second, R.id.rl_date));
		// Both rows carry a date header, and the first row's date sorts before the second's as
		// strings compare.
		assertTrue(text(first, R.id.tv_date).compareTo(text(second, R.id.tv_date)) < 0);

		// onRefresh2 reloads the upcoming list; cinema 9999 makes the server answer with an error
		// shown as a toast.
		Contant.CinemaInfo.cinemaId = "9999";
		hotFm().onRefresh2();
		waitFor("the reload", () -> "影院不存在".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void rowActionsOpenTheScheduleOrTheFilmDetails() {
		// Buy on row 0 opens the schedule for cinema 2545 and film 1001; pre-sale on row 2 opens
		// it for film 1003.
		row(hot, 0).findViewById(R.id.tv_buy).performClick();
		Intent plan = shadowOf(main).getNextStartedActivity();
		assertEquals(PlanActivity.class.getName(), plan.getComponent().getClassName());
		assertEquals("2545", plan.getStringExtra("bundle_key_cinemaid"));
		assertEquals("1001", plan.getStringExtra("bundle_key_filmid"));
		row(hot, 2).findViewById(R.id.tv_pre_sale).performClick();
		assertEquals("1003", shadowOf(main).getNextStartedActivity().getStringExtra("bundle_key_filmid"));
		// Tapping the body of a hot row opens the details with source 1, the source that keeps the
		// buy button; upcoming rows pass 2.
		row(hot, 1).findViewById(R.id.ll_item).performClick();
		Intent info = shadowOf(main).getNextStartedActivity();
		assertEquals(MovieInfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals("1002", info.getStringExtra("bundle_key_filmid"));
		assertEquals(1, info.getIntExtra("bundle_key_form_into_movieinfo", -1));

		main.findViewById(R.id.rl_upcoming).performClick();
		ListView upcoming = (ListView) main.findViewById(R.id.xListView2);
		waitFor("the upcoming films", () -> upcoming.getAdapter().getCount() > 2);
		row(upcoming, 0).findViewById(R.id.ll_item).performClick();
		info = shadowOf(main).getNextStartedActivity();
		assertEquals("2001", info.getStringExtra("bundle_key_filmid"));
		assertEquals(2, info.getIntExtra("bundle_key_form_into_movieinfo", -1));
	}

	@Test
	public void cinemaTabShowsTheCinemaAndLeadsToItsScheduleAsTheJsInterfaceDoes() {
		// Idling the main looper lets the tab switch and its binding run before the title is read.
		main.findViewById(R.id.rl_menu_cinema).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("示例影院", text(main.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView(), R.id.tv_title));
		main.findViewById(R.id.btn_plan).performClick();
		Intent tab = shadowOf(main).getNextStartedActivity();
		// A JSInterface on the same activity must start the same screen, with the same cinema and
		// film extras, as the tab's plan button. The two Intents are taken in the order they were
		// started, since each get removes one.
		new JSInterface(main).goToPlanActivity();
		Intent js = shadowOf(main).getNextStartedActivity();
		assertEquals(PlanActivity.class.getName(), tab.getComponent().getClassName());
		assertEquals(js.getComponent(), tab.getComponent());
		assertEquals("2545", tab.getStringExtra("bundle_key_cinemaid"));
		assertEquals(js.getStringExtra("bundle_key_cinemaid"), tab.getStringExtra("bundle_key_cinemaid"));
		assertEquals(js.getStringExtra("bundle_key_filmid"), tab.getStringExtra("bundle_key_filmid"));
	}
}
