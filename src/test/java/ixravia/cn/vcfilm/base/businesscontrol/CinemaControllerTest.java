/*
 * Queries CinemaController for cinema details, films, group cities and cinemas, member offers,
 * grades and recharge info, and checks the beans against the server's data. Each query goes
 * through call, which fails the test if the listener's onFailure ran. Unknown ids therefore show
 * up as beans whose status is error, not as failures. Film dates are checked relative to today.
 */
package ixravia.cn.vcfilm.base.businesscontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;

import org.junit.Test;

import ixravia.cn.vcfilm.base.LibrarySupport;
import ixravia.cn.vcfilm.base.bean.cinemaInfoByID.Cinema;
import ixravia.cn.vcfilm.base.bean.cinemaInfoByID.CinemaInfoByID;
import ixravia.cn.vcfilm.base.bean.cinemaPolicyByCinemaID.CinemaPolicyByCinemaID;
import ixravia.cn.vcfilm.base.bean.cinemaPreferentialByCinemaID.CinemaPreferentialByCinemaID;
import ixravia.cn.vcfilm.base.bean.cinemabygroup.CinemaByGroup;
import ixravia.cn.vcfilm.base.bean.cinemalistgroup.CinemaListGroup;
import ixravia.cn.vcfilm.base.bean.cinemanoticeimages.CinemaNoticeImages;
import ixravia.cn.vcfilm.base.bean.futurefilmbypage.FutureFilmByPage;
import ixravia.cn.vcfilm.base.bean.gradeinfobycinemaid.Grade;
import ixravia.cn.vcfilm.base.bean.gradeinfobycinemaid.GradeInfoByCinemaId;
import ixravia.cn.vcfilm.base.bean.hotFilmByCinemaId.Data;
import ixravia.cn.vcfilm.base.bean.hotFilmByCinemaId.HotFilmByCinemaId;
import ixravia.cn.vcfilm.base.bean.promotionandredpackage.PromotionAndRedPackage;
import ixravia.cn.vcfilm.base.bean.serviceByCinemaID.ServiceByCinemaID;
import ixravia.cn.vcfilm.base.bean.ticketcitygroup.TicketCityGroup;
import ixravia.cn.vcfilm.base.bean.torecharge.RechargeInfo;
import ixravia.cn.vcfilm.base.bean.torecharge.ToRecharge;

/** Job 1: the cinema and film queries of CinemaController, answered from the seed. */
public class CinemaControllerTest extends LibrarySupport {

	@Test
	public void cinemaDetails() {
		Cinema cinema = call(CinemaInfoByID.class, l -> CinemaController.getCinemaInfoByID("2545", l)).getCinema();
		assertEquals("示例影院", cinema.getCname());
		assertEquals("30", cinema.getSellTopTime());
		assertEquals("停车", call(ServiceByCinemaID.class, l -> CinemaController.getServiceByCinemaID("2545", l)).getCinemaServices().get(0).getName());
		assertEquals(2, call(CinemaPolicyByCinemaID.class, l -> CinemaController.getCinemaPolicyByCinemaID("2545", l)).getPolicyList().size());
		assertEquals("周二会员日", call(CinemaPreferentialByCinemaID.class, l -> CinemaController.getCinemaPreferentialByCinemaID("2545", l)).getPreferentialList().get(0).getTitle());
		CinemaNoticeImages notices = call(CinemaNoticeImages.class, l -> CinemaController.getCinemaNoticeImages("2545", l));
		// The notice images carry a relative image path and link to promotion 21.
		assertEquals("images/notice/11.jpg", notices.getImgList().get(0).getFaceUrl());
		assertEquals("21", notices.getPromotions().get(0).getId());
		assertEquals(1, notices.getActivityFocus().size());
		// An unknown cinema still succeeds at the HTTP level and reports error in its status.
		assertEquals("error", call(CinemaInfoByID.class, l -> CinemaController.getCinemaInfoByID("9999", l)).getStatus());
	}

	@Test
	public void filmsOfTheCinema() {
		HotFilmByCinemaId hot = call(HotFilmByCinemaId.class, l -> CinemaController.getHotFilmByCinemaId("2545", l));
		// The third of the cinema's three hot films plays from tomorrow and ends five days from
		// today.
		assertEquals(3, hot.getData().size());
		Data panda = hot.getData().get(2);
		assertEquals("熊猫快跑", panda.getChname());
		assertEquals(LocalDate.now().plusDays(1).toString(), panda.getPlayTime());
		assertTrue(panda.getEndTime().startsWith(LocalDate.now().plusDays(5).toString()));
		// Page 2 with one film per page holds the second upcoming film, shown 20 days ahead.
		FutureFilmByPage second = call(FutureFilmByPage.class, l -> CinemaController.getFutureFilmByPage("2545", "2", "1", l));
		assertEquals("冰雪奇旅", second.getData().get(0).getChname());
		assertEquals(LocalDate.now().plusDays(20).toString(), second.getData().get(0).getFshowtime());
	}

	@Test
	public void groupCitiesCinemasAndMemberOffers() {
		assertEquals("大连市", call(TicketCityGroup.class, l -> CinemaController.getTicketCityGroup("102", l)).getData().get(0).getCityName());
		// Group 102's second cinema is checked by its phone number.
		assertEquals("024-80000003", call(CinemaByGroup.class, l -> CinemaController.getCinemaByGroup("102", l)).getCinemas().get(1).getCinemaTel());
		assertEquals("示例影院沈阳店", call(CinemaListGroup.class, l -> CinemaController.getCinemaListGroup("102", "210102", l)).getData().get(0).getCname());
		// Member 10001 has both a promotion and a red package flagged 1; with no member, the
		// red-package flag is 0.
		PromotionAndRedPackage offers = call(PromotionAndRedPackage.class, l -> CinemaController.getPromotionAndRedPackage("10001", l));
		assertEquals("1", offers.getPromotion());
		assertEquals("1", offers.getRedpackage());
		assertEquals("0", call(PromotionAndRedPackage.class, l -> CinemaController.getPromotionAndRedPackage(null, l)).getRedpackage());
		// The grade list's second entry is the gold card, whose second rule has value 9.
		Grade gold = call(GradeInfoByCinemaId.class, l -> CinemaController.getGradeInfoByCinemaId("2545", "0", l)).getGrade().get(1);
		assertEquals("金卡", gold.getGradeName());
		assertEquals("9", gold.getGradeRule().get(1).getDictionaryValue());
		// Recharge info for the member at cinema 2545 gives balance 200.00 and minimum 50; at
		// cinema 2546 the same member gets error.
		RechargeInfo recharge = call(ToRecharge.class, l -> CinemaController.toRecharge("10001", "2545", "50001", "0", l)).getRecharge();
		assertEquals("200.00", recharge.getBalance());
		assertEquals("50", recharge.getMinRechargeMoney());
		assertEquals("error", call(ToRecharge.class, l -> CinemaController.toRecharge("10001", "2546", "50001", "0", l)).getStatus());
	}
}
