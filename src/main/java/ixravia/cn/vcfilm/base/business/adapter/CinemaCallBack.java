/*
 * Declares twenty typed entry points, one for each cinema-side reply bean, through which parsed
 * replies reach a screen. Unlike FilmCallBack, each parameter already has its bean type, so an
 * implementer needs no cast. Every implementing class must provide all twenty methods, even if a
 * screen uses only a few of them. Adding a method here forces a change in every implementer.
 */
package ixravia.cn.vcfilm.base.business.adapter;

import ixravia.cn.vcfilm.base.bean.TicketCity;
import ixravia.cn.vcfilm.base.bean.areabycity.AreaByCity;
import ixravia.cn.vcfilm.base.bean.bookingSeat.BookingSeat;
import ixravia.cn.vcfilm.base.bean.cinemaInfoByID.CinemaInfoByID;
import ixravia.cn.vcfilm.base.bean.cinemaListByCityIdAndFilmId.CinemaListByCityIdAndFilmId;
import ixravia.cn.vcfilm.base.bean.cinemaMemberCardByCinemaID.CinemaMemberCardByCinemaID;
import ixravia.cn.vcfilm.base.bean.cinemaOfflineCard.CinemaOfflineCard;
import ixravia.cn.vcfilm.base.bean.cinemaPolicyByCinemaID.CinemaPolicyByCinemaID;
import ixravia.cn.vcfilm.base.bean.cinemaPreferentialByCinemaID.CinemaPreferentialByCinemaID;
import ixravia.cn.vcfilm.base.bean.cinemabygroup.CinemaByGroup;
import ixravia.cn.vcfilm.base.bean.cinemalistgroup.CinemaListGroup;
import ixravia.cn.vcfilm.base.bean.cinemanoticeimages.CinemaNoticeImages;
import ixravia.cn.vcfilm.base.bean.futurefilmbypage.FutureFilmByPage;
import ixravia.cn.vcfilm.base.bean.hotFilmByCinemaId.HotFilmByCinemaId;
import ixravia.cn.vcfilm.base.bean.hotfilmbypage.HotFilmByPage;
import ixravia.cn.vcfilm.base.bean.promotionandredpackage.PromotionAndRedPackage;
import ixravia.cn.vcfilm.base.bean.redpackagecinemas.RedPackageCinemas;
import ixravia.cn.vcfilm.base.bean.serviceByCinemaID.ServiceByCinemaID;
import ixravia.cn.vcfilm.base.bean.startpic.StartPic;
import ixravia.cn.vcfilm.base.bean.ticketcitygroup.TicketCityGroup;

/**
 * CinemaControl 把解析好的回复交给对应的 show 方法（主线程）。
 */
public interface CinemaCallBack {

    void showTicketCity(TicketCity ticketCity);

    /**
     * The bean is the cinema list by city and film id; the list by city alone comes through
     * FilmCallBack.showCinemaListByCityId, as an Object.
     */
    void showCinemaListByCityIdAndFilmId(CinemaListByCityIdAndFilmId cinemaListByCityIdAndFilmId);

    void showHotFilmByCinemaId(HotFilmByCinemaId hotFilmByCinemaId);

    /**
     * The paged lists of coming and hot films arrive here, while the unpaged ones, showFutureFilm
     * and showHotFilmByCityId, go through FilmCallBack.
     */
    void showFutureFilmByPage(FutureFilmByPage futureFilmByPage);

    void showHotFilmByPage(HotFilmByPage hotFilmByPage);

    void showPromotionAndRedPackage(PromotionAndRedPackage promotionAndRedPackage);

    void showCinemaNoticeImages(CinemaNoticeImages cinemaNoticeImages);

    void showStartPic(StartPic startPic);

    void showAreaByCity(AreaByCity areaByCity);

    void showRedPackageCinemas(RedPackageCinemas redPackageCinemas);

    void showCinemaOfflineCard(CinemaOfflineCard cinemaOfflineCard);

    void showCinemaInfoByID(CinemaInfoByID cinemaInfoByID);

    void showBookingSeat(BookingSeat bookingSeat);

    void showCinemaMemberCardByCinemaID(CinemaMemberCardByCinemaID cinemaMemberCardByCinemaID);

    void showServiceByCinemaID(ServiceByCinemaID serviceByCinemaID);

    void showCinemaPolicyByCinemaID(CinemaPolicyByCinemaID cinemaPolicyByCinemaID);

    void showCinemaPreferentialByCinemaID(CinemaPreferentialByCinemaID cinemaPreferentialByCinemaID);

    /**
     * The three group methods, for ticket cities, the cinema list and cinemas by group, take their
     * own beans, separate from those of showTicketCity and the other cinema lists.
     */
    void showTicketCityGroup(TicketCityGroup ticketCityGroup);

    void showCinemaListGroup(CinemaListGroup cinemaListGroup);

    void showCinemaByGroup(CinemaByGroup cinemaByGroup);
}
