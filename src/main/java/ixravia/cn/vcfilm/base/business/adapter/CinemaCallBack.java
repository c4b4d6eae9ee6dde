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
 * 每个方法默认什么也不做，只需实现所发请求对应的那个。
 */
public interface CinemaCallBack {

    default void showTicketCity(TicketCity ticketCity) {
    }

    default void showCinemaListByCityIdAndFilmId(CinemaListByCityIdAndFilmId cinemaListByCityIdAndFilmId) {
    }

    default void showHotFilmByCinemaId(HotFilmByCinemaId hotFilmByCinemaId) {
    }

    default void showFutureFilmByPage(FutureFilmByPage futureFilmByPage) {
    }

    default void showHotFilmByPage(HotFilmByPage hotFilmByPage) {
    }

    default void showPromotionAndRedPackage(PromotionAndRedPackage promotionAndRedPackage) {
    }

    default void showCinemaNoticeImages(CinemaNoticeImages cinemaNoticeImages) {
    }

    default void showStartPic(StartPic startPic) {
    }

    default void showAreaByCity(AreaByCity areaByCity) {
    }

    default void showRedPackageCinemas(RedPackageCinemas redPackageCinemas) {
    }

    default void showCinemaOfflineCard(CinemaOfflineCard cinemaOfflineCard) {
    }

    default void showCinemaInfoByID(CinemaInfoByID cinemaInfoByID) {
    }

    default void showBookingSeat(BookingSeat bookingSeat) {
    }

    default void showCinemaMemberCardByCinemaID(CinemaMemberCardByCinemaID cinemaMemberCardByCinemaID) {
    }

    default void showServiceByCinemaID(ServiceByCinemaID serviceByCinemaID) {
    }

    default void showCinemaPolicyByCinemaID(CinemaPolicyByCinemaID cinemaPolicyByCinemaID) {
    }

    default void showCinemaPreferentialByCinemaID(CinemaPreferentialByCinemaID cinemaPreferentialByCinemaID) {
    }

    default void showTicketCityGroup(TicketCityGroup ticketCityGroup) {
    }

    default void showCinemaListGroup(CinemaListGroup cinemaListGroup) {
    }

    default void showCinemaByGroup(CinemaByGroup cinemaByGroup) {
    }
}
