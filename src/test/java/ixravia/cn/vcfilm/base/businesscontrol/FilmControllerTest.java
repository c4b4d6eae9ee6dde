/*
 * Drives FilmController through one chain of calls. The evening show picked from tomorrow's
 * schedule supplies the plan id for the seat map and for both price queries, so these steps must
 * stay in this order.
 */
package ixravia.cn.vcfilm.base.businesscontrol;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import ixravia.cn.vcfilm.base.LibrarySupport;
import ixravia.cn.vcfilm.base.bean.allSeat.AllSeat;
import ixravia.cn.vcfilm.base.bean.allSeat.Seat;
import ixravia.cn.vcfilm.base.bean.bookingSeat.BookingSeat;
import ixravia.cn.vcfilm.base.bean.filmPlan.FilmPlan;
import ixravia.cn.vcfilm.base.bean.filmPlan.PlanList;
import ixravia.cn.vcfilm.base.bean.viewFilmInfo.ViewFilmInfo;

/** Job 2: film, schedule and seat queries of FilmController. */
public class FilmControllerTest extends LibrarySupport {

	@Test
	public void filmPlansSeatsAndPrice() {
		ViewFilmInfo film = call(ViewFilmInfo.class, l -> FilmController.getViewFilmInfo("1001", l));
		assertEquals("星河远航", film.getFilm().getChname());
		assertEquals(2, film.getPicList().size());

		List<PlanList> plans = call(FilmPlan.class, l -> FilmController.getFilmPlan("1001", "2545", tomorrow(), "10001", null, l)).getData().getPlanList();
		assertEquals(3, plans.size());
		// Taking index 2 as the evening show relies on the plans coming back sorted by start time,
		// with the latest of the three last.
		PlanList evening = plans.get(2);
		assertEquals("19:30", evening.getPlaytime());
		// An end at 21:38 after a 19:30 start is 128 minutes of showing.
		assertEquals("21:38", evening.getEndtime());
		assertEquals("3", evening.getPlayTimeShow());
		assertEquals("1号厅", evening.getHallName());
		assertEquals("0", evening.getIsSale());
		// The date is two days ahead on the JVM's local clock, for film 1003. The check is that
		// such a day yields an empty plan list rather than a failure.
		String noPlans = java.time.LocalDate.now().plusDays(2).toString();
		assertEquals(0, call(FilmPlan.class, l -> FilmController.getFilmPlan("1003", "2545", noPlans, "", null, l)).getData().getPlanList().size());

		// Seat ids read row-col, so 5-5 is row 5, seat 5. The map must hold all 80 places whatever
		// their status.
		List<Seat> seats = call(AllSeat.class, l -> FilmController.getAllSeat(evening.getPlanId(), l)).getSeats();
		assertEquals(80, seats.size());
		assertEquals("1", seats.stream().filter(s -> s.getSeatId().equals("5-5")).findFirst().get().getSeatStatus());
		assertEquals("0", seats.get(0).getSeatStatus());

		BookingSeat member = call(BookingSeat.class, l -> FilmController.getFilmSeatPrice("10001", evening.getPlanId(), null, "2545", null, "50001", "", l));
		assertEquals("45", member.getPromotionPrice());
		assertEquals("1", member.getBalancePassword());
		// Adding card number 8800001 and 2 in the last slot makes the reply carry that card's
		// 300.00 balance, the figure the physical-card test also reads.
		BookingSeat offline = call(BookingSeat.class, l -> FilmController.getFilmSeatPrice("10001", evening.getPlanId(), "8800001", "2545", null, "50001", "2", l));
		assertEquals("300.00", offline.getBalance());
	}
}
