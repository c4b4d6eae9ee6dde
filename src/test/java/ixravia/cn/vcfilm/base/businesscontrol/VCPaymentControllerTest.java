/*
 * Exercises VCPaymentController's card, coupon and online-payment calls. The order helper books
 * seats on plan 310202 for member 10001 through UserController.getPayment and returns the new
 * order id, which the test then pays or queries. Every order in these tests uses its own seats, so
 * bookings never overlap. Results are confirmed through later reads: pay status, the seat map, the
 * money record and card balances.
 */
package ixravia.cn.vcfilm.base.businesscontrol;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import ixravia.cn.vcfilm.base.LibrarySupport;
import ixravia.cn.vcfilm.base.bean.alipay4recharge.AliPayLog4RECHARGE;
import ixravia.cn.vcfilm.base.bean.alipaylog.AlipayLog;
import ixravia.cn.vcfilm.base.bean.allSeat.AllSeat;
import ixravia.cn.vcfilm.base.bean.bindcouponcard.BindCouponCard;
import ixravia.cn.vcfilm.base.bean.cardpay.Cardpay;
import ixravia.cn.vcfilm.base.bean.checkbalancepassword.CheckBalancePassword;
import ixravia.cn.vcfilm.base.bean.couponcards.CouponCards;
import ixravia.cn.vcfilm.base.bean.effectivecard.EffectiveCard;
import ixravia.cn.vcfilm.base.bean.outlineCard.OutlineCard;
import ixravia.cn.vcfilm.base.bean.outlineCardRegister.OutlineCardRegister;
import ixravia.cn.vcfilm.base.bean.paycallback.PayCallBack;
import ixravia.cn.vcfilm.base.bean.paycallback4recharge.PayCallBack4Recharge;
import ixravia.cn.vcfilm.base.bean.payment.Payment;
import ixravia.cn.vcfilm.base.bean.querymoneyrecord.QueryMoneyRecord;
import ixravia.cn.vcfilm.base.bean.queryorderinfo.QueryOrderInfo;
import ixravia.cn.vcfilm.base.bean.torecharge.ToRecharge;
import ixravia.cn.vcfilm.base.bean.unOutlineCard.UnOutlineCard;
import ixravia.cn.vcfilm.base.bean.unionpaylog.UnionPayLog;
import ixravia.cn.vcfilm.base.bean.updatepaypassword.UpdatePayPassword;
import ixravia.cn.vcfilm.base.util.Md5Util;

/** Job 4: card, payment, record and coupon calls of VCPaymentController. */
public class VCPaymentControllerTest extends LibrarySupport {

	/**
	 * The digest of 123456, which both the card payment and the pay-password change start from.
	 */
	private static final String PAY_PASSWORD = Md5Util.generatePassword("123456");

	/**
	 * Takes seat ids as a comma-separated list, for example "6-1,6-2" for two seats.
	 */
	private static String order(String seats) {
		return call(Payment.class, l -> UserController.getPayment("310202", "2545", "", seats, "", "10001", "102", "1", "0", "50001", "", l)).getOrderId();
	}

	/**
	 * Only the order, package code, card number and password vary. The tests call it two ways:
	 * package 701 with an empty card number and PAY_PASSWORD, or a null package with a bound card
	 * number and that card's own password.
	 */
	private static Cardpay cardPay(String orderId, String packageCode, String numcard, String password) {
		return call(Cardpay.class, l -> VCPaymentController.getCardpay("10001", orderId, "13800000000", packageCode, numcard, password, "2545", null, l));
	}

	@Test
	public void cardPayTakesTheBalanceAndSellsTheSeats() {
		String orderId = order("4-5");
		assertEquals("ok", cardPay(orderId, "701", "", PAY_PASSWORD).getStatus());
		assertEquals("1", call(QueryOrderInfo.class, l -> VCPaymentController.getQueryOrderInfo("10001", orderId, l)).getPayStatus());
		AllSeat seats = call(AllSeat.class, l -> FilmController.getAllSeat("310202", l));
		assertEquals("1", seats.getSeats().stream().filter(s -> s.getSeatId().equals("4-5")).findFirst().get().getSeatStatus());
		// The newest record comes first and shows the 35.00 taken as a negative amount. With
		// 165.00 left afterwards, that means 200.00 before the payment.
		assertEquals("-35.00", call(QueryMoneyRecord.class, l -> VCPaymentController.getQueryMoneyRecord("10001", "50001", "2545", "0", null, null, l)).getRecords().get(0).getMoney());
		assertEquals("165.00", call(ToRecharge.class, l -> CinemaController.toRecharge("10001", "2545", "50001", "0", l)).getRecharge().getBalance());
	}

	@Test
	public void physicalCardBindUnbindAndPay() {
		// The bound card starts at 300.00. After unbinding, the same read returns error, so this
		// lookup needs a bound card.
		assertEquals("300.00", call(OutlineCard.class, l -> VCPaymentController.getOutlineCard("10001", "2545", l)).getCxMember().getBalance());
		assertEquals("ok", call(UnOutlineCard.class, l -> VCPaymentController.getUnOutlineCard("10001", "2545", l)).getStatus());
		assertEquals("error", call(OutlineCard.class, l -> VCPaymentController.getOutlineCard("10001", "2545", l)).getStatus());
		// Binding card 8800002 needs its password: 000000 is refused and 111111 accepted.
		assertEquals("error", call(OutlineCardRegister.class, l -> VCPaymentController.getOutlineCardRegister("10001", "2545", "8800002", "000000", l)).getStatus());
		assertEquals("ok", call(OutlineCardRegister.class, l -> VCPaymentController.getOutlineCardRegister("10001", "2545", "8800002", "111111", l)).getStatus());
		// Each attempt books a fresh order. The wrong password fails on order 2-2, the right one
		// pays 2-3, and 55.00 is then read from the card now bound.
		assertEquals("会员卡密码错误", cardPay(order("2-2"), null, "8800002", "000000").getMeg());
		assertEquals("ok", cardPay(order("2-3"), null, "8800002", "111111").getStatus());
		assertEquals("55.00", call(OutlineCard.class, l -> VCPaymentController.getOutlineCard("10001", "2545", l)).getCxMember().getBalance());
	}

	@Test
	public void payPasswordCouponsAndOnlinePaymentsStayUnpaid() {
		String newPassword = Md5Util.generatePassword("888888");
		// Changes the pay password from PAY_PASSWORD to the digest of 888888. The check that
		// follows confirms the new digest is in force.
		assertEquals("ok", call(UpdatePayPassword.class, l -> VCPaymentController.getUpdatePayPassword("10001", PAY_PASSWORD, newPassword, "50001", l)).getStatus());
		assertEquals("ok", call(CheckBalancePassword.class, l -> VCPaymentController.getCheckBalancePassword("10001", newPassword, "50001", l)).getStatus());

		// Coupon card CP100200 refuses password 0000 and binds with 8888, after which the member
		// lists two coupon cards.
		assertEquals("error", call(BindCouponCard.class, l -> VCPaymentController.getBindCouponCard("10001", "CP100200", "0000", l)).getStatus());
		assertEquals("ok", call(BindCouponCard.class, l -> VCPaymentController.getBindCouponCard("10001", "CP100200", "8888", l)).getStatus());
		assertEquals(2, call(CouponCards.class, l -> VCPaymentController.getCouponCards("10001", "1", "10", l)).getData().size());
		assertEquals(2, call(EffectiveCard.class, l -> VCPaymentController.getEffectiveCard("10001", "1001", "2545", tomorrow(), l)).getCoupons().size());
		assertEquals(1, call(EffectiveCard.class, l -> VCPaymentController.getEffectiveCard("10001", "1002", "2545", tomorrow(), l)).getCoupons().size());

		// Starting an Alipay recharge of 100 creates only a payment record. With nothing paid, its
		// callback returns error.
		AliPayLog4RECHARGE recharge = call(AliPayLog4RECHARGE.class, l -> VCPaymentController.getAliPayLog4RECHARGE("10001", "100", "100", "50001", "0", "2545", l));
		assertEquals("100.00", recharge.getOrderNeedpay());
		assertEquals("error", call(PayCallBack4Recharge.class, l -> VCPaymentController.getPayCallBack4Recharge("10001", recharge.getPaymentNo(), l)).getStatus());

		String orderId = order("6-1,6-2");
		// Two seats come to 60.00 to pay online. Logging the Alipay payment leaves the order at
		// pay status 0, and the UnionPay callback for C9001 likewise reports the order unpaid.
		assertEquals("60.00", call(AlipayLog.class, l -> UserController.getAlipayLog("10001", orderId, "13800000000", null, null, null, "801", null, "50001", l)).getOrderNeedpay());
		assertEquals("0", call(QueryOrderInfo.class, l -> VCPaymentController.getQueryOrderInfo("10001", orderId, l)).getPayStatus());
		assertEquals("ok", call(UnionPayLog.class, l -> VCPaymentController.getUnionPay("10001", "C9001", l)).getStatus());
		assertEquals("订单未支付", call(PayCallBack.class, l -> VCPaymentController.getPayCallback("10001", "C9001", l)).getMeg());
	}
}
