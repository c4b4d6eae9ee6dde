package cinema.cn.vcfilm.service;

import android.os.Handler;

import ixravia.cn.vcfilm.base.bean.checkVerificationCode.CheckVerificationCode;
import ixravia.cn.vcfilm.base.bean.cinemabygroup.CinemaByGroup;
import ixravia.cn.vcfilm.base.bean.cinemanoticeimages.CinemaNoticeImages;
import ixravia.cn.vcfilm.base.bean.gradeinfobycinemaid.GradeInfoByCinemaId;
import ixravia.cn.vcfilm.base.bean.isExistWarning.IsExistWarning;
import ixravia.cn.vcfilm.base.bean.outlineCard.OutlineCard;
import ixravia.cn.vcfilm.base.bean.registerAndSendCode.RegisterAndSendCode;
import ixravia.cn.vcfilm.base.bean.torecharge.ToRecharge;
import ixravia.cn.vcfilm.base.bean.cardcharge.CardCharge;
import ixravia.cn.vcfilm.base.bean.outlineCardRegister.OutlineCardRegister;
import ixravia.cn.vcfilm.base.bean.querymoneyrecord.QueryMoneyRecord;
import ixravia.cn.vcfilm.base.bean.registerSendCode.RegisterSendCode;
import ixravia.cn.vcfilm.base.bean.setpaypassword.SetPayPassword;
import ixravia.cn.vcfilm.base.bean.unOutlineCard.UnOutlineCard;
import ixravia.cn.vcfilm.base.bean.updatepaypassword.UpdatePayPassword;
import ixravia.cn.vcfilm.base.bean.cinemaListByCityIdAndFilmId.CinemaListByCityIdAndFilmId;
import ixravia.cn.vcfilm.base.bean.cinemalistgroup.CinemaListGroup;
import ixravia.cn.vcfilm.base.bean.ticketcitygroup.TicketCityGroup;
import ixravia.cn.vcfilm.base.bean.viewFilmInfo.ViewFilmInfo;
import ixravia.cn.vcfilm.base.bean.alipaylog.AlipayLog;
import ixravia.cn.vcfilm.base.bean.bindcouponcard.BindCouponCard;
import ixravia.cn.vcfilm.base.bean.codexchange.CodeExchange;
import ixravia.cn.vcfilm.base.bean.couponcardbyid.CouponCardById;
import ixravia.cn.vcfilm.base.bean.couponcards.CouponCards;
import ixravia.cn.vcfilm.base.bean.memberOrderById.MemberOrderById;
import ixravia.cn.vcfilm.base.bean.paycallback.PayCallBack;
import ixravia.cn.vcfilm.base.bean.prizesbymemberid.PrizesByMemberId;
import ixravia.cn.vcfilm.base.bean.redpackagecinemas.RedPackageCinemas;
import ixravia.cn.vcfilm.base.bean.unionpaylog.UnionPayLog;
import ixravia.cn.vcfilm.base.bean.unpayorderbymemberid.UnPayOrderByMemberId;
import ixravia.cn.vcfilm.base.bean.unuseredpackages.UnUseRedPackages;
import ixravia.cn.vcfilm.base.businesscontrol.CinemaController;
import ixravia.cn.vcfilm.base.businesscontrol.FilmController;
import ixravia.cn.vcfilm.base.businesscontrol.UserController;
import ixravia.cn.vcfilm.base.businesscontrol.VCPaymentController;

/**
 * 服务层（续）：同 ServiceClient，每个方法发一个请求，结果以一条 Message（what，实体或 null）发回 Handler。
 */
public class ServiceClient2 {

	// ============================== 注册验证码 ==============================

	/** 请求图片验证码 */
	public static void getRegisterAndSendCode(Handler handler, int what, String cinemaId, String mobile, String type) {
		UserController.getRegisterAndSendCode(cinemaId, mobile, type,
				ServiceClient.<RegisterAndSendCode> toHandler(handler, what));
	}

	/** 校验图片验证码，通过后服务器发短信 */
	public static void checkVerificationCode(Handler handler, int what, String imgCode, String cinemaId, String mobile,
			String type) {
		UserController.checkVerificationCode(imgCode, cinemaId, mobile, type,
				ServiceClient.<CheckVerificationCode> toHandler(handler, what));
	}

	// ============================== 影院 ==============================

	/** 集团下的影院 */
	public static void getCinemaByGroup(Handler handler, int what, String groupId) {
		CinemaController.getCinemaByGroup(groupId, ServiceClient.<CinemaByGroup> toHandler(handler, what));
	}

	/** 焦点图、公告 */
	public static void getCinemaNoticeImages(Handler handler, int what, String cinemaId) {
		CinemaController.getCinemaNoticeImages(cinemaId, ServiceClient.<CinemaNoticeImages> toHandler(handler, what));
	}

	/** 会员等级规则 */
	public static void getGradeInfoByCinemaId(Handler handler, int what, String cinemaId, String mgroupId) {
		CinemaController.getGradeInfoByCinemaId(cinemaId, mgroupId, ServiceClient.<GradeInfoByCinemaId> toHandler(handler, what));
	}

	/** 排期提醒（成功状态为 "1"） */
	public static void isExistWarning(Handler handler, int what, String filmId, String warnDate, String warnMobile,
			String cinemaId, String memberId) {
		FilmController.getIsExistWarning(filmId, warnDate, warnMobile, cinemaId, memberId,
				ServiceClient.<IsExistWarning> toHandler(handler, what));
	}

	// ============================== 会员卡、充值 ==============================

	/** 绑定的实体卡（线下卡） */
	public static void getCinemaCardInfo(Handler handler, int what, String memberId, String cinemaId) {
		VCPaymentController.getOutlineCard(memberId, cinemaId, ServiceClient.<OutlineCard> toHandler(handler, what));
	}

	/** 充值信息（Handler 和 what 在最后） */
	public static void toRecharge(String memberId, String cinemaId, String mrId, String mgroupId, Handler handler, int what) {
		CinemaController.toRecharge(memberId, cinemaId, mrId, mgroupId, ServiceClient.<ToRecharge> toHandler(handler, what));
	}

	// ============================== 钱包、支付密码、实体卡（TradingRecordsActivity、SetPayPasswordActivity、ModifyPayPasswordActivity、CinemaCardActivity、OffLineCardRechargeActivity） ==============================

	/** 交易记录（会员卡消费记录） */
	public static void getQueryMoneyRecord(Handler handler, int what, String memberId, String mrId, String cinemaId,
			String mgroupId, String pageNo, String pageSize) {
		VCPaymentController.getQueryMoneyRecord(memberId, mrId, cinemaId, mgroupId, pageNo, pageSize,
				ServiceClient.<QueryMoneyRecord> toHandler(handler, what));
	}

	/** 发短信验证码 */
	public static void getRegisterSendCode(Handler handler, int what, String mobile, String type, String cinemaId) {
		UserController.getRegisterSendCode(mobile, type, cinemaId, ServiceClient.<RegisterSendCode> toHandler(handler, what));
	}

	/** 设置支付密码（验证码） */
	public static void setPayPassword(Handler handler, int what, String memberId, String balancePassword, String mobile,
			String valiCode, String outTime, String mrId) {
		VCPaymentController.getpayPassword(memberId, balancePassword, mobile, valiCode, outTime, mrId,
				ServiceClient.<SetPayPassword> toHandler(handler, what));
	}

	/** 修改支付密码 */
	public static void updatePayPassword(Handler handler, int what, String memberId, String balancePassword,
			String newBalancePassword, String mrId) {
		VCPaymentController.getUpdatePayPassword(memberId, balancePassword, newBalancePassword, mrId,
				ServiceClient.<UpdatePayPassword> toHandler(handler, what));
	}

	/** 绑定实体卡 */
	public static void bindCinemaCard(Handler handler, int what, String memberId, String cinemaId, String numcard, String password) {
		VCPaymentController.getOutlineCardRegister(memberId, cinemaId, numcard, password,
				ServiceClient.<OutlineCardRegister> toHandler(handler, what));
	}

	/** 解绑实体卡 */
	public static void unbindCinemaCard(Handler handler, int what, String memberId, String cinemaId) {
		VCPaymentController.getUnOutlineCard(memberId, cinemaId, ServiceClient.<UnOutlineCard> toHandler(handler, what));
	}

	/** 实体卡充值：服务器记下充值，返回支付号 */
	public static void cinemaCardRecharge(Handler handler, int what, String memberId, String cinemaId, String numcard,
			String money, String mrId, String mgroupId) {
		VCPaymentController.getCardRecharge(memberId, cinemaId, numcard, money, mrId, mgroupId,
				ServiceClient.<CardCharge> toHandler(handler, what));
	}

	// ============================== 首页、影片详情、城市和影院选择 ==============================

	/** 集团的城市 */
	public static void getTicketCityGroup(Handler handler, int what, String groupId) {
		CinemaController.getTicketCityGroup(groupId, ServiceClient.<TicketCityGroup> toHandler(handler, what));
	}

	/** 集团在一个城市的影院 */
	public static void getCinemaListGroup(Handler handler, int what, String groupId, String cityId) {
		CinemaController.getCinemaListGroup(groupId, cityId, ServiceClient.<CinemaListGroup> toHandler(handler, what));
	}

	/** 影片详情 */
	public static void getViewFilmInfo(Handler handler, int what, String filmId) {
		FilmController.getViewFilmInfo(filmId, ServiceClient.<ViewFilmInfo> toHandler(handler, what));
	}

	/** 城市里上映该片的影院 */
	public static void getCinemaListByCityIdAndFilmId(Handler handler, int what, String cityId, String filmId) {
		CinemaController.getCinemaListByCityIdAndFilmId(cityId, filmId,
				ServiceClient.<CinemaListByCityIdAndFilmId> toHandler(handler, what));
	}

	// ============================== 订单、优惠券、红包、奖品（MyOrdersActivity、NoPayActivity、MyDiscountActivity、CouponInfoActivity、PaymentForCouponCardActivity、MyPrizeActivity） ==============================

	/** 会员的订单（payStatus、status 为 null 时不按它筛选） */
	public static void getMemberOrders(Handler handler, int what, String memberId, String payStatus, String status, String cinemaId) {
		UserController.getMemberOrderById(memberId, payStatus, status, null, null, cinemaId, ServiceClient.<MemberOrderById> toHandler(handler, what));
	}

	/** 未支付的订单 */
	public static void getUnPayOrders(Handler handler, int what, String memberId, String mobile, String cinemaId) {
		UserController.getUnPayOrderByMemberId(memberId, mobile, cinemaId, ServiceClient.<UnPayOrderByMemberId> toHandler(handler, what));
	}

	/** 会员的红包（useStatus "0" 为未使用） */
	public static void getUnUseRedPackages(Handler handler, int what, String memberId, String useStatus, String cinemaId) {
		UserController.getUnUseRedPackages(memberId, useStatus, cinemaId, null, null, ServiceClient.<UnUseRedPackages> toHandler(handler, what));
	}

	/** 兑换码兑换 */
	public static void getCodeExchange(Handler handler, int what, String memberId, String voucherCode) {
		UserController.getCodeExchange(memberId, voucherCode, ServiceClient.<CodeExchange> toHandler(handler, what));
	}

	/** 红包可用的影院 */
	public static void getRedPackageCinemas(Handler handler, int what, String memberId, String redId) {
		CinemaController.getRedPackageCinemas(memberId, redId, ServiceClient.<RedPackageCinemas> toHandler(handler, what));
	}

	/** 会员的优惠券 */
	public static void getCouponCards(Handler handler, int what, String memberId) {
		VCPaymentController.getCouponCards(memberId, null, null, ServiceClient.<CouponCards> toHandler(handler, what));
	}

	/** 绑定优惠券（券号和密码） */
	public static void bindCouponCard(Handler handler, int what, String memberId, String couponCard, String password) {
		VCPaymentController.getBindCouponCard(memberId, couponCard, password, ServiceClient.<BindCouponCard> toHandler(handler, what));
	}

	/** 优惠券详情和适用影片 */
	public static void getCouponCardById(Handler handler, int what, String cardId) {
		VCPaymentController.getCouponCardById(cardId, ServiceClient.<CouponCardById> toHandler(handler, what));
	}

	/** 买券：记下支付宝支付，返回支付号和金额 */
	public static void getCouponAliPayLog(Handler handler, int what, String memberId, String orderId) {
		VCPaymentController.getAliPayLog(memberId, orderId, ServiceClient.<AlipayLog> toHandler(handler, what));
	}

	/** 买券：记下银联支付 */
	public static void getCouponUnionPay(Handler handler, int what, String memberId, String orderId) {
		VCPaymentController.getUnionPay(memberId, orderId, ServiceClient.<UnionPayLog> toHandler(handler, what));
	}

	/** 买券：向服务器确认是否已支付 */
	public static void getCouponPayCallback(Handler handler, int what, String memberId, String orderId) {
		VCPaymentController.getPayCallback(memberId, orderId, ServiceClient.<PayCallBack> toHandler(handler, what));
	}

	/** 我的奖品 */
	public static void getPrizes(Handler handler, int what, String memberId) {
		UserController.getPrizesByMemberId(memberId, ServiceClient.<PrizesByMemberId> toHandler(handler, what));
	}
}
