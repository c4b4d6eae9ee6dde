/*
 * Holds the app's shared global state and fixed codes as static members. The state covers login
 * status, the current cinema and city, open activities and a film plan list; the codes cover
 * countdowns, message and trade types, response statuses, bundle and preference keys and action
 * names. MyApplication.onCreate fills the login flags, CityInfo, CinemaInfo and activityList at
 * process start, and other code reads and writes the same plain static fields without any locking.
 * The URL helpers pick a host by comparing BuildConfig.BUILD_TYPE with debug and demo; they also
 * write the chosen value into private static fields before returning it.
 */
package cinema.cn.vcfilm.base;

import android.app.Activity;

import cinema.cn.vcfilm.BuildConfig;

import ixravia.cn.vcfilm.base.bean.cinemaInfoByID.Cinema;
import ixravia.cn.vcfilm.base.bean.filmPlan.PlanList;
import ixravia.cn.vcfilm.base.bean.memberLogin.Member;
import ixravia.cn.vcfilm.base.bean.memberLogin.MemberLogin;

import java.util.List;

public class Contant {
	
	//登录信息
	public static class LoginInfo{
		/**
		 * Starts null, and MyApplication.onCreate does not reset it, so it keeps whatever value
		 * was last assigned while the process lives.
		 */
		public static MemberLogin memberLogin;
		/**
		 * MyApplication.getMemberId and getMobile read this only when isLogin is true and it is
		 * non-null; otherwise they return an empty string.
		 */
		public static Member member;
		//用来判断是否登录
	    public static boolean isLogin = false;     
	    /**
	     * Reset to false in MyApplication.onCreate together with isLogin and isVIP.
	     */
	    public static boolean isLoginStatusChange = false;
	    public static boolean isVIP = false;
	}
	 
	//电影院信息
	public static class CinemaInfo{
		/**
		 * These defaults hold the same values as BuildConfig.groupId, cinemaId and cinemaName but
		 * are separate fields, so changing BuildConfig does not change them.
		 */
		public static String groupId = "102";
		/**
		 * For the "group" source type this value is the fallback that MyApplication uses when no
		 * cinema id is saved in preferences.
		 */
		public static String cinemaId = "2545";
		public static String cinemaName = "示例影院";
		/**
		 * Replaced at startup by the saved telephone, or by an empty string if none was saved.
		 */
		public static String cinemaTel="";
		public static Cinema cinemaInfo;
		/**
		 * MyApplication.addCinemaIdList replaces this at startup with a one-element list.
		 */
		public static List<String> cinemaIdList;
	}
	
	//城市信息
	public static class CityInfo{
		/**
		 * Default city, used as the fallback by MyApplication.getCityName and getCityId when
		 * preferences hold no saved city.
		 */
		public static String cityName = "大连市";
		public static String cityId = "210202";
	}
	
	public static class Countdown{
		/**
		 * 15 * 60 * 1000 = 900000 ms, which is 15 minutes; the product is computed as an int and
		 * widened to long, and it fits easily.
		 */
		public static long PAY_COUNTDOWN = 15*60*1000;//支付倒计时
		/**
		 * 60 * 1000 = 60000 ms, one minute.
		 */
		public static long CODE_SEND_MESSAGE_COUNTDOWN = 60*1000;//发送短信验证码倒计时
		public static long COUNTDOWN = 0;//除支付倒计时和发送短信验证码倒计时之外的所有倒计时
	}
	
	//消息类型
	public static class MessageType{
		/**
		 * Message types are strings, so callers must compare them with equals rather than ==.
		 */
		public static String REGISTER = "98";
		public static String FINDPW = "99";
		public static String VALICODE = "1";
		public static String PHONE = "2";
		public static String BIND_HIPIAO = "3";
		public static String PATPASSWORDISEXIST = "4";//已经设置支付密码，可以进入修改
		public static String PATPASSWORDNOTEXIST = "5";// 未设置支付密码，进入设置支付密码
	}
	
	/**
	 * The values are 1, 2, 3 and 5, with no entry for 4; a receiver branches on the exact int
	 * passed in.
	 */
	public static class SetPayPWFrom{//从哪里进入设置支付密码页面
		public static int MY_ACCOUNT_SET = 1;//个人账户设置
		public static int MY_ACCOUNT_FIND = 2;//个人账户->找回支付密码
		public static int MY_ONLINE_CARD = 3;//我的网络影卡 立即绑定
		public static int CHOOSE_SEAT = 5;//选择座位支付
	}
	
	public static final int FAILURE = 1110011;
	
	public static class FromType{
		public final static int HOT = 1;
		public final static int UPCOMING = 2;
	}
	
	//交易类型
	public static class TradeType{
		public final static String PRE_SALE = "1";//预约
		public final static String BUY = "2";//购买
	}
	
	//支付方式
	public static class PayType {
		public final static String TICKETS = "电影票支付";
		public final static String COUPON = "买劵支付";
		public final static String VC_RECHARGE = "影院充值";
		public final static String VC_RECHARGE_CINEMA_CARD = "会员卡充值";
	}
	
	//订单来源
	public static class PayFromType {
		public static String NO_PAY = "1";//电影票没有支付的，从我的订单里面进去的
	}
	
	public static class BuyStatus{
		public final static String SUCCESS = "1";//成功
		public final static String FAIL = "2";//失败
		public final static String BUYING = "0";//进行中
	}
	
	/**
	 * This is a non-static inner class, but its members are compile-time constants, so they can be
	 * read as Contant.HandlerValue.X without an instance. The values 0 to 14 are all distinct, so
	 * a handler can switch on them; a new entry needs a value that no existing entry uses.
	 */
	public class HandlerValue{
		
		public final static int FAIL = 0;
		public final static int SUCCESS = 1;
		
		public final static int SUCCESS_TODAY = 2;
		public final static int SUCCESS_TOMORROW = 3;
		public final static int SUCCESS_AFTERTOMORROW = 4;
		
		public final static int SUCCESS_FILMS_LOGO = 5;

        public final static int SUCCESS_REGISTER = 6;
        
        public final static int SUCCESS_GET_CARD = 7;//获取会员信息
        public final static int SUCCESS_SOLD_SEATS = 8;//获取已售座位
        
        public final static int SUCCESS_UNPAY_ORDER = 9;//获取未支付成功过的订单
        public final static int SUCCESS_PLANCE_ORDER = 10;//生成订单
        
        public final static int SUCCESS_ALIPAY = 11;
        
        public final static int SUCCESS_TENCENT_LOGIN = 12;
        public final static int SUCCESS_WEIBO_LOGIN = 13;
        public final static int SUCCESS_MODIFY_MOBILE = 14;
    }
	
	public class ImgSize{
		
		public final static String SIZE_156x216 = "156-216@";
		public final static String SIZE_675x935 = "675-935@";
		
	}
	
	public class TimeType{
		public final static int HORIZONTAL_LINE = 0;
		public final static int MD_CH = 1;
	}
	
	/**
	 * The sender and the receiver of a Bundle must use the same constant. Some values are spelled
	 * differently from their names (BUNDLE_KEY_ORDREID maps to "bundle_key_orderid"), so the
	 * constant should be used rather than a retyped string.
	 */
	public class BundleKey{
		
		public final static String BUNDLE_KEY_CINEMAID = "bundle_key_cinemaid";
		public final static String BUNDLE_KEY_CINEMANAME = "bundle_key_cinemaname";
		public final static String BUNDLE_KEY_CINEMAADDRESS = "bundle_key_cinemaaddress";
		public final static String BUNDLE_KEY_FILMID = "bundle_key_filmid";
		public final static String BUNDLE_KEY_FILMNAME = "bundle_key_filmname";
		public final static String BUNDLE_KEY_FILMPRICE = "bundle_key_filmprice";
		public final static String BUNDLE_KEY_SPRICE = "bundle_key_sprice";
		
		public final static String BUNDLE_KEY_PLANID = "bundle_key_planid";
		public final static String BUNDLE_KEY_ORIGANL_PRICE = "bundle_key_origanlprice";
		public final static String BUNDLE_KEY_SEATIDS = "bundle_key_seatids";
		public final static String BUNDLE_KEY_SEATNAMES = "bundle_key_seatnames";
		public final static String BUNDLE_KEY_MONEY = "bundle_key_money";
		public final static String BUNDLE_KEY_HALLNAME = "bundle_key_hallname";
		public final static String BUNDLE_KEY_SEATCOUNT = "bundle_key_seatcount";
		public final static String BUNDLE_KEY_MOBILE = "bundle_key_mobile";
		public final static String BUNDLE_KEY_USER_NAME = "bundle_key_user_name";//用户登录名
		public final static String BUNDLE_KEY_MCHOOSE_SEAT = "bundle_key_mchoose_seat";//上一个界面到选择座位
		public final static String BUNDLE_KEY_ORDREID = "bundle_key_orderid";
		public final static String BUNDLE_KEY_ORDRENO = "bundle_key_orderno";
		public final static String BUNDLE_KEY_PAYMENTNO = "bundle_key_paymentno";
		public final static String BUNDLE_KEY_PAYMENT_ORDER = "bundle_key_payment_order";
		public final static String BUNDLE_KEY_MPAYMENT_ORDER = "bundle_key_mpayment_order";
		public final static String BUNDLE_KEY_WAIT_PAY_SECONDS = "bundle_key_waitPayseconds";
		public final static String BUNDLE_KEY_URL = "bundle_key_url";
		public final static String BUNDLE_KEY_ISALIPAY_SUCCESS = "bundle_key_isalipay_success";
		public final static String BUNDLE_KEY_MRECHARGE = "bundle_key_mrecharge";
		
		public final static String BUNDLE_KEY_PHONE = "bundle_key_phone";
		
		public final static String BUNDLE_KEY_USER_TYPE = "bundle_key_user_type";
		public final static String BUNDLE_KEY_MENU_ACTIVITY_TIP = "bundle_key_menu_activity_tip";
		public final static String BUNDLE_KEY_MENU_ITEM_ACTIVITIES_TIP = "bundle_key_menu_item_activities_tip";
		public final static String BUNDLE_KEY_MENU_ITEM_MY_TIP = "bundle_key_menu_item_my_tip";

		public final static String BUNDLE_KEY_VC_PASSWORD_CONFIRM = "bundle_key_vc_password_confirm";//确认影卡
		
		public final static String BUNDLE_KEY_LAT= "bundle_key_lat";
		public final static String BUNDLE_KEY_LNG= "bundle_key_lng";
		
		public final static String BUNDLE_KEY_FROM_INTO_MOVIEINFO = "bundle_key_form_into_movieinfo";
		public final static String BUNDLE_KEY_REDPACKAGE = "bundle_key_redpackage";
		public final static String BUNDLE_KEY_REDPACKAGE_PAY = "bundle_key_redpackage_pay";
		public final static String BUNDLE_KEY_COUPON_PAY = "bundle_key_coupon_pay";
		public final static String BUNDLE_KEY_HIPIAO_PAY = "bundle_key_hipiao_pay";
		
		public final static String BUNDLE_KEY_LATITUDE = "bundle_key_latitude";
		public final static String BUNDLE_KEY_LONGITUDE = "bundle_key_longitude";
		public final static String BUNDLE_KEY_MCITY = "bundle_key_mcity";
		
		public final static String BUNDLE_KEY_COUPON_ID = "bundle_key_coupon_id";
		public final static String BUNDLE_KEY_COUPON_ID_SELECTED = "bundle_key_coupon_id_selected";
		public final static String BUNDLE_KEY_IS_RED_PAY = "bundle_key_is_red_pay";
		
		public final static String BUNDLE_KEY_MY_DISCOUNT = "bundle_key_my_discount";
		
		public final static String BUNDLE_KEY_MYORDRES_KEY = "bundle_key_myorders_key";//我的订单 key
		
		public final static String BUNDLE_KEY_MAVAILABLE_READPACKAGE= "bundle_key_mavailable_redpackage";
		public final static String BUNDLE_KEY_MAVAILABLE_COUPON = "bundle_key_mavailable_coupon";
		
		public static final String BUNDLE_KEY_MSET_PAY_PASSWORD = "bundle_key_mset_pay_password";
		public static final String BUNDLE_KEY_MMyOnlineCard = "bundle_key_mMyOnlineCard";
		
		public final static String BUNDLE_KEY_PROMOTION = "bundle_key_promotion";
		public final static String BUNDLE_KEY_PROMOTION_TYPE = "bundle_key_promotion_type";
		public final static String BUNDLE_KEY_PROMOTION_VALUE = "bundle_key_promotion_value";
		public static final String BUNDLE_KEY_PROMOTION_MUTEX = "bundle_key_promotion_mutex";
		
		public static final String BUNDLE_KEY_DEAL_COUPON = "bundle_key_deal_coupon";
		
		public static final String BUNDLE_KEY_PAY_FROM_TYPE = "bundle_key_pay_from_type";
		
		public static final String BUNDLE_KEY_UNIT_PRICE= "bundle_key_unit_price";
		
		public static final String BUNDLE_KEY_THIRD_PARTY= "bundle_key_third_party";
		
		public static final String BUNDLE_KEY_MEMBERID= "bundle_key_memberid";
	}
	
	/**
	 * Action strings with no package prefix; the sending side and the receiving side must use the
	 * same constant to meet.
	 */
	public class ActionName{
		public static final String ACTION_NAME_CINEMAS_FRAGMENT_REFRESH = "cinemas_fragment_refresh";
		public static final String ACTION_NAME_TICKETS_FRAGMENT_REFRESH = "tickets_fragment_refresh";
		public static final String ACTION_NAME_MENU_ACTIVITY_TIP_REFRESH = "menu_activity_tip_refresh";
		public static final String ACTION_NAME_MENU_ITEM_ACTIVITIES_TIP_REFRESH = "menu_item_activities_tip_refresh";
		public static final String ACTION_NAME_MENU_ITEM_MY_TIP_REFRESH = "menu_item_my_tip_refresh";
		public static final String ACTION_NAME_VC_MY_ORDERS_CANCEL = "vc_my_orders_cancel";
		public static final String ACTION_NAME_VC_RECHARGE = "vc_recharge";
		public static final String ACTION_NAME_MSET_PAY_PASSWORD = "mset_pay_password";
		
	}
	
	public static class MyOrdersKey{
		public static final int NO_PICK = 20001;
	}
	
	
	/**
	 * Several values count as success ("2", "1", "success", "ok"), so each caller checks whichever
	 * one its response uses; "0" is failure.
	 */
	public class ResStatus{
		public static final String SUCCESS = "2";
		public static final String SUCCESS1 = "1";
		public static final String SUCCESS_ = "success";
		public static final String FAIL = "0";
		public static final String OK = "ok";
	}
	
	public class ResStatusRegister{
		public static final String SUCCESS = "2";
		public static final String OK = "ok";
	}
	
	public static final String HTTP = "http://";
	public static final String RES_FAIL = "获取失败";

    /**
     * Twenty-six single uppercase letters from "A" to "Z" in order, so index 0 is "A" and index 25
     * is "Z".
     */
    public static String[] b = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};

	public static class OpenType{
		public final static String QQ = "qq";
		public final static String TENCENT_WEIBO = "qwb";
		public final static String SINA_WEIBO = "wb";
	}
	
	public static class PlayTimeType{
		public final static String MORNING = "1";
		public final static String AFTERNOON = "2";
		public final static String EVENING = "3";
	}
	
	/**
	 * Keys for SharedPreferences. MyApplication uses CITY_NAME both as the preferences file name
	 * and as the key for the city name inside that file.
	 */
	public static class SPKey{
		public final static String WELCOME = "welcome";
		
		public final static String CITY_NAME = "city_name";
		public final static String CITY_ID = "city_id";
		
		public final static String CINEMA_ID = "cinema_id";
		public final static String CINEMA_NAME = "cinema_name";
		public final static String CINEMA_TEL = "cinema_tel";
		
		public final static String WELCOME_TYPE = "welcome_type";

        public final static String OPEN_FROM = "open_from";
        public final static String OPEN_FROM_WHAT = "open_from_what";
        
        public final static String ACCESS_TOKEN = "access_token";
    	public final static String OPENID = "openid";
    	public final static String EXPIRES_IN = "expires_in";
    	
    	public final static String MEMBER = "member";
        
        public final static String MEMBER_MOBILE = "member_mobile";//用户的手机号
        public final static String MEMBER_PASSWORD = "member_password";//用户的密码
		public final static String VC = "vc";
		public final static String OPEN_MEMBER = "openMember";
		
		public final static String OUTTIME= "outTime";
		public final static String OUTTIME_KEY = "outTime_key";
		
		public final static String VC_MY_FRAGMENT_HIPIAO_ICON = "vc_my_fragment_hipiao_icon";
		public final static String VC_ITEM_MY_HIPIAO = "vc_item_my_hipiap";
	}
	
	//设备类型
	public static class DeviceType{
		public final static String IOS = "5";
		public final static String ANDROID = "12";
	}
	
	public static final String OFF = "2";
	
	public static final String OFFLINE = "offline";
	public static final String OUTLINE_ONE = "1";
	
	/**
	 * Each getter chooses a host by comparing BuildConfig.BUILD_TYPE with the private build-type
	 * strings below. Any build type other than debug or demo gets the production host.
	 */
	public static class URL{
		/**
		 * In a debug build this permanently overwrites BASE with the test host, which also changes
		 * what getCardBgBaseUrl returns later. In this release build BASE is left as it is, and
		 * the result is BASE followed by "resource/".
		 */
		public static String getImageBaseUrl(){
            if (BuildConfig.BUILD_TYPE.equals(BUILDTYPE_DEBUG)) {
                BASE = testImageBaseUrl;
            }
			return BASE + "resource/";
		}

        /**
         * Uses the same BASE as getImageBaseUrl and adds the background-image path to it.
         */
        public static String getCardBgBaseUrl(){
            if (BuildConfig.BUILD_TYPE.equals(BUILDTYPE_DEBUG)) {
                BASE = testImageBaseUrl;
            }
            return BASE + "resource/images/background/";
        }

        /**
         * Stores the selected host in URL_BASE1 and returns it. The production branch uses https,
         * while the debug and demo branches use http.
         */
        public static String getHostAddress(){
            if (BuildConfig.BUILD_TYPE.equals(BUILDTYPE_DEBUG)) {
                URL_BASE1 = "http://open.test-tickets.example";
            }else if(BuildConfig.BUILD_TYPE.equals(BUILDTYPE_DEMO)){
                URL_BASE1 = "http://open.demo-tickets.example";
            }else{
                URL_BASE1 = "https://app.prod-tickets.example";
            }
            return URL_BASE1;
        }

        /**
         * Writes the same URL_BASE1 field as getHostAddress, so the field holds whichever host was
         * requested last; callers should use the return value.
         */
        public static String getHostAddressWX(){
            if (BuildConfig.BUILD_TYPE.equals(BUILDTYPE_DEBUG)) {
                URL_BASE1 = "http://wx.test-tickets.example";
            }else if(BuildConfig.BUILD_TYPE.equals(BUILDTYPE_DEMO)){
                URL_BASE1 = "http://wx.demo-tickets.example";
            }else{
                URL_BASE1 = "http://wx.prod-tickets.example";
            }
            return URL_BASE1;
        }

        /**
         * Same three-way choice by build type, but stored in its own field, activityUrlHost.
         */
        public static String getActivityUrlHostAddress(){
            if (BuildConfig.BUILD_TYPE.equals(BUILDTYPE_DEBUG)) {
                activityUrlHost = "http://img.test-tickets.example";
            }else if(BuildConfig.BUILD_TYPE.equals(BUILDTYPE_DEMO)){
                activityUrlHost = "http://img.demo-tickets.example";
            }else{
                activityUrlHost = "http://img.prod-tickets.example";
            }
            return activityUrlHost;
        }

        /**
         * Ends with a port and a trailing slash, so the getters can append path suffixes directly.
         */
        private static String BASE = "http://img.prod-tickets.example:8080/";

        private static String testImageBaseUrl = "http://img.test-tickets.example:8080/";

        /**
         * Compared with BuildConfig.BUILD_TYPE using equals; the value is case-sensitive.
         */
        private static String BUILDTYPE_RELEASE = "release";
        private static String BUILDTYPE_DEMO = "demo";
        private static String BUILDTYPE_DEBUG = "debug";

        /**
         * Empty until getHostAddress or getHostAddressWX is first called.
         */
        private static String URL_BASE1 ="";
        private static String URL_BASE2 = "";
        private static String URL_BASE3 = "";
        private static String activityUrlHost = "http://img.prod-tickets.example";
	}

    public static Activity LoginActivity = null;

    /**
     * Null until something assigns it.
     */
    public static String[] fileterB;
    
    /**
     * Null until MyApplication.onCreate creates an empty list, so code that runs earlier would
     * find null here.
     */
    public static List<Activity> activityList;
    
    public static boolean isReduce = false;
    
    public static boolean isItemActivitiesVisible = false;
    
    public static boolean isBindHipiao = false;
    
    /**
     * Starts null; this is one shared plan list for the whole process.
     */
    public static PlanList planList;
}
