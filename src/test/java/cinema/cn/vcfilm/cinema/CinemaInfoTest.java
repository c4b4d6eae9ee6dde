/*
 * Checks the cinema detail screen, the group's phone list and the map screen against the server,
 * launching each through ToActivity. The detail test reads the name, address, both phones and
 * three lists for cinema 2545 and taps the second phone. It then opens 2546, which has one phone
 * and no services. dialled pops the next started intent, checks that it is a dial action and
 * returns its number, so each click is checked once. The map test clicks the address and builds
 * the map activity from the intent that click started.
 */
package cinema.cn.vcfilm.cinema;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.ServerSupport;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.ui.activity.BaiduMapActivity;
import cinema.cn.vcfilm.ui.activity.CinemaOfInfoActivity;
import cinema.cn.vcfilm.ui.activity.CinemaTelGroupActivity;

/** Cinema details, the group's phone numbers and the map screen reached from the address. */
public class CinemaInfoTest extends ServerSupport {
	/**
	 * Pops rather than peeks, so each call uses up one started activity; a second call after one
	 * click gets null and fails on getAction.
	 */
	static String dialled(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, i.getAction());
		return i.getData().toString();
	}

	@Test
	public void job8_cinemaDetailsAndDialling() {
		CinemaOfInfoActivity a = launch(CinemaOfInfoActivity.class, h -> ToActivity.goToCinemaOfInfoActivity(h, false, "2545"));
		// Waiting on the name makes sure the detail reply has been applied before the other fields
		// are read.
		waitFor("the cinema", () -> text(a, R.id.tv_cinema_name).equals("示例影院"));
		assertEquals("大连市中山区示例路1号", text(a, R.id.tv_cinema_address));
		assertEquals("0411-80000001", text(a, R.id.tv_tel1));
		assertEquals("0411-80000002", text(a, R.id.tv_tel2));
		// The second phone row shows only when the cinema has a second number; cinema 2546 below
		// checks the GONE case.
		assertEquals(View.VISIBLE, a.findViewById(R.id.rl_tel2).getVisibility());
		ListView services = a.findViewById(R.id.lv_characteristic), policies = a.findViewById(R.id.lv_member_policy),
				discounts = a.findViewById(R.id.lv_discount);
		// The three lists fill separately, so one wait covers all three counts before any row is
		// read.
		waitFor("the lists", () -> services.getCount() == 2 && policies.getCount() == 2 && discounts.getCount() == 1);
		// Asking the adapter for row 1 gives the second service's view without the list being laid
		// out.
		View s = services.getAdapter().getView(1, null, services);
		assertEquals("3D眼镜", ((TextView) s.findViewById(R.id.tv_name)).getText().toString());
		// The logo loads by itself after the text, hence a separate wait.
		waitFor("the logo", () -> ((ImageView) a.findViewById(R.id.iv_icon)).getDrawable() != null);
		a.findViewById(R.id.tv_tel2).performClick();
		assertEquals("tel:0411-80000002", dialled(a));

		// 沈阳店 has one phone number and no services
		CinemaOfInfoActivity b = launch(CinemaOfInfoActivity.class, h -> ToActivity.goToCinemaOfInfoActivity(h, false, "2546"));
		waitFor("the cinema", () -> text(b, R.id.tv_tel1).equals("024-80000003"));
		assertEquals(View.GONE, b.findViewById(R.id.rl_tel2).getVisibility());
		assertEquals(0, ((ListView) b.findViewById(R.id.lv_characteristic)).getCount());
	}

	@Test
	public void job9_theGroupsPhoneNumbers() {
		CinemaTelGroupActivity a = launch(CinemaTelGroupActivity.class, h -> ToActivity.goToCinemaTelGroupActivity(h, false));
		ListView lv = a.findViewById(R.id.ll_cinema_tel);
		waitFor("the cinemas", () -> lv.getAdapter() != null);
		// The group has three cinemas; row 1 is the 沈阳店 branch, whose one number is checked below.
		assertEquals(3, lv.getCount());
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("示例影院沈阳店", ((TextView) row.findViewById(R.id.tv_cinema_name)).getText().toString());
		assertEquals("024-80000003", ((TextView) row.findViewById(R.id.tv_cinema_tel)).getText().toString());
		// The row view, its position and its id are all passed, so the item click handler sees
		// what a real tap on row 1 would give it.
		lv.performItemClick(row, 1, 1);
		assertEquals("tel:024-80000003", dialled(a));
	}

	@Test
	public void job10_theCinemasAddressOpensItsMap() {
		CinemaOfInfoActivity info = launch(CinemaOfInfoActivity.class, h -> ToActivity.goToCinemaOfInfoActivity(h, false, "2545"));
		waitFor("the cinema", () -> text(info, R.id.tv_cinema_address).length() > 0);
		info.findViewById(R.id.tv_cinema_address).performClick();
		// Building the map screen from the intent the address click started carries over its
		// extras for the name, address and location.
		BaiduMapActivity a = Robolectric.buildActivity(BaiduMapActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
		assertEquals("示例影院", text(a, R.id.tv_cinema_name));
		assertEquals("大连市中山区示例路1号", text(a, R.id.tv_cinema_address));
		// Longitude and latitude appear to four decimals in one label, separated by two spaces.
		assertEquals("经度:121.6147  纬度:38.9140", text(a, R.id.tv_location));
	}
}
