/*
 * Wraps a set of remote cinema-ticketing service calls, each as a static method that builds form
 * body parameters and hands them to HttpHelper.getData with a URL from Constants.FullUrl. Every
 * method follows the same path: pick the endpoint, replace the shared static params with a fresh
 * RequestParams, add the token and the caller's identifiers, then pass the bean class, URL, params
 * and listener on. The bean class and the listener share one type argument, so each endpoint is
 * tied to a single result type. Calls are independent; no method needs another to run first.
 */
package ixravia.cn.vcfilm.base.businesscontrol;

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
import ixravia.cn.vcfilm.base.bean.gradeinfobycinemaid.GradeInfoByCinemaId;
import ixravia.cn.vcfilm.base.bean.hotFilmByCinemaId.HotFilmByCinemaId;
import ixravia.cn.vcfilm.base.bean.hotfilmbypage.HotFilmByPage;
import ixravia.cn.vcfilm.base.bean.promotionandredpackage.PromotionAndRedPackage;
import ixravia.cn.vcfilm.base.bean.redpackagecinemas.RedPackageCinemas;
import ixravia.cn.vcfilm.base.bean.serviceByCinemaID.ServiceByCinemaID;
import ixravia.cn.vcfilm.base.bean.startpic.StartPic;
import ixravia.cn.vcfilm.base.bean.ticketcitygroup.TicketCityGroup;
import ixravia.cn.vcfilm.base.bean.torecharge.ToRecharge;
import ixravia.cn.vcfilm.base.config.Constants;

import com.lidroid.xutils.http.RequestParams;

 public class CinemaController {
     /**
      * Shared by every method and reassigned at the start of each one, so after a call it holds
      * only that call's parameters; it carries no state from one request to the next.
      */
     private static RequestParams params;

     /**
      * 根据集团编号获取影院列表
      *
      * @param groupId  集团ID
      * @param listener 回调
      */

     public static void getCinemaByGroup(String groupId, HttpHelper.ResultListener<CinemaByGroup> listener) {
         // Each method reads its endpoint from Constants.FullUrl, so moving a service means
         // changing that constant, not this class.
         String serviceName = Constants.FullUrl.URL_CINEMABYGROUP;//获取服务名
         // A new RequestParams is made per call so that parameters added for an earlier request
         // never leak into this one.
         params = new RequestParams();//传递参数
         // Every method in this class adds the token first; this one also adds platform last.
         params.addBodyParameter("token", "YOUR_API_TOKEN");
         params.addBodyParameter("groupId", groupId);
         params.addBodyParameter("platform", Constants.PLATFORM);

         // The class argument and the listener's type argument are both CinemaByGroup, which keeps
         // the parsed result and the callback in step.
         HttpHelper.getData(CinemaByGroup.class, serviceName, params, listener);
     }

     /**
      * 根据集团编号获取影城列表
      *
      * @param groupId
      * @param cityId
      * @param listener
      */
     public static void getCinemaListGroup(String groupId, String cityId, HttpHelper.ResultListener<CinemaListGroup> listener) {
         // Same group query as getCinemaByGroup but narrowed by cityId, and sent to a different
         // endpoint.
         String url = Constants.FullUrl.URL_CINEMALISTGROUP;//获取服务名
         params = new RequestParams();//传递参数
         params.addBodyParameter("token", "YOUR_API_TOKEN");
         params.addBodyParameter("groupId", groupId);
         // cityId is added without a null or empty check, unlike the optional fields in
         // getBookingSeat.
         params.addBodyParameter("cityId", cityId);
         params.addBodyParameter("platform", Constants.PLATFORM);

         HttpHelper.getData(CinemaListGroup.class, url, params, listener);
     }

     /**
      * 根据集团编号获取城市列表
      *
      * @param groupId  集团ID
      * @param listener 回调
      */
     public static void getTicketCityGroup(String groupId, HttpHelper.ResultListener<TicketCityGroup> listener) {
         String serviceName = Constants.FullUrl.URL_TICKETCITYGROUP;//获取服务名
         params = new RequestParams();//传递参数
         params.addBodyParameter("token", "YOUR_API_TOKEN");
         params.addBodyParameter("groupId", groupId);
         params.addBodyParameter("platform", Constants.PLATFORM);
         // Result type TicketCityGroup matches the listener, so the callback receives the cities
         // for this group.
         HttpHelper.getData(TicketCityGroup.class, serviceName, params, listener);
     }

     /**
      * 获取影院支持卡类型
      *
      * @param cinemaID 影院编号
      * @param listener 回调
      */
     public static void getCinemaMemberCardByCinemaID(String cinemaID, HttpHelper.ResultListener<CinemaMemberCardByCinemaID> listener) {
         String serviceName = Constants.FullUrl.URL_CINEMAMEMBERCARDBYCINEMAID;//获取服务名
         params = new RequestParams();//传递参数
         params.addBodyParameter("token", "YOUR_API_TOKEN");
         params.addBodyParameter("cinemaID", cinemaID);
         params.addBodyParameter("platform", Constants.PLATFORM);

         // Parameter key here is spelled "cinemaID", while getBookingSeat uses "cinemaId"; the
         // keys are sent exactly as written.
         HttpHelper.getData(CinemaMemberCardByCinemaID.class, serviceName, params, listener);
     }

     /**
      * 根据卡号获取卡信息
      *
      * @param memberId 影院会员ID
      * @param planID   场次编号
      * @param cardnum  卡号，为空时不传
      * @param cinemaId 影院编号，为空时不传
      * @param listener 回调
      */
     public static void getBookingSeat(String memberId, String planID, String cardnum, String cinemaId, HttpHelper.ResultListener<BookingSeat> listener) {
         // Only memberId and planID are always sent; cardnum and cinemaId are added just when they
         // hold text.
         String serviceName = Constants.FullUrl.URL_BOOKINGSEAT;//获取服务名
         params = new RequestParams();//传递参数

         params.addBodyParameter("token", "YOUR_API_TOKEN");
         params.addBodyParameter("memberId", memberId);
         params.addBodyParameter("planID", planID);
         // Both null and "" are skipped; for example cardnum "" with cinemaId "12" sends token,
         // memberId, planID, cinemaId and platform, with no cardnum key at all.
         if (cardnum != null && !cardnum.equals("")) {
             params.addBodyParameter("cardnum", cardnum);
         }
         // Same rule as cardnum, checked on its own, so either optional field can be present
         // without the other.
         if (cinemaId != null && !cinemaId.equals("")) {
             params.addBodyParameter("cinemaId", cinemaId);
         }

         // platform is added after the optional fields, so it is sent whichever of them were
         // skipped.
         params.addBodyParameter("platform", Constants.PLATFORM);

         HttpHelper.getData(BookingSeat.class, serviceName, params, listener);
     }

     /**
      * 获取影院支持的会员卡
      *
      * @param cinemaID 影院编号
      * @param listener 回调
      */
     public static void getCinemaOfflineCard(String cinemaID, HttpHelper.ResultListener<CinemaOfflineCard> listener) {
         // Same request shape as getCinemaMemberCardByCinemaID (token, cinemaID, platform) but a
         // different endpoint and result type.
         String SerivceName = Constants.FullUrl.URL_GETCINEMAOFFLINECARD;
         params = new RequestParams();
         params.addBodyParameter("token", "YOUR_API_TOKEN");
         params.addBodyParameter("cinemaID", cinemaID);
         params.addBodyParameter("platform", Constants.PLATFORM);

         HttpHelper.getData(CinemaOfflineCard.class, SerivceName, params, listener);
     }

     /**
      * 获取影城列表（抢票红包）
      *
      * @param memberID
      * @param redId
      * @param listener
      */
     public static void getRedPackageCinemas(String memberID, String redId, HttpHelper.ResultListener<RedPackageCinemas> listener) {
         // Needs both memberID and redId; neither is checked before being added.
         String serviceName = Constants.FullUrl.URL_REDPACGAGE_CINEMA;
         params = new RequestParams();
         params.addBodyParameter("token", "YOUR_API_TOKEN");
         params.addBodyParameter("memberID", memberID);
         params.addBodyParameter("redId", redId);
         params.addBodyParameter("platform", Constants.PLATFORM);

         HttpHelper.getData(RedPackageCinemas.class, serviceName, params, listener);
     }

     /**
      * 显示行政区域
      *
      * @param cityId
      * @param listener
      */
     public static void showAreaByCity(String cityId, HttpHelper.ResultListener<AreaByCity> listener) {
         // Sends one cityId; the listener receives the AreaByCity result for that city.
         String SerivceName = Constants.FullUrl.URL_AREABYCITY;
         params = new RequestParams();
         params.addBodyParameter("token", "YOUR_API_TOKEN");
         params.addBodyParameter("cityId", cityId);
         params.addBodyParameter("platform", Constants.PLATFORM);

         HttpHelper.getData(AreaByCity.class, SerivceName, params, listener);
     }

     /**
      * 获取app启动图
      *
      * @param listener
      */
     public static void getStartPic(HttpHelper.ResultListener<StartPic> listener) {
         // Takes no identifiers; only token and platform go in the body.
         String url = Constants.FullUrl.URL_STARTPIC;
         params = new RequestParams();
         params.addBodyParameter("token", "YOUR_API_TOKEN");
         params.addBodyParameter("platform", Constants.PLATFORM);

         HttpHelper.getData(StartPic.class, url, params, listener);
     }

     /**
      * 获取优惠信息
      *
      * @param memberID
      * @param listener
      */
     public static void getPromotionAndRedPackage(String memberID, HttpHelper.ResultListener<PromotionAndRedPackage> listener) {
         // memberID is optional here, and platform is added before it rather than last.
         String serviceName = Constants.FullUrl.URL_PROMOTIONANDREDPACKAGE;
         params = new RequestParams();
         params.addBodyParameter("token", "YOUR_API_TOKEN");
         params.addBodyParameter("platform", Constants.PLATFORM);
         // Only null is filtered; an empty string is still sent as memberID, unlike the empty
         // check in getBookingSeat.
         if (memberID != null) {
             params.addBodyParameter("memberID", memberID);
         }
         HttpHelper.getData(PromotionAndRedPackage.class, serviceName, params, listener);
     }

     /**
      * 按城市获取正在热映的电影
      *
      * @param cityId
      * @param pageNo
      * @param pageSize
      * @param listener
      */
     public static void getHotFilmByPage(String cityId, String pageNo, String pageSize, HttpHelper.ResultListener<HotFilmByPage> listener) {
         // pageNo and pageSize are strings passed through as given; no range or number check is
         // made here, so paging rules come from the caller.
         String SerivceName = Constants.FullUrl.URL_HOTFILMBYPAGE;
         params = new RequestParams();
         params.addBodyParameter("token", "YOUR_API_TOKEN");
         params.addBodyParameter("cityId", cityId);
         params.addBodyParameter("pageNo", pageNo);
         params.addBodyParameter("pageSize", pageSize);
         params.addBodyParameter("platform", Constants.PLATFORM);

         HttpHelper.getData(HotFilmByPage.class, SerivceName, params, listener);
     }

     /**
      * 获取即将上映的电影列表
      *
      * @param cinemaId
      * @param pageNo
      * @param pageSize
      * @param listener
      */
     public static void getFutureFilmByPage(String cinemaId, String pageNo, String pageSize, HttpHelper.ResultListener<FutureFilmByPage> listener) {
         // Filters by cinemaId, not by city as getHotFilmByPage does, and sends no platform
         // parameter.
         String SerivceName = Constants.FullUrl.URL_FUTUREFILMBYPAGE;
         params = new RequestParams();
         params.addBodyParameter("token", "YOUR_API_TOKEN");
         params.addBodyParameter("cinemaId", cinemaId);
         // Paging values go out unchanged, for example pageNo "1" and pageSize "10" are sent as
         // those exact strings.
         params.addBodyParameter("pageNo", pageNo);
         params.addBodyParameter("pageSize", pageSize);

         HttpHelper.getData(FutureFilmByPage.class, SerivceName, params, listener);
     }

     /**
      * 查询电影院热映电影
      *
      * @param cinemaId
      * @param listener
      */
     public static void getHotFilmByCinemaId(String cinemaId, HttpHelper.ResultListener<HotFilmByCinemaId> listener) {
         // Sends token, cinemaId and platform; the result type is HotFilmByCinemaId.
         String serviceName = Constants.FullUrl.URL_GETHOTFILMBYCINEMAID;
         params = new RequestParams();
         params.addBodyParameter("token", "YOUR_API_TOKEN");
         params.addBodyParameter("cinemaId", cinemaId);
         params.addBodyParameter("platform", Constants.PLATFORM);

         HttpHelper.getData(HotFilmByCinemaId.class, serviceName, params, listener);
     }

     /**
      * 显示滚动字幕
      *
      * @param cinemaID
      * @param listener
      */
     public static void getCinemaNoticeImages(String cinemaID, HttpHelper.ResultListener<CinemaNoticeImages> listener) {
         // Only token and cinemaID are sent here; no platform parameter is added.
         String serviceName = Constants.FullUrl.URL_CINEMANOTICEIMAGES;
         params = new RequestParams();
         params.addBodyParameter("token", "YOUR_API_TOKEN");
         params.addBodyParameter("cinemaID", cinemaID);

         HttpHelper.getData(CinemaNoticeImages.class, serviceName, params, listener);
     }

     /**
      * 获取影院优惠政策
      *
      * @param cinemaID
      * @param listener
      */
     public static void getCinemaPreferentialByCinemaID(String cinemaID, HttpHelper.ResultListener<CinemaPreferentialByCinemaID> listener) {
         // Like getCinemaNoticeImages, this request carries token and cinemaID only.
         String SerivceName = Constants.FullUrl.URL_CINEMAPREFERENTIALBYCINEMAID;
         params = new RequestParams();
         params.addBodyParameter("token", "YOUR_API_TOKEN");
         params.addBodyParameter("cinemaID", cinemaID);
         HttpHelper.getData(CinemaPreferentialByCinemaID.class, SerivceName, params, listener);
     }

     /**
      * 获取影院规定
      *
      * @param cinemaID
      * @param listener
      */
     public static void getCinemaPolicyByCinemaID(String cinemaID, HttpHelper.ResultListener<CinemaPolicyByCinemaID> listener) {
         // Same two parameters as getCinemaPreferentialByCinemaID; the endpoint and result type
         // decide which data comes back.
         String SerivceName = Constants.FullUrl.URL_CINEMAPOLICYBYCINEMAID;
         params = new RequestParams();
         params.addBodyParameter("token", "YOUR_API_TOKEN");
         params.addBodyParameter("cinemaID", cinemaID);

         HttpHelper.getData(CinemaPolicyByCinemaID.class, SerivceName, params, listener);
     }

     /**
      * 获取影院附近服务
      *
      * @param cinemaID
      * @param listener
      */
     public static void getServiceByCinemaID(String cinemaID, HttpHelper.ResultListener<ServiceByCinemaID> listener) {
         // The URL is held in a local named request, but it is used just like serviceName in the
         // other methods.
         String request = Constants.FullUrl.URL_SERVICEBYCINEMAID;
         params = new RequestParams();
         params.addBodyParameter("token", "YOUR_API_TOKEN");
         params.addBodyParameter("cinemaID", cinemaID);
         // No platform parameter is added before the call, so the body has only token and
         // cinemaID.
         HttpHelper.getData(ServiceByCinemaID.class, request, params, listener);
     }

     /**
      * 根据影院id查询影院信息
      *
      * @param cinemaID
      * @param listener
      */
     public static void getCinemaInfoByID(String cinemaID, HttpHelper.ResultListener<CinemaInfoByID> listener) {
         // Sends token, cinemaID and platform, the same three fields as
         // getCinemaMemberCardByCinemaID.
         String serviceName = Constants.FullUrl.URL_CINEMAINFOBYID;
         params = new RequestParams();
         params.addBodyParameter("token", "YOUR_API_TOKEN");
         params.addBodyParameter("cinemaID", cinemaID);
         params.addBodyParameter("platform", Constants.PLATFORM);
         HttpHelper.getData(CinemaInfoByID.class, serviceName, params, listener);
     }

     /**
      * 根据城市查询影院列表
      *
      * @param cityId
      * @param filmID
      * @param listener
      */
     public static void getCinemaListByCityIdAndFilmId(String cityId, String filmID, HttpHelper.ResultListener<CinemaListByCityIdAndFilmId> listener) {
         // The endpoint constant is URL_CINEMALISTBYFILMID while the result type is
         // CinemaListByCityIdAndFilmId; both cityId and filmID are sent.
         String url = Constants.FullUrl.URL_CINEMALISTBYFILMID;
         params = new RequestParams();
         params.addBodyParameter("token", "YOUR_API_TOKEN");
         params.addBodyParameter("cityId", cityId);
         params.addBodyParameter("filmID", filmID);
         // No platform parameter is sent for this request.
         HttpHelper.getData(CinemaListByCityIdAndFilmId.class, url, params, listener);

     }

     /**
      * 显示城市
      *
      * @param listener
      */
     public static void getTicketCity(HttpHelper.ResultListener<TicketCity> listener) {
         // Takes no identifiers; the result lists cities through TicketCity.
         String url = Constants.FullUrl.URL_TICKETCITY;
         params = new RequestParams();
         params.addBodyParameter("token", "YOUR_API_TOKEN");
         params.addBodyParameter("platform", Constants.PLATFORM);
         HttpHelper.getData(TicketCity.class, url, params, listener);
     }

     /**
      * 显示会员规则
      */
     public static void getGradeInfoByCinemaId(String cinemaID, String mgroupId, HttpHelper.ResultListener<GradeInfoByCinemaId> listener) {
         // platform is added right after token here, before cinemaID and mgroupId.
         String url = Constants.FullUrl.URL_GRADEINFOBYCINEMAID;
         params = new RequestParams();
         params.addBodyParameter("token", "YOUR_API_TOKEN");
         params.addBodyParameter("platform", Constants.PLATFORM);
         params.addBodyParameter("cinemaID", cinemaID);
         // mgroupId is sent alongside cinemaID; neither is checked for null or empty.
         params.addBodyParameter("mgroupId", mgroupId);
         HttpHelper.getData(GradeInfoByCinemaId.class, url, params, listener);
     }

     /**
      * 会员充值
      *
      * @param memberId
      * @param cinemaId
      * @param mrId
      * @param mgroupId
      * @param listener
      */
     public static void toRecharge(String memberId, String cinemaId, String mrId, String mgroupId, HttpHelper.ResultListener<ToRecharge> listener) {
         // Sends four identifiers (memberId, cinemaId, mrId, mgroupId) after token and platform,
         // none of them checked.
         String url = Constants.FullUrl.URL_TORECHARGE;
         params = new RequestParams();
         params.addBodyParameter("token", "YOUR_API_TOKEN");
         params.addBodyParameter("platform", Constants.PLATFORM);
         params.addBodyParameter("memberId", memberId);
         params.addBodyParameter("cinemaId", cinemaId);
         params.addBodyParameter("mrId", mrId);
         params.addBodyParameter("mgroupId", mgroupId);
         // Like every method here, this returns at once after handing off; any result reaches the
         // caller only through the listener.
         HttpHelper.getData(ToRecharge.class, url, params, listener);
     }
 }
