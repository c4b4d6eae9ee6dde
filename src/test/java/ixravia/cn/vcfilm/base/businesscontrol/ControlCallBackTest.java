/*
 * Builds each CinemaControl and FilmControl request with a recorder in place of the callback. It
 * checks that every parsed bean reaches the method named show plus the bean's class name. The
 * recorder is a dynamic proxy writing into a map that both callbacks share, so the map's size
 * counts the distinct methods called: 20 cinema beans and 7 film beans make 27. A second test
 * makes the requests fail and checks that the same methods then receive null.
 */
package ixravia.cn.vcfilm.base.businesscontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import ixravia.cn.vcfilm.base.LibrarySupport;
import ixravia.cn.vcfilm.base.bean.FutureFilm;
import ixravia.cn.vcfilm.base.bean.TicketCity;
import ixravia.cn.vcfilm.base.bean.allSeat.AllSeat;
import ixravia.cn.vcfilm.base.bean.allSeatFromVC.AllSeatFromVC;
import ixravia.cn.vcfilm.base.bean.areabycity.AreaByCity;
import ixravia.cn.vcfilm.base.bean.bookingSeat.BookingSeat;
import ixravia.cn.vcfilm.base.bean.cinemaInfoByID.CinemaInfoByID;
import ixravia.cn.vcfilm.base.bean.cinemaListByCityId.CinemaListByCityId;
import ixravia.cn.vcfilm.base.bean.cinemaListByCityIdAndFilmId.CinemaListByCityIdAndFilmId;
import ixravia.cn.vcfilm.base.bean.cinemaMemberCardByCinemaID.CinemaMemberCardByCinemaID;
import ixravia.cn.vcfilm.base.bean.cinemaOfflineCard.CinemaOfflineCard;
import ixravia.cn.vcfilm.base.bean.cinemaPolicyByCinemaID.CinemaPolicyByCinemaID;
import ixravia.cn.vcfilm.base.bean.cinemaPreferentialByCinemaID.CinemaPreferentialByCinemaID;
import ixravia.cn.vcfilm.base.bean.cinemabygroup.CinemaByGroup;
import ixravia.cn.vcfilm.base.bean.cinemalistgroup.CinemaListGroup;
import ixravia.cn.vcfilm.base.bean.cinemanoticeimages.CinemaNoticeImages;
import ixravia.cn.vcfilm.base.bean.filmPlan.FilmPlan;
import ixravia.cn.vcfilm.base.bean.futurefilmbypage.FutureFilmByPage;
import ixravia.cn.vcfilm.base.bean.hotFilmByCinemaId.HotFilmByCinemaId;
import ixravia.cn.vcfilm.base.bean.hotFilmByCityId.HotFilmByCityId;
import ixravia.cn.vcfilm.base.bean.hotfilmbypage.HotFilmByPage;
import ixravia.cn.vcfilm.base.bean.promotionandredpackage.PromotionAndRedPackage;
import ixravia.cn.vcfilm.base.bean.redpackagecinemas.RedPackageCinemas;
import ixravia.cn.vcfilm.base.bean.serviceByCinemaID.ServiceByCinemaID;
import ixravia.cn.vcfilm.base.bean.startpic.StartPic;
import ixravia.cn.vcfilm.base.bean.ticketcitygroup.TicketCityGroup;
import ixravia.cn.vcfilm.base.bean.viewFilmInfo.ViewFilmInfo;
import ixravia.cn.vcfilm.base.business.adapter.CinemaCallBack;
import ixravia.cn.vcfilm.base.business.adapter.FilmCallBack;

/** Job 5: CinemaControl and FilmControl hand each parsed bean to the callback method named after it. */
public class ControlCallBackTest extends LibrarySupport {

	/** A callback of the given interface that keeps what each show... method received, by method name. */
	private static <C> C recorder(Class<C> type, Map<String, Object> got) {
		// Each callback method takes one argument; the proxy stores it under the method's name and
		// returns null.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			got.put(method.getName(), args[0]);
			return null;
		}));
	}

	private static void assertDelivered(Map<String, Object> got, Class<?> bean, String status) throws Exception {
		// Looks up the entry for show plus the bean's simple name, for example showCinemaInfoByID
		// for CinemaInfoByID.
		Object result = got.get("show" + bean.getSimpleName());
		// The exact class is required, so a subclass or a different bean fails here.
		assertEquals(bean, result.getClass());
		// When a status is given, it is read through the bean's getStatus by reflection.
		if (status != null) assertEquals(bean.getSimpleName(), status, bean.getMethod("getStatus").invoke(result));
	}

	@Test
	public void eachBeanReachesItsShowMethod() throws Exception {
		// Each row is a bean class followed by its string arguments, at most ten.
		Object[][] cinemaCalls = {
				{TicketCity.class}, {CinemaListByCityIdAndFilmId.class, "210202", "1001"}, {HotFilmByCinemaId.class, "2545"},
				{FutureFilmByPage.class, "2545", "1", "10"}, {HotFilmByPage.class, "210202", "1", "10"}, {PromotionAndRedPackage.class, "10001"},
				{CinemaNoticeImages.class, "2545"}, {StartPic.class}, {AreaByCity.class, "210202"}, {RedPackageCinemas.class, "10001", "701"},
				{CinemaOfflineCard.class, "2545"}, {BookingSeat.class, "10001", "310202", "", "2545"}, {CinemaInfoByID.class, "2545"},
				{CinemaMemberCardByCinemaID.class, "2545"}, {ServiceByCinemaID.class, "2545"}, {CinemaPolicyByCinemaID.class, "2545"},
				{CinemaPreferentialByCinemaID.class, "2545"}, {TicketCityGroup.class, "102"}, {CinemaListGroup.class, "102", "210202"},
				{CinemaByGroup.class, "102"}};
		Map<String, Object> got = new HashMap<>();
		CinemaCallBack cinemaCallBack = recorder(CinemaCallBack.class, got);
		for (Object[] c : cinemaCalls) {
			// Arguments are copied into ten slots so that every request uses the same constructor,
			// with unused slots null. For example, {HotFilmByCinemaId.class, "2545"} gives a[0] =
			// "2545" and null in a[1] to a[9].
			String[] a = new String[10];
			for (int i = 1; i < c.length; i++) a[i - 1] = (String) c[i];
			new CinemaControl<>((Class<?>) c[0], a[0], a[1], a[2], a[3], a[4], a[5], a[6], a[7], a[8], a[9], cinemaCallBack);
		}
		FilmCallBack filmCallBack = recorder(FilmCallBack.class, got);
		// FilmControl is built with a different number of arguments for each film bean.
		new FilmControl<>(ViewFilmInfo.class, "1001", filmCallBack);
		new FilmControl<>(HotFilmByCityId.class, filmCallBack);
		new FilmControl<>(FutureFilm.class, filmCallBack);
		new FilmControl<>(CinemaListByCityId.class, "210202", filmCallBack);
		new FilmControl<>(FilmPlan.class, "1001", "2545", tomorrow(), "10001", filmCallBack);
		new FilmControl<>(AllSeatFromVC.class, "310202", filmCallBack);
		new FilmControl<>(AllSeat.class, "310202", filmCallBack);
		// A repeated method name would overwrite its entry, so 27 keys means every request
		// answered through its own method.
		waitFor("27 callbacks", () -> got.size() == 27);

		for (Object[] c : cinemaCalls) {
			assertDelivered(got, (Class<?>) c[0], "ok");
		}
		for (Class<?> c : new Class<?>[] {ViewFilmInfo.class, HotFilmByCityId.class, FutureFilm.class, CinemaListByCityId.class, FilmPlan.class, AllSeatFromVC.class, AllSeat.class}) {
			assertDelivered(got, c, "ok");
		}
		// Spot-checks content beyond the status for one cinema bean and one film bean.
		assertEquals("示例影院", ((CinemaInfoByID) got.get("showCinemaInfoByID")).getCinema().getCname());
		assertEquals("星河远航", ((ViewFilmInfo) got.get("showViewFilmInfo")).getFilm().getChname());
	}

	@Test
	public void aFailedRequestReachesItsShowMethodAsNull() {
		System.setProperty("https.proxyPort", "1");// 服务器连不上
		Map<String, Object> got = new HashMap<>();
		// A failed request still calls its show method, passing null.
		new CinemaControl<>(CinemaInfoByID.class, "2545", recorder(CinemaCallBack.class, got));
		new FilmControl<>(ViewFilmInfo.class, "1001", recorder(FilmCallBack.class, got));
		waitFor("2 callbacks", () -> got.size() == 2);
		for (String show : new String[] {"showCinemaInfoByID", "showViewFilmInfo"}) {
			// containsKey tells a null delivery apart from no call at all, since the map stores
			// null values.
			assertTrue(show, got.containsKey(show));
			assertNull(show, got.get(show));
		}
	}
}
