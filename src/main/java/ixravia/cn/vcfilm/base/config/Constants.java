/*
 * Keeps the server base address, the platform number, the network timeout and every endpoint
 * address in static members, so callers read them without an instance. Each endpoint is HOST plus
 * a path under /api/cinema, /api/film, /api/member, /api/order, /api/pay, /api/card, /api/coupon
 * or /api/sts, and one more page path lies outside /api. PLATFORM is the only field that changes
 * at run time: it stays null until setUrlBuildType stores a value, and each later call replaces
 * it. HttpHelper uses TIME_OUT for both its connect and its read timeout.
 */
package ixravia.cn.vcfilm.base.config;

/**
 * 接口地址和公共请求参数。
 * 所有接口都在 release 服务器上（与 Contant.URL.getHostAddress() 的 release 地址相同）。
 */
public class Constants {

    /**
     * Created on the first getInstance call and returned by every later one; Constants has no
     * instance fields, so the object carries no state of its own.
     */
    private static Constants instance;

    /** 服务器地址 */
    public static final String HOST = "https://app.prod-tickets.example";

    /** 平台编号，随每个请求发送；由 setUrlBuildType 设置 */
    public static String PLATFORM;

    /** 连接超时（毫秒） */
    public static final int TIME_OUT = 15 * 1000;

    private Constants() {
    }

    public static Constants getInstance() {
        // The null check makes creation lazy, so nothing is built until the first call.
        if (instance == null) {
            instance = new Constants();
        }
        return instance;
    }

    /**
     * 设置编译类型和平台编号。只有 release 服务器，所以每种编译类型都用它。
     *
     * @param buildType 编译类型，如 "release"
     * @param platform  平台编号，如 "12"
     */
    public static void setUrlBuildType(String buildType, String platform) {
        // Only platform is stored and buildType is never read, so any build type leads to the same
        // addresses. For example, setUrlBuildType("release", "12") sets PLATFORM to "12" and
        // leaves every URL unchanged.
        PLATFORM = platform;
    }

    /** 各接口的完整地址 */
    public static class FullUrl {
        // 影院
        public static final String URL_TICKETCITY = HOST + "/api/cinema/getTicketCity";
        /**
         * HOST is a final String set from a literal, so each HOST + path here is a compile-time
         * constant that javac copies into every class that uses it; after changing HOST or a path,
         * recompile those classes too.
         */
        public static final String URL_TICKETCITYGROUP = HOST + "/api/cinema/getTicketCityGroup";
        public static final String URL_CINEMABYGROUP = HOST + "/api/cinema/getCinemaByGroup";
        public static final String URL_CINEMALISTGROUP = HOST + "/api/cinema/getCinemaListGroup";
        public static final String URL_CINEMALISTBYCITYID = HOST + "/api/cinema/getCinemaListByCityId";
        /**
         * The cinema lists by city and by film use separate paths that differ only in their last
         * word, so pick the one that matches the id being sent.
         */
        public static final String URL_CINEMALISTBYFILMID = HOST + "/api/cinema/getCinemaListByFilmId";
        public static final String URL_CINEMAINFOBYID = HOST + "/api/cinema/getCinemaInfoById";
        public static final String URL_CINEMAMEMBERCARDBYCINEMAID = HOST + "/api/cinema/getCinemaMemberCardByCinemaId";
        public static final String URL_GETCINEMAOFFLINECARD = HOST + "/api/cinema/getCinemaOfflineCard";
        public static final String URL_CINEMANOTICEIMAGES = HOST + "/api/cinema/getCinemaNoticeImages";
        public static final String URL_CINEMAPOLICYBYCINEMAID = HOST + "/api/cinema/getCinemaPolicyByCinemaId";
        public static final String URL_CINEMAPREFERENTIALBYCINEMAID = HOST + "/api/cinema/getCinemaPreferentialByCinemaId";
        public static final String URL_SERVICEBYCINEMAID = HOST + "/api/cinema/getServiceByCinemaId";
        public static final String URL_AREABYCITY = HOST + "/api/cinema/getAreaByCity";
        public static final String URL_STARTPIC = HOST + "/api/cinema/getStartPic";
        public static final String URL_PROMOTIONANDREDPACKAGE = HOST + "/api/cinema/getPromotionAndRedPackage";
        public static final String URL_REDPACGAGE_CINEMA = HOST + "/api/cinema/getRedPackageCinemas";
        public static final String URL_GRADEINFOBYCINEMAID = HOST + "/api/cinema/getGradeInfoByCinemaId";
        /**
         * Recharging appears in three groups: toRecharge here, cinemaCardRecharge under /api/card,
         * and alipay4Recharge with payCallBack4Recharge under /api/pay.
         */
        public static final String URL_TORECHARGE = HOST + "/api/cinema/toRecharge";
        /**
         * bookingSeat sits under /api/cinema, while URL_GETBOOKINGSEAT uses getBookingSeat under
         * /api/film; the two are separate endpoints.
         */
        public static final String URL_BOOKINGSEAT = HOST + "/api/cinema/bookingSeat";
        public static final String URL_GETHOTFILMBYCINEMAID = HOST + "/api/cinema/getHotFilmByCinemaId";

        // 影片、排期、座位
        public static final String URL_HOTFILMBYCITYID = HOST + "/api/film/getHotFilmByCityId";
        public static final String URL_HOTFILMBYPAGE = HOST + "/api/film/getHotFilmByPage";
        public static final String URL_FUTUREFILM = HOST + "/api/film/getFutureFilm";
        /**
         * The hot and the coming film lists each have a paged and an unpaged path:
         * getHotFilmByPage and getHotFilmByCityId, getFutureFilmByPage and getFutureFilm.
         */
        public static final String URL_FUTUREFILMBYPAGE = HOST + "/api/film/getFutureFilmByPage";
        public static final String URL_VIEWFILMINFO = HOST + "/api/film/viewFilmInfo";
        public static final String URL_FILMPLAN = HOST + "/api/film/getFilmPlan";
        public static final String URL_ALLSEAT = HOST + "/api/film/getAllSeat";
        /**
         * getAllSeat and getAllSeatFromVC are separate endpoints, and FilmCallBack has a show
         * method for each.
         */
        public static final String URL_ALLSEATFROMVC = HOST + "/api/film/getAllSeatFromVC";
        public static final String URL_GETBOOKINGSEAT = HOST + "/api/film/getBookingSeat";
        public static final String URL_ISEXIST_WARNING = HOST + "/api/film/isExistWarning";

        // 会员
        public static final String URL_MEMBERLOGIN = HOST + "/api/member/login";
        public static final String URL_GETOPENLOGIN = HOST + "/api/member/openLogin";
        public static final String URL_REGISTER = HOST + "/api/member/register";
        public static final String URL_REGISTERSENDCODE = HOST + "/api/member/registerSendCode";
        /**
         * registerSendCode and registerAndSendCode are distinct paths, so a one-word slip sends
         * the request to the other endpoint.
         */
        public static final String URL_REGISTER_AND_SEND_CODE = HOST + "/api/member/registerAndSendCode";
        public static final String URL_CHECK_VERIFICATION_CODE = HOST + "/api/member/checkVerificationCode";
        public static final String URL_SETPASSWORD = HOST + "/api/member/setPassword";
        public static final String URL_FINDPASSWORD = HOST + "/api/member/findPassword";
        /**
         * The constant's name starts with GET, but its path is modifyPassword; search by the path
         * when matching server logs.
         */
        public static final String URL_GETMODIFYPASSWORD = HOST + "/api/member/modifyPassword";
        public static final String URL_UPDATENICKNAME = HOST + "/api/member/updateNickName";
        public static final String URL_UPDATE_USER_ICON = HOST + "/api/member/updateUserIcon";
        public static final String URL_BINDMOBILE = HOST + "/api/member/bindMobile";
        public static final String URL_UPDATEMOBILEONE = HOST + "/api/member/updateMobileOne";
        public static final String URL_UPDATEMOBILE = HOST + "/api/member/updateMobile";
        public static final String URL_MEMBERADDRESS = HOST + "/api/member/getMemberAddress";
        public static final String URL_UPDATEMEMBERADDRESS = HOST + "/api/member/updateMemberAddress";
        public static final String URL_PRIZESBYMEMBERID = HOST + "/api/member/getPrizesByMemberId";
        public static final String URL_FEEDBACK = HOST + "/api/member/feedback";
        public static final String URL_REDPACKAGES = HOST + "/api/member/getRedPackages";
        /**
         * getRedPackages and getUnUseRedPackages are separate endpoints for the member's red
         * packages.
         */
        public static final String URL_UNUSEREDPACKAGES = HOST + "/api/member/getUnUseRedPackages";
        public static final String URL_CODEEXCHANGE = HOST + "/api/member/codeExchange";
        public static final String URL_GETMEMBERCARDBYID = HOST + "/api/member/getMemberCardById";
        public static final String URL_GETAPPLYCARDASNY = HOST + "/api/member/applyCardAsny";
        public static final String URL_CHECKCARDSTATUS = HOST + "/api/member/checkCardStatus";

        // 订单
        public static final String URL_PAYMENT = HOST + "/api/order/payment";
        public static final String URL_GETMEMBERORDERBYID = HOST + "/api/order/getMemberOrderById";
        public static final String URL_UNPAYORDERBYMEMBERID = HOST + "/api/order/getUnPayOrderByMemberId";
        /**
         * cancelOrderById and the next path, cancelOrder, are distinct endpoints under /api/order.
         */
        public static final String URL_CANCELORDERBYID = HOST + "/api/order/cancelOrderById";
        public static final String URL_CANCELORDER = HOST + "/api/order/cancelOrder";
        public static final String URL_QUERYORDERINFO = HOST + "/api/order/queryOrderInfo";

        // 支付
        public static final String URL_ALIPAYLOG = HOST + "/api/pay/alipayLog";
        /**
         * The three callback paths differ in case: alipayCallback and payCallbackForCoupon use
         * "Callback", while payCallBack4Recharge uses "CallBack", so copy each one exactly.
         */
        public static final String URL_UNIONPAYLOG = HOST + "/api/pay/unionPayLog";
        public static final String URL_ALIPAYCALLBACK = HOST + "/api/pay/alipayCallback";
        public static final String URL_CARDPAY = HOST + "/api/pay/cardPay";
        public static final String URL_ALIPAY4RECHARGE = HOST + "/api/pay/alipay4Recharge";
        public static final String URL_PAYCALLBACK4RECHARGE = HOST + "/api/pay/payCallBack4Recharge";
        /**
         * Coupon payment has one path for each pay channel: couponPayAlipay and couponPayUnionPay.
         */
        public static final String URL_CONPONPAY_ALIPAY = HOST + "/api/pay/couponPayAlipay";
        public static final String URL_CONPONPAY_UNIONPAY = HOST + "/api/pay/couponPayUnionPay";
        public static final String URL_PAYCALLBACKFORCOUPON = HOST + "/api/pay/payCallbackForCoupon";

        // 会员卡
        public static final String URL_CINEMA_CARD_RECHARGE = HOST + "/api/card/cinemaCardRecharge";
        /**
         * Every card endpoint lives under /api/card, including the outline card, balance, record
         * and pay password paths.
         */
        public static final String URL_OUTLINECARDREGISTER = HOST + "/api/card/outlineCardRegister";
        public static final String URL_UNOUTLINECARD = HOST + "/api/card/unOutlineCard";
        public static final String URL_GETOUTLINECARD = HOST + "/api/card/getOutlineCard";
        public static final String URL_GET_VERIFY_OUTLINE = HOST + "/api/card/verifyOutline";
        public static final String URL_QUERYBALANCE = HOST + "/api/card/queryBalance";
        public static final String URL_QUERYMONEYRECORD = HOST + "/api/card/queryMoneyRecord";
        public static final String URL_QUERY_RECHARGE_RECORD = HOST + "/api/card/queryRechargeRecord";
        public static final String URL_SETPAYPASSWORD = HOST + "/api/card/setPayPassword";
        public static final String URL_UPDATEPAYPASSWORD = HOST + "/api/card/updatePayPassword";
        /**
         * setPayPassword, updatePayPassword and checkBalancePassword are three different paths,
         * all under /api/card rather than /api/member.
         */
        public static final String URL_CHECKBALANCEPASSWORD = HOST + "/api/card/checkBalancePassword";

        // 优惠券
        public static final String URL_COUPONCARDS = HOST + "/api/coupon/getCouponCards";
        public static final String URL_COUPONCARDBYID = HOST + "/api/coupon/getCouponCardById";
        public static final String URL_EFFECTIVECARD = HOST + "/api/coupon/getEffectiveCard";
        public static final String URL_BINDCOUPONCARD = HOST + "/api/coupon/bindCouponCard";

        // 活动页面（网页）
        public static final String URL_ACTIVITIES = HOST + "/activities";
    }

    /** 会员等级规则接口 */
    public static class FullUrl4STS {
        /**
         * Kept in its own nested class, so callers reference
         * Constants.FullUrl4STS.RULELISTBYCINEMAID; the name has no URL_ prefix, and the path is
         * under /api/sts on the same HOST.
         */
        public static final String RULELISTBYCINEMAID = HOST + "/api/sts/ruleListByCinemaId";
    }
}
