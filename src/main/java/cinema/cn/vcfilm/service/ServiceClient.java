/*
 * Static pass-through layer between screens and the business controllers: each method hands its
 * arguments to one controller or SDK call and turns the asynchronous reply into one Message for
 * the caller's Handler, under the caller's what code. Most methods use toHandler, which posts the
 * entity on success and null on failure, so every receiver must treat a null obj as failure.
 * getFilmPlan instead wraps its reply in an MFilmPlan tagged with the requested film and date. The
 * Alipay methods build an order string, run PayTask on a new thread and post the raw result
 * string. The class has no fields, so nothing is shared between calls.
 */
package cinema.cn.vcfilm.service;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import cinema.cn.hipiao.thirdpartylogin.TencentLogin;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.model.MFilmPlan;

import ixravia.cn.vcfilm.base.bean.alipay4recharge.AliPayLog4RECHARGE;
import ixravia.cn.vcfilm.base.bean.applyCardAsny.ApplyCardAsny;
import ixravia.cn.vcfilm.base.bean.checkCardStatus.CheckCardStatus;
import ixravia.cn.vcfilm.base.bean.cinemaInfoByID.CinemaInfoByID;
import ixravia.cn.vcfilm.base.bean.cinemaPolicyByCinemaID.CinemaPolicyByCinemaID;
import ixravia.cn.vcfilm.base.bean.cinemaPreferentialByCinemaID.CinemaPreferentialByCinemaID;
import ixravia.cn.vcfilm.base.bean.filmPlan.FilmPlan;
import ixravia.cn.vcfilm.base.bean.futurefilmbypage.FutureFilmByPage;
import ixravia.cn.vcfilm.base.bean.hotFilmByCinemaId.HotFilmByCinemaId;
import ixravia.cn.vcfilm.base.bean.memberCardById.MemberCardById;
import ixravia.cn.vcfilm.base.bean.memberLogin.MemberLogin;
import ixravia.cn.vcfilm.base.bean.openLogin.OpenLogin;
import ixravia.cn.vcfilm.base.bean.promotionandredpackage.PromotionAndRedPackage;
import ixravia.cn.vcfilm.base.bean.queryRechargeConsumeRecord.QueryRechargeConsumeRecord;
import ixravia.cn.vcfilm.base.bean.register.Register;
import ixravia.cn.vcfilm.base.bean.serviceByCinemaID.ServiceByCinemaID;
import ixravia.cn.vcfilm.base.businesscontrol.CinemaController;
import ixravia.cn.vcfilm.base.businesscontrol.FilmController;
import ixravia.cn.vcfilm.base.businesscontrol.HttpHelper;
import ixravia.cn.vcfilm.base.businesscontrol.UserController;
import ixravia.cn.vcfilm.base.businesscontrol.VCPaymentController;
import ixravia.cn.vcfilm.base.config.Constants;

import com.alipay.sdk.app.PayTask;

/**
 * 界面与业务库之间的服务层：每个方法通过控制器发一个请求，
 * 结果以一条 Message（what，obj = 实体，失败为 null）发回给界面的 Handler（主线程）。
 */
public class ServiceClient {

	/**
	 * 回调转消息：成功发实体，失败发 null，只发一次
	 */
	static <T> HttpHelper.ResultListener<T> toHandler(final Handler handler, final int what) {
		// A new listener for each request, bound to one handler and what; the error text passed to
		// onFailure is dropped.
		return new HttpHelper.ResultListener<T>() {
			@Override
			public void onSuccess(T result) {
				// sendToTarget queues the message on the handler's looper, so the receiver runs on
				// that handler's thread, not on the thread that called onSuccess.
				handler.obtainMessage(what, result).sendToTarget();
			}

			@Override
			public void onFailure(String error) {
				// To the receiver, a success whose result is null looks the same as a failure.
				handler.obtainMessage(what, null).sendToTarget();
			}
		};
	}

	// ============================== 登录注册 ==============================

	/** 登录（密码为已加密的），结果 what = 1 */
	public static void doLogin(Handler handler, String mobile, String password, String cinemaId, String mgroupId) {
		// Fills in Contant.HandlerValue.SUCCESS; screens needing a different what call
		// doLoginAndGetCinemaCard directly.
		doLoginAndGetCinemaCard(handler, Contant.HandlerValue.SUCCESS, mobile, password, cinemaId, mgroupId);
	}

	/** 登录，按影院和会员组带回会员信息 */
	public static void doLoginAndGetCinemaCard(Handler handler, int what, String mobile, String password, String cinemaId,
			String mgroupId) {
		// The type witness fixes T as MemberLogin so the listener matches what the controller
		// delivers.
		UserController.getMemberLogin(mobile, password, cinemaId, mgroupId, ServiceClient.<MemberLogin> toHandler(handler, what));
	}

	/** 注册（明文密码，控制器加密），结果 what = 6 */
	public static void doRegister(Handler handler, String mobile, String valiCode, String outTime, String nickName,
			String password, String cinemaId, String mgroupId) {
		// The what code is fixed to SUCCESS_REGISTER, so a registering screen's handler must
		// branch on that value.
		UserController.getRegister(mobile, valiCode, outTime, nickName, password, cinemaId, mgroupId,
				ServiceClient.<Register> toHandler(handler, Contant.HandlerValue.SUCCESS_REGISTER));
	}

	/** 第三方（qq / wb）整合登录 */
	public static void doOpenLogin(Handler handler, int what, String accessToken, String uid, String screenName,
			String source, String authTime, String extraArgs) {
		// All six strings go to the controller unchanged and in the same order.
		UserController.getOpenLogin(accessToken, uid, screenName, source, authTime, extraArgs,
				ServiceClient.<OpenLogin> toHandler(handler, what));
	}

	/** QQ 授权登录，成功发 TencentInfo，失败发 null */
	public static void doTencentLogin(Handler handler, int what, Activity activity, Context context) {
		// Returns at once; the SDK posts the result later through TencentLogin's listener.
		new TencentLogin().tencentLogin(activity, context, handler, what);
	}

	/** 优惠活动与红包数 */
	public static void doPromotionAndRedPackage(Handler handler, int what, String memberId) {
		// memberId is the only argument, and the reply is posted under the caller's what.
		CinemaController.getPromotionAndRedPackage(memberId, ServiceClient.<PromotionAndRedPackage> toHandler(handler, what));
	}

	// ============================== 影院、影片 ==============================

	/** 影院信息，结果 what = 1 */
	public static void getCinemaInfo(Handler handler, String cinemaId) {
		// Overload that supplies Contant.HandlerValue.SUCCESS as the what code.
		getCinemaInfo(handler, Contant.HandlerValue.SUCCESS, cinemaId);
	}

	public static void getCinemaInfo(Handler handler, int what, String cinemaId) {
		CinemaController.getCinemaInfoByID(cinemaId, ServiceClient.<CinemaInfoByID> toHandler(handler, what));
	}

	/** 影院热映影片，结果 what = 5 */
	public static void getCinemaAllFilms(Handler handler, String cinemaId) {
		// Overload that supplies SUCCESS_FILMS_LOGO as the what code.
		getCinemaAllFilms(handler, Contant.HandlerValue.SUCCESS_FILMS_LOGO, cinemaId);
	}

	public static void getCinemaAllFilms(Handler handler, int what, String cinemaId) {
		CinemaController.getHotFilmByCinemaId(cinemaId, ServiceClient.<HotFilmByCinemaId> toHandler(handler, what));
	}

	/** 即将上映 */
	public static void getFutureByPage(Handler handler, int what, String cinemaId, String pageNo, String pageSize) {
		// Page number and page size are strings passed through as given; advancing pages is the
		// caller's job.
		CinemaController.getFutureFilmByPage(cinemaId, pageNo, pageSize, ServiceClient.<FutureFilmByPage> toHandler(handler, what));
	}

	/** 影片排期：发 MFilmPlan（带请求的影片和日期，界面据此丢弃过时的回复），失败发 null */
	public static void getFilmPlan(final Handler handler, final String filmId, String cinemaId, final String planDate,
			final int what, String memberId, String planType) {
		// Uses its own listener rather than toHandler so the reply carries filmId and planDate. If
		// the user picks film F1 and then F2, a late F1 reply still arrives, but its filmId no
		// longer matches.
		FilmController.getFilmPlan(filmId, cinemaId, planDate, memberId, planType, new HttpHelper.ResultListener<FilmPlan>() {
			@Override
			public void onSuccess(FilmPlan result) {
				MFilmPlan mFilmPlan = new MFilmPlan();
				mFilmPlan.setFilmPlan(result);
				mFilmPlan.setFilmId(filmId);
				mFilmPlan.setPlanDate(planDate);
				handler.obtainMessage(what, mFilmPlan).sendToTarget();
			}

			@Override
			public void onFailure(String error) {
				// A failure posts a bare null, so it carries no film or date to match against.
				handler.obtainMessage(what, null).sendToTarget();
			}
		});
	}

	/**
	 * This query and the policy and preferential queries after it follow the toHandler pattern,
	 * with cinemaId as the only argument.
	 */
	public static void getServiceByCinemaID(Handler handler, int what, String cinemaId) {
		CinemaController.getServiceByCinemaID(cinemaId, ServiceClient.<ServiceByCinemaID> toHandler(handler, what));
	}

	public static void getCinemaPolicyByCinemaID(Handler handler, int what, String cinemaId) {
		CinemaController.getCinemaPolicyByCinemaID(cinemaId, ServiceClient.<CinemaPolicyByCinemaID> toHandler(handler, what));
	}

	public static void getCinemaPreferentialByCinemaID(Handler handler, int what, String cinemaId) {
		CinemaController.getCinemaPreferentialByCinemaID(cinemaId,
				ServiceClient.<CinemaPreferentialByCinemaID> toHandler(handler, what));
	}

	// ============================== 会员卡 ==============================

	/** 校验是否已有本影院会员卡 */
	public static void doCheckCardStatus(Handler handler, int what, String memberId, String cinemaId) {
		// The reply tells the screen whether doApplyMemeberCard is still needed for this cinema.
		UserController.getCheckCardStatus(memberId, cinemaId, ServiceClient.<CheckCardStatus> toHandler(handler, what));
	}

	/** 申领会员卡 */
	public static void doApplyMemeberCard(Handler handler, int what, String memberId, String cinemaId) {
		UserController.getApplyCardAsny(memberId, cinemaId, ServiceClient.<ApplyCardAsny> toHandler(handler, what));
	}

	/** 会员在影院的会员卡（不带等级和会员组） */
	public static void getMemberCardById(Handler handler, int what, String memberId, String cinemaId) {
		// Shares its controller call with getOnlineMemberCardById, which fills the two slots left
		// null here.
		UserController.getMemberCardById(memberId, cinemaId, null, null, ServiceClient.<MemberCardById> toHandler(handler, what));
	}

	/** 线上会员卡：控制器的参数顺序是 (memberID, cinemaID, gradeId, mgroupId) */
	public static void getOnlineMemberCardById(Handler handler, int what, String memberId, String cinemaId, String mgroupId,
			String grade) {
		// grade goes into the third controller slot and mgroupId into the fourth, the reverse of
		// this method's parameter order; keep that swap if either signature changes.
		UserController.getMemberCardById(memberId, cinemaId, grade, mgroupId, ServiceClient.<MemberCardById> toHandler(handler, what));
	}

	// ============================== 余额充值 ==============================

	/** 充值记录 */
	public static void doQueryRechargeRecord(Handler handler, int what, String memberId, String memberRelationId,
			String cinemaId, String mgroupId, String pageNo, String pageSize) {
		// pageNo and pageSize are strings and go through unchanged.
		VCPaymentController.getQueryRechargeRecord(memberId, memberRelationId, cinemaId, mgroupId, pageNo, pageSize,
				ServiceClient.<QueryRechargeConsumeRecord> toHandler(handler, what));
	}

	/** 服务器记下充值，返回支付号和应付金额 */
	public static void doAliPayLog4RECHARGE(Handler handler, int what, String memberId, String money, String payMoney,
			String memberRelationId, String mgroupId, String cinemaId) {
		// The payment number in this reply is the paymentNo later passed to doAlipayForRecharge.
		VCPaymentController.getAliPayLog4RECHARGE(memberId, money, payMoney, memberRelationId, mgroupId, cinemaId,
				ServiceClient.<AliPayLog4RECHARGE> toHandler(handler, what));
	}

	/** 支付宝充值，发支付宝的结果字符串 */
	public static void doAlipayForRecharge(Context context, Handler handler, int what, String paymentNo, String totalFee,
			String subject, String body) {
		// The notify address is rebuilt from Contant.URL.getHostAddress on each call, so it
		// follows whatever host that method returns.
		String notifyUrl = Contant.URL.getHostAddress() + "/cinemamemberrechargeapppaynotify3_0_1";
		// Only the T0 variant lets the caller choose the seller; the partner is fixed inside
		// getOrderInfo for every payment.
		doAlipay(context, handler, what, getOrderInfo("YOUR_ALIPAY_SELLER", paymentNo, subject, body, totalFee, notifyUrl));
	}

	/** 支付宝充值（T0：影院自己的收款账号和通知地址） */
	public static void doAlipayForRechargeTZero(Context context, Handler handler, int what, String paymentNo,
			String totalFee, String subject, String body, String sellerAccount, String notifyUrl) {
		// notifyUrl here is a path appended to the host address, so passing a full URL would
		// repeat the host.
		doAlipay(context, handler, what,
				getOrderInfo(sellerAccount, paymentNo, subject, body, totalFee, Contant.URL.getHostAddress() + notifyUrl));
	}

	/** 订单信息（不签名，sign 为占位） */
	private static String getOrderInfo(String seller, String outTradeNo, String subject, String body, String totalFee,
			String notifyUrl) {
		// Values are concatenated without escaping, so they must not contain double quotes; for
		// example, totalFee 35.00 becomes &total_fee="35.00" in the string.
		return "partner=\"YOUR_ALIPAY_PARTNER\"" + "&seller_id=\"" + seller + "\"" + "&out_trade_no=\"" + outTradeNo + "\""
				+ "&subject=\"" + subject + "\"" + "&body=\"" + body + "\"" + "&total_fee=\"" + totalFee + "\""
				+ "&notify_url=\"" + notifyUrl + "\"" + "&service=\"mobile.securitypay.pay\"" + "&payment_type=\"1\""
				+ "&_input_charset=\"utf-8\"" + "&sign=\"YOUR_ALIPAY_SIGN\"" + "&sign_type=\"RSA\"";
	}

	/** 支付宝 SDK 在后台线程调用，结果字符串发回主线程 */
	private static void doAlipay(final Context context, final Handler handler, final int what, final String orderInfo) {
		// PayTask.pay blocks until the payment flow returns, so it runs on a new thread, one for
		// each payment.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// context must be an Activity; any other Context makes this cast throw on the
				// worker thread, and then no message is posted.
				String result = new PayTask((Activity) context).pay(orderInfo);
				// The raw string holds resultStatus; screens extract that code and match it with
				// AlipayResType.getCode.
				handler.obtainMessage(what, result).sendToTarget();
			}
		}).start();
	}

	// ============================== 购票：选座、下单、支付 ==============================

	/** 场次座位图 */
	public static void getAllSeat(Handler handler, int what, String planId) {
		// Here T is inferred from the controller's listener type instead of being named
		// explicitly.
		FilmController.getAllSeat(planId, toHandler(handler, what));
	}

	/** 场次座位图（VC 入口，取自售票系统） */
	public static void getAllSeatFromVC(Handler handler, int what, String planId) {
		// Same reply handling as getAllSeat; only the controller call differs.
		FilmController.getAllSeatFromVC(planId, toHandler(handler, what));
	}

	/** 会员选座票价、余额（BookingSeat） */
	public static void getFilmSeatPrice(Handler handler, int what, String memberId, String planId, String cardNum,
			String cinemaId, String mobile, String mrId, String off) {
		// All seven arguments go to the controller in this order.
		FilmController.getFilmSeatPrice(memberId, planId, cardNum, cinemaId, mobile, mrId, off, toHandler(handler, what));
	}

	/** 离线卡选座票价、卡余额（BookingSeat） */
	public static void getBookingSeat(Handler handler, int what, String memberId, String planId, String cardnum, String cinemaId) {
		// Offline-card counterpart of getFilmSeatPrice; it goes through CinemaController rather
		// than FilmController.
		CinemaController.getBookingSeat(memberId, planId, cardnum, cinemaId, toHandler(handler, what));
	}

	/** 下单锁座 */
	public static void doPayment(Handler handler, int what, String planId, String cinemaId, String mobile, String seatIds,
			String selectedSeats, String memberId, String groupId, String isGrade, String mgroupId, String mrId, String off) {
		// The server locks the seats here; doCancelOrder with the resulting order id releases
		// them.
		UserController.getPayment(planId, cinemaId, mobile, seatIds, selectedSeats, memberId, groupId, isGrade, mgroupId, mrId,
				off, toHandler(handler, what));
	}

	/** 会员卡余额支付（账户支付密码） */
	public static void doCardPay(Handler handler, int what, String memberId, String orderId, String phone,
			String packageCode, String numcard, String password, String cinemaId) {
		// The null fills the controller's last data argument, which this method never sets.
		VCPaymentController.getCardpay(memberId, orderId, phone, packageCode, numcard, password, cinemaId, null,
				toHandler(handler, what));
	}

	/** 记下支付宝支付，返回支付号和还需支付的金额 */
	public static void doAlipayLog(Handler handler, int what, String memberId, String orderId, String phone,
			String packageCode, String coupon, String mrId) {
		// The nulls keep the controller's argument positions, two after packageCode and one after
		// coupon; moving any argument shifts every later one.
		UserController.getAlipayLog(memberId, orderId, phone, packageCode, null, null, coupon, null, mrId,
				toHandler(handler, what));
	}

	/** 记下银联支付 */
	public static void doUnionPayLog(Handler handler, int what, String memberId, String orderId, String phone,
			String packageCode, String coupon) {
		// Same null layout as doAlipayLog, but without mrId.
		UserController.getUnionPayLog(memberId, orderId, phone, packageCode, null, null, coupon, null, toHandler(handler, what));
	}

	/** 支付宝购票，发支付宝的结果字符串 */
	public static void doAlipayForTicket(Context context, Handler handler, int what, String paymentNo, String totalFee,
			String subject, String body) {
		// Tickets use the fixed Constants.FullUrl.URL_ALIPAYCALLBACK, not an address built from
		// the host as recharge does.
		doAlipay(context, handler, what,
				getOrderInfo("YOUR_ALIPAY_SELLER", paymentNo, subject, body, totalFee, Constants.FullUrl.URL_ALIPAYCALLBACK));
	}

	/** 取消订单，释放座位 */
	public static void doCancelOrder(Handler handler, int what, String memberId, String orderId) {
		// Pairs with doPayment: pass the order id that doPayment returned.
		VCPaymentController.getCancelOrderById(memberId, orderId, toHandler(handler, what));
	}

	/** 订单信息（取票码等） */
	public static void getQueryOrderInfo(Handler handler, int what, String memberId, String orderId) {
		VCPaymentController.getQueryOrderInfo(memberId, orderId, toHandler(handler, what));
	}

	/** 本场可用的优惠券 */
	public static void getEffectiveCard(Handler handler, int what, String memberId, String filmId, String cinemaId,
			String playTime) {
		// Coupons come back for this film, cinema and showing; the picker's MAvailableCoupon holds
		// the same playTime.
		VCPaymentController.getEffectiveCard(memberId, filmId, cinemaId, playTime, toHandler(handler, what));
	}

	/** 本场可用的红包 */
	public static void getRedPackages(Handler handler, int what, String memberId, String cinemaId, String playTime) {
		// memberId, cinemaId and playTime match the fields that MAvailableRedPackages carries into
		// the picker.
		UserController.getRedPackages(memberId, cinemaId, playTime, toHandler(handler, what));
	}

	// ============================== 登录、注册与会员账户 ==============================

	/** 找回（设置）登录密码（明文密码，控制器加密） */
	public static void doFindPassword(Handler handler, int what, String mobile, String valiCode, String outTime,
			String password, String cinemaId, String mgroupId) {
		UserController.getFindPassword(mobile, valiCode, outTime, password, cinemaId, mgroupId, toHandler(handler, what));
	}

	/** 修改登录密码（明文密码，控制器加密） */
	public static void doModifyPassword(Handler handler, int what, String memberId, String oldPassword, String password,
			String memberRelationId) {
		// memberRelationId travels with the member id, as it does in the nickname, feedback and
		// recharge calls.
		UserController.getModifyPassword(memberId, oldPassword, password, memberRelationId, toHandler(handler, what));
	}

	/** 更换手机号第一步：验证原手机号，返回 updateCode */
	public static void doUpdateMobileOne(Handler handler, int what, String oldmobile, String valiCode, String outTime) {
		// Call this first; its reply's updateCode is required by doUpdateMobile.
		UserController.getUpdateMobileOne(oldmobile, valiCode, outTime, toHandler(handler, what));
	}

	/** 更换手机号第二步：新手机号 */
	public static void doUpdateMobile(Handler handler, int what, String mobile, String valiCode, String outTime,
			String memberId, String oldmobile, String updateCode) {
		// oldmobile is sent again with updateCode, so both must come from the same first-step
		// request.
		UserController.getUpdateMobile(mobile, valiCode, outTime, memberId, oldmobile, updateCode, toHandler(handler, what));
	}

	/** 绑定手机号（明文密码，控制器加密） */
	public static void doBindMobile(Handler handler, int what, String mobile, String valiCode, String outTime,
			String memberId, String password, String memberRelationId) {
		// memberRelationId is passed after password, in the position the controller expects.
		UserController.getBindMobile(mobile, valiCode, outTime, memberId, password, memberRelationId, toHandler(handler, what));
	}

	/** 昵称、生日、性别 */
	public static void doUpdateNickName(Handler handler, int what, String memberId, String nickName, String birthday,
			String gender, String memberRelationId) {
		UserController.getUpdateNickName(memberId, nickName, birthday, gender, memberRelationId, toHandler(handler, what));
	}

	/** 上传头像 */
	public static void doUpdateUserIcon(Handler handler, int what, String memberId, java.io.File file) {
		UserController.getUpdateUserIcon(memberId, file, toHandler(handler, what));
	}

	/** 收货地址 */
	public static void getMemberAddress(Handler handler, int what, String memberId) {
		UserController.getMemberAddress(memberId, toHandler(handler, what));
	}

	/**
	 * Saves a name and address for the member; the result is posted like every other toHandler
	 * call.
	 */
	public static void doUpdateMemberAddress(Handler handler, int what, String memberId, String fullName, String address) {
		UserController.getUpdateMemberAddress(memberId, fullName, address, toHandler(handler, what));
	}

	/** 意见反馈 */
	public static void doFeedback(Handler handler, int what, String messages, String source, String memberId,
			String contactWay, String memberRelationId) {
		// The message text comes first here, before source and memberId, unlike most methods,
		// which lead with memberId.
		UserController.getFeedback(messages, source, memberId, contactWay, memberRelationId, toHandler(handler, what));
	}

	// ============================== 买券支付（PaymentForCouponCardActivity） ==============================

	/** 支付宝买券，发支付宝的结果字符串 */
	public static void doAlipayForCoupon(Context context, Handler handler, int what, String paymentNo, String totalFee,
			String subject, String body) {
		// Coupons use the fixed URL_PAYCALLBACKFORCOUPON notify address; getCouponAliPayLog
		// supplies paymentNo beforehand, and getCouponPayCallback confirms payment afterward.
		doAlipay(context, handler, what,
				getOrderInfo("YOUR_ALIPAY_SELLER", paymentNo, subject, body, totalFee, Constants.FullUrl.URL_PAYCALLBACKFORCOUPON));
	}

	// ============================== 注册验证码 ==============================

	/** 请求图片验证码 */
	public static void getRegisterAndSendCode(Handler handler, int what, String cinemaId, String mobile, String type) {
		// Argument order is cinemaId, mobile, type; checkVerificationCode takes the same three
		// after imgCode.
		UserController.getRegisterAndSendCode(cinemaId, mobile, type,
				toHandler(handler, what));
	}

	/** 校验图片验证码，通过后服务器发短信 */
	public static void checkVerificationCode(Handler handler, int what, String imgCode, String cinemaId, String mobile,
			String type) {
		// Pass the same cinemaId, mobile and type that were used to request the image code.
		UserController.checkVerificationCode(imgCode, cinemaId, mobile, type,
				toHandler(handler, what));
	}

	// ============================== 影院 ==============================

	/** 集团下的影院 */
	public static void getCinemaByGroup(Handler handler, int what, String groupId) {
		// The group, notice and grade queries here each forward their ids to CinemaController
		// unchanged.
		CinemaController.getCinemaByGroup(groupId, toHandler(handler, what));
	}

	/** 焦点图、公告 */
	public static void getCinemaNoticeImages(Handler handler, int what, String cinemaId) {
		CinemaController.getCinemaNoticeImages(cinemaId, toHandler(handler, what));
	}

	/** 会员等级规则 */
	public static void getGradeInfoByCinemaId(Handler handler, int what, String cinemaId, String mgroupId) {
		CinemaController.getGradeInfoByCinemaId(cinemaId, mgroupId, toHandler(handler, what));
	}

	/** 排期提醒（成功状态为 "1"） */
	public static void isExistWarning(Handler handler, int what, String filmId, String warnDate, String warnMobile,
			String cinemaId, String memberId) {
		// Five strings in this order: film, date, mobile, cinema, member.
		FilmController.getIsExistWarning(filmId, warnDate, warnMobile, cinemaId, memberId,
				toHandler(handler, what));
	}

	// ============================== 会员卡、充值 ==============================

	/** 绑定的实体卡（线下卡） */
	public static void getCinemaCardInfo(Handler handler, int what, String memberId, String cinemaId) {
		VCPaymentController.getOutlineCard(memberId, cinemaId, toHandler(handler, what));
	}

	/** 充值信息（Handler 和 what 在最后） */
	public static void toRecharge(String memberId, String cinemaId, String mrId, String mgroupId, Handler handler, int what) {
		// mrId and mgroupId go to the controller in the order given here.
		CinemaController.toRecharge(memberId, cinemaId, mrId, mgroupId, toHandler(handler, what));
	}

	// ============================== 钱包、支付密码、实体卡（TradingRecordsActivity、SetPayPasswordActivity、ModifyPayPasswordActivity、CinemaCardActivity、OffLineCardRechargeActivity） ==============================

	/** 交易记录（会员卡消费记录） */
	public static void getQueryMoneyRecord(Handler handler, int what, String memberId, String mrId, String cinemaId,
			String mgroupId, String pageNo, String pageSize) {
		// The paging arguments are strings passed through as given.
		VCPaymentController.getQueryMoneyRecord(memberId, mrId, cinemaId, mgroupId, pageNo, pageSize,
				toHandler(handler, what));
	}

	/** 发短信验证码 */
	public static void getRegisterSendCode(Handler handler, int what, String mobile, String type, String cinemaId) {
		// Argument order is mobile, type, cinemaId, unlike getRegisterAndSendCode, which takes
		// cinemaId, mobile, type.
		UserController.getRegisterSendCode(mobile, type, cinemaId, toHandler(handler, what));
	}

	/** 设置支付密码（验证码） */
	public static void setPayPassword(Handler handler, int what, String memberId, String balancePassword, String mobile,
			String valiCode, String outTime, String mrId) {
		// valiCode and outTime come from the code that getRegisterSendCode had sent.
		VCPaymentController.getpayPassword(memberId, balancePassword, mobile, valiCode, outTime, mrId,
				toHandler(handler, what));
	}

	/** 修改支付密码 */
	public static void updatePayPassword(Handler handler, int what, String memberId, String balancePassword,
			String newBalancePassword, String mrId) {
		// The current password comes before the new one; swapping them sends the wrong pair.
		VCPaymentController.getUpdatePayPassword(memberId, balancePassword, newBalancePassword, mrId,
				toHandler(handler, what));
	}

	/** 绑定实体卡 */
	public static void bindCinemaCard(Handler handler, int what, String memberId, String cinemaId, String numcard, String password) {
		// Card number and card password go to the controller as given.
		VCPaymentController.getOutlineCardRegister(memberId, cinemaId, numcard, password,
				toHandler(handler, what));
	}

	/** 解绑实体卡 */
	public static void unbindCinemaCard(Handler handler, int what, String memberId, String cinemaId) {
		VCPaymentController.getUnOutlineCard(memberId, cinemaId, toHandler(handler, what));
	}

	/** 实体卡充值：服务器记下充值，返回支付号 */
	public static void cinemaCardRecharge(Handler handler, int what, String memberId, String cinemaId, String numcard,
			String money, String mrId, String mgroupId) {
		// money is a string; the payment number in the reply feeds the payment step that follows.
		VCPaymentController.getCardRecharge(memberId, cinemaId, numcard, money, mrId, mgroupId,
				toHandler(handler, what));
	}

	// ============================== 首页、影片详情、城市和影院选择 ==============================

	/** 集团的城市 */
	public static void getTicketCityGroup(Handler handler, int what, String groupId) {
		CinemaController.getTicketCityGroup(groupId, toHandler(handler, what));
	}

	/** 集团在一个城市的影院 */
	public static void getCinemaListGroup(Handler handler, int what, String groupId, String cityId) {
		CinemaController.getCinemaListGroup(groupId, cityId, toHandler(handler, what));
	}

	/** 影片详情 */
	public static void getViewFilmInfo(Handler handler, int what, String filmId) {
		FilmController.getViewFilmInfo(filmId, toHandler(handler, what));
	}

	/** 城市里上映该片的影院 */
	public static void getCinemaListByCityIdAndFilmId(Handler handler, int what, String cityId, String filmId) {
		CinemaController.getCinemaListByCityIdAndFilmId(cityId, filmId,
				toHandler(handler, what));
	}

	// ============================== 订单、优惠券、红包、奖品（MyOrdersActivity、NoPayActivity、MyDiscountActivity、CouponInfoActivity、PaymentForCouponCardActivity、MyPrizeActivity） ==============================

	/** 会员的订单（payStatus、status 为 null 时不按它筛选） */
	public static void getMemberOrders(Handler handler, int what, String memberId, String payStatus, String status, String cinemaId) {
		// The two nulls fill controller slots between status and cinemaId that this method never
		// sets.
		UserController.getMemberOrderById(memberId, payStatus, status, null, null, cinemaId, toHandler(handler, what));
	}

	/** 未支付的订单 */
	public static void getUnPayOrders(Handler handler, int what, String memberId, String mobile, String cinemaId) {
		UserController.getUnPayOrderByMemberId(memberId, mobile, cinemaId, toHandler(handler, what));
	}

	/** 会员的红包（useStatus "0" 为未使用） */
	public static void getUnUseRedPackages(Handler handler, int what, String memberId, String useStatus, String cinemaId) {
		// The two trailing nulls leave the controller's last data arguments unset.
		UserController.getUnUseRedPackages(memberId, useStatus, cinemaId, null, null, toHandler(handler, what));
	}

	/** 兑换码兑换 */
	public static void getCodeExchange(Handler handler, int what, String memberId, String voucherCode) {
		// The voucher code goes to the server as typed, and the reply decides whether it is valid.
		UserController.getCodeExchange(memberId, voucherCode, toHandler(handler, what));
	}

	/** 红包可用的影院 */
	public static void getRedPackageCinemas(Handler handler, int what, String memberId, String redId) {
		CinemaController.getRedPackageCinemas(memberId, redId, toHandler(handler, what));
	}

	/** 会员的优惠券 */
	public static void getCouponCards(Handler handler, int what, String memberId) {
		// The two nulls after memberId fill controller slots that this method never sets.
		VCPaymentController.getCouponCards(memberId, null, null, toHandler(handler, what));
	}

	/** 绑定优惠券（券号和密码） */
	public static void bindCouponCard(Handler handler, int what, String memberId, String couponCard, String password) {
		// Coupon number and password are forwarded unchanged.
		VCPaymentController.getBindCouponCard(memberId, couponCard, password, toHandler(handler, what));
	}

	/** 优惠券详情和适用影片 */
	public static void getCouponCardById(Handler handler, int what, String cardId) {
		VCPaymentController.getCouponCardById(cardId, toHandler(handler, what));
	}

	/** 买券：记下支付宝支付，返回支付号和金额 */
	public static void getCouponAliPayLog(Handler handler, int what, String memberId, String orderId) {
		// First step of a coupon purchase: the payment number and amount in the reply go to
		// doAlipayForCoupon.
		VCPaymentController.getAliPayLog(memberId, orderId, toHandler(handler, what));
	}

	/** 买券：记下银联支付 */
	public static void getCouponUnionPay(Handler handler, int what, String memberId, String orderId) {
		// Union Pay counterpart of getCouponAliPayLog for the same order id.
		VCPaymentController.getUnionPay(memberId, orderId, toHandler(handler, what));
	}

	/** 买券：向服务器确认是否已支付 */
	public static void getCouponPayCallback(Handler handler, int what, String memberId, String orderId) {
		// Final step after doAlipayForCoupon; the server's answer decides whether the order counts
		// as paid.
		VCPaymentController.getPayCallback(memberId, orderId, toHandler(handler, what));
	}

	/** 我的奖品 */
	public static void getPrizes(Handler handler, int what, String memberId) {
		// The reply lists the member's prizes; a null obj means the request failed.
		UserController.getPrizesByMemberId(memberId, toHandler(handler, what));
	}
}
