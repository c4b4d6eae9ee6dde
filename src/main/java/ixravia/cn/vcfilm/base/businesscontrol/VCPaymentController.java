/*
 * Builds form-encoded request bodies for the payment, member-card, balance, coupon and
 * order-cancel endpoints and hands each one to HttpHelper.getData, which receives the response
 * class to parse into and the caller's listener. Every method follows the same path: read an
 * endpoint from Constants.FullUrl, put a new RequestParams into the shared static field, add the
 * token first, add the caller's values under the keys that endpoint expects, and pass the lot on.
 * Parameter names often differ from the body keys (memberRelationId goes out as mrId,
 * memberGroupId as groupId), and the key's letter case, memberId or memberID, differs per
 * endpoint. No method keeps or returns a result itself.
 */
package ixravia.cn.vcfilm.base.businesscontrol;

import ixravia.cn.vcfilm.base.bean.alipay4recharge.AliPayLog4RECHARGE;
import ixravia.cn.vcfilm.base.bean.alipaylog.AlipayLog;
import ixravia.cn.vcfilm.base.bean.bindcouponcard.BindCouponCard;
import ixravia.cn.vcfilm.base.bean.cancelorderbyid.CancelOrderById;
import ixravia.cn.vcfilm.base.bean.cardcharge.CardCharge;
import ixravia.cn.vcfilm.base.bean.cardpay.Cardpay;
import ixravia.cn.vcfilm.base.bean.checkbalancepassword.CheckBalancePassword;
import ixravia.cn.vcfilm.base.bean.couponcardbyid.CouponCardById;
import ixravia.cn.vcfilm.base.bean.couponcards.CouponCards;
import ixravia.cn.vcfilm.base.bean.effectivecard.EffectiveCard;
import ixravia.cn.vcfilm.base.bean.outlineCard.OutlineCard;
import ixravia.cn.vcfilm.base.bean.outlineCardRegister.OutlineCardRegister;
import ixravia.cn.vcfilm.base.bean.paycallback.PayCallBack;
import ixravia.cn.vcfilm.base.bean.paycallback4recharge.PayCallBack4Recharge;
import ixravia.cn.vcfilm.base.bean.queryRechargeConsumeRecord.QueryRechargeConsumeRecord;
import ixravia.cn.vcfilm.base.bean.querybalance.QueryBalance;
import ixravia.cn.vcfilm.base.bean.querymoneyrecord.QueryMoneyRecord;
import ixravia.cn.vcfilm.base.bean.queryorderinfo.QueryOrderInfo;
import ixravia.cn.vcfilm.base.bean.setpaypassword.SetPayPassword;
import ixravia.cn.vcfilm.base.bean.unOutlineCard.UnOutlineCard;
import ixravia.cn.vcfilm.base.bean.unionpaylog.UnionPayLog;
import ixravia.cn.vcfilm.base.bean.updatepaypassword.UpdatePayPassword;
import ixravia.cn.vcfilm.base.bean.verifyOutLineMemberPwd.VerifyOutLineMemberPwd;
import ixravia.cn.vcfilm.base.config.Constants;

import com.lidroid.xutils.http.RequestParams;

/**
 * 支付相关接口
 */
public class VCPaymentController {
    /**
     * Shared by every method in the class: each call replaces it with a fresh RequestParams before
     * adding anything, so it only ever holds the most recently built request body.
     */
    private static RequestParams params;

    /**
     * 会员卡充值
     */
    public static void getCardRecharge(String memberId, String cinemaId, String numcard, String money, String mrId, String mgroupId,
                                       HttpHelper.ResultListener<CardCharge> listener) {
        // Recharge request for a member card; unlike most methods here, mrId and mgroupId are
        // taken under those exact parameter names and sent unchanged, with money passed through as
        // the caller's string.
        final String url = Constants.FullUrl.URL_CINEMA_CARD_RECHARGE;
        params = new RequestParams();
        // The token is always the first body parameter, added in the same way by every method in
        // this class.
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberId", memberId);
        params.addBodyParameter("cinemaId", cinemaId);
        params.addBodyParameter("numcard", numcard);
        params.addBodyParameter("money", money);
        params.addBodyParameter("mrId", mrId);
        params.addBodyParameter("mgroupId", mgroupId);
        // The platform key is appended last here, as in most methods, but several endpoints in
        // this class never receive it at all.
        params.addBodyParameter("platform", Constants.PLATFORM);
        HttpHelper.getData(CardCharge.class, url, params, listener);
    }

    /**
     * 会员卡支付接口
     */
    public static void getCardpay(String memberId, String orderId, String phone, String packageCode, String numcard, String password, String cinemaId, String callbackUrl,
                                  HttpHelper.ResultListener<Cardpay> listener) {
        // Card payment for an existing order; packageCode and callbackUrl are optional, while
        // numcard, password and the other fields are always sent, even when null.
        final String url = Constants.FullUrl.URL_CARDPAY;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberId", memberId);
        params.addBodyParameter("orderId", orderId);
        params.addBodyParameter("phone", phone);
        // Omitted when null or empty, so a caller can pass "" to mean no package instead of
        // sending a blank value.
        if (packageCode != null && !packageCode.equals("")) {
            params.addBodyParameter("packageCode", packageCode);
        }
        params.addBodyParameter("numcard", numcard);
        params.addBodyParameter("password", password);
        params.addBodyParameter("cinemaId", cinemaId);
        // Same null-or-empty rule as packageCode: the callback key is absent from the body unless
        // a non-empty URL is given.
        if (callbackUrl != null && !callbackUrl.equals("")) {
            params.addBodyParameter("callbackUrl", callbackUrl);
        }
        params.addBodyParameter("platform", Constants.PLATFORM);
        HttpHelper.getData(Cardpay.class, url, params, listener);
    }

    /**
     * 绑定线下会员接口
     */
    public static void getOutlineCardRegister(String memberID, String cinemaID, String numcard, String password,
                                              HttpHelper.ResultListener<OutlineCardRegister> listener) {
        // Binds an offline member card; the body uses the upper-case-ID keys memberID and cinemaID
        // and carries no platform field.
        final String url = Constants.FullUrl.URL_OUTLINECARDREGISTER;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberID", memberID);
        params.addBodyParameter("cinemaID", cinemaID);
        params.addBodyParameter("numcard", numcard);
        params.addBodyParameter("password", password);
        HttpHelper.getData(OutlineCardRegister.class, url, params, listener);
    }

    /**
     * 解绑定线下会员接口
     */
    public static void getUnOutlineCard(String memberID, String cinemaID,
                                        HttpHelper.ResultListener<UnOutlineCard> listener) {
        // Unbinding sends only the member and cinema identifiers, with no card number, so the card
        // to unbind is left for the server to resolve from that pair.
        final String url = Constants.FullUrl.URL_UNOUTLINECARD;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberID", memberID);
        params.addBodyParameter("cinemaID", cinemaID);
        HttpHelper.getData(UnOutlineCard.class, url, params, listener);
    }

    /**
     * 获取线下会员卡列表接口
     */
    public static void getOutlineCard(String memberID, String cinemaID,
                                      HttpHelper.ResultListener<OutlineCard> listener) {
        // Same two identifiers as the unbind call, with no paging keys, so the whole card list
        // comes back in one response.
        final String url = Constants.FullUrl.URL_GETOUTLINECARD;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberID", memberID);
        params.addBodyParameter("cinemaID", cinemaID);
        HttpHelper.getData(OutlineCard.class, url, params, listener);
    }

    /**
     *  余额充值支付回调接口
     */
    public static void getPayCallBack4Recharge(String memberId, String paymentNo,
                                               HttpHelper.ResultListener<PayCallBack4Recharge> listener) {
        // Balance-recharge callback keyed by the payment number from the earlier recharge payment
        // rather than by an order ID, and sent without a platform field.
        final String url = Constants.FullUrl.URL_PAYCALLBACK4RECHARGE;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberId", memberId);
        params.addBodyParameter("paymentNo", paymentNo);
        HttpHelper.getData(PayCallBack4Recharge.class, url, params, listener);
    }

    /**
     *  线上支付宝余额充值支付
     */
    public static void getAliPayLog4RECHARGE(String memberId, String money, String payMoney, String memberRelationId,
                                             String mgroupId, String cinemaId, HttpHelper.ResultListener<AliPayLog4RECHARGE> listener) {
        // Creates an online recharge payment with money and payMoney as separate fields, so the
        // amount credited and the amount charged can differ when the caller passes different
        // values.
        final String url = Constants.FullUrl.URL_ALIPAY4RECHARGE;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberId", memberId);
        params.addBodyParameter("money", money);
        params.addBodyParameter("payMoney", payMoney);
        // The memberRelationId parameter is renamed to mrId here, which is the key the server
        // reads.
        params.addBodyParameter("mrId", memberRelationId);
        params.addBodyParameter("mgroupId", mgroupId);
        params.addBodyParameter("cinemaId", cinemaId);
        params.addBodyParameter("platform", Constants.PLATFORM);
        HttpHelper.getData(AliPayLog4RECHARGE.class, url, params, listener);
    }

    /**
     *  查询会员卡消费记录
     */
    public static void getQueryMoneyRecord(String memberID, String memberRelationId, String cinemaId, String memberGroupId, String pageNo, String pageSize,
                                           HttpHelper.ResultListener<QueryMoneyRecord> listener) {
        // Consumption-record query for one member card: the card is identified by mrId and groupId
        // together with cinemaId, and paging is optional.
        final String url = Constants.FullUrl.URL_QUERYMONEYRECORD;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberID", memberID);
        params.addBodyParameter("cinemaId", cinemaId);
        params.addBodyParameter("mrId", memberRelationId);
        // memberGroupId goes out as groupId, not mgroupId as in the recharge calls.
        params.addBodyParameter("groupId", memberGroupId);
        // Only null drops pageNo or pageSize; an empty string is still sent as an empty value,
        // unlike the null-or-empty rule in getCardpay.
        if (pageNo != null) {
            params.addBodyParameter("pageNo", pageNo);
        }
        if (pageSize != null) {
            params.addBodyParameter("pageSize", pageSize);
        }
        params.addBodyParameter("platform", Constants.PLATFORM);
        HttpHelper.getData(QueryMoneyRecord.class, url, params, listener);
    }
    /**
     *  查询会员卡充值纪录
     */
    public static void getQueryRechargeRecord(String memberID, String memberRelationId, String cinemaId, String memberGroupId, String pageNo, String pageSize,
                                           HttpHelper.ResultListener<QueryRechargeConsumeRecord> listener) {
        // Body is identical to getQueryMoneyRecord key for key; only the endpoint and the response
        // class QueryRechargeConsumeRecord differ.
        final String url = Constants.FullUrl.URL_QUERY_RECHARGE_RECORD;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberID", memberID);
        params.addBodyParameter("cinemaId", cinemaId);
        params.addBodyParameter("mrId", memberRelationId);
        params.addBodyParameter("groupId", memberGroupId);
        // Same null-only paging rule: passing null for both leaves paging entirely to the server's
        // defaults.
        if (pageNo != null) {
            params.addBodyParameter("pageNo", pageNo);
        }
        if (pageSize != null) {
            params.addBodyParameter("pageSize", pageSize);
        }
        params.addBodyParameter("platform", Constants.PLATFORM);
        HttpHelper.getData(QueryRechargeConsumeRecord.class, url, params, listener);
    }

    /**
     * 设置支付密码接口
     */
    public static void getpayPassword(String memberID, String balancePassword,
                                      String mobile, String valiCode, String outTime, String memberRelationId, HttpHelper.ResultListener<SetPayPassword> listener) {
        // Sets a payment password tied to a mobile verification code; all six values are sent
        // unconditionally, so null arguments are not filtered out before the request is built.
        final String url = Constants.FullUrl.URL_SETPAYPASSWORD;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberID", memberID);
        params.addBodyParameter("balancePassword", balancePassword);
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("valiCode", valiCode);
        // outTime is sent as a plain string alongside valiCode; the client does not check it
        // against the current time.
        params.addBodyParameter("outTime", outTime);
        params.addBodyParameter("mrId", memberRelationId);
        HttpHelper.getData(SetPayPassword.class, url, params, listener);
    }

    /**
     * 修改支付密码接口
     */
    public static void getUpdatePayPassword(String memberID, String balancePassword,
                                            String newBalancePassword, String memberRelationId, HttpHelper.ResultListener<UpdatePayPassword> listener) {
        // Changing the password sends both the current and the new balance password in the same
        // body, so the current one is checked against the new request itself.
        final String url = Constants.FullUrl.URL_UPDATEPAYPASSWORD;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberID", memberID);
        params.addBodyParameter("balancePassword", balancePassword);
        params.addBodyParameter("newBalancePassword", newBalancePassword);
        params.addBodyParameter("mrId", memberRelationId);
        HttpHelper.getData(UpdatePayPassword.class, url, params, listener);
    }

    /**
     * 校验支付密码接口
     */
    public static void getCheckBalancePassword(String memberID, String balancePassword, String memberRelationId, HttpHelper.ResultListener<CheckBalancePassword> listener) {
        // Password check keyed by member and mrId; unlike set and update, this endpoint also
        // receives the platform field.
        final String url = Constants.FullUrl.URL_CHECKBALANCEPASSWORD;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberID", memberID);
        params.addBodyParameter("mrId", memberRelationId);
        params.addBodyParameter("balancePassword", balancePassword);
        params.addBodyParameter("platform", Constants.PLATFORM);
        HttpHelper.getData(CheckBalancePassword.class, url, params, listener);
    }

    /**
     * 查询会员余额
     */
    public static void getQueryBalance(String memberID, String balancePassword,
                                       HttpHelper.ResultListener<QueryBalance> listener) {
        // Balance query; the password is optional, so this same call serves both the
        // password-protected and the plain form of the query.
        final String url = Constants.FullUrl.URL_QUERYBALANCE;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberID", memberID);
        // Null is the only case that drops the password; an empty string is still sent as an empty
        // balancePassword value.
        if (balancePassword != null) {
            params.addBodyParameter("balancePassword", balancePassword);
        }
        HttpHelper.getData(QueryBalance.class, url, params, listener);
    }

    /**
     * 回调 优惠券回调
     */
    public static void getPayCallback(String memberId, String orderId,
                                      HttpHelper.ResultListener<PayCallBack> listener) {
        // Coupon payment callback identified by member and order, the order-based counterpart of
        // getPayCallBack4Recharge, which uses a payment number instead.
        final String url = Constants.FullUrl.URL_PAYCALLBACKFORCOUPON;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberId", memberId);
        params.addBodyParameter("orderId", orderId);
        params.addBodyParameter("platform", Constants.PLATFORM);
        HttpHelper.getData(PayCallBack.class, url, params, listener);
    }

    /**
     * 支付宝参数生成
     */
    public static void getAliPayLog(String memberId, String orderId,
                                    HttpHelper.ResultListener<AlipayLog> listener) {
        // Requests Alipay payment parameters for an order; the body matches getUnionPay exactly,
        // and only the endpoint and the AlipayLog response type differ.
        final String url = Constants.FullUrl.URL_CONPONPAY_ALIPAY;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberId", memberId);
        params.addBodyParameter("orderId", orderId);
        params.addBodyParameter("platform", Constants.PLATFORM);
        HttpHelper.getData(AlipayLog.class, url, params, listener);
    }

    /**
     * 银联参数生成
     */
    public static void getUnionPay(String memberId, String orderId,
                                    HttpHelper.ResultListener<UnionPayLog> listener) {
        // UnionPay counterpart of getAliPayLog: same memberId, orderId and platform keys, parsed
        // into UnionPayLog.
        final String url = Constants.FullUrl.URL_CONPONPAY_UNIONPAY;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberId", memberId);
        params.addBodyParameter("orderId", orderId);
        params.addBodyParameter("platform", Constants.PLATFORM);
        HttpHelper.getData(UnionPayLog.class, url, params, listener);
    }

    /**
     * 取消订单
     */
    public static void getCancelOrderById(String memberId, String orderId,
                                          HttpHelper.ResultListener<CancelOrderById> listener) {
        // Cancelling needs only the member and the order; the order's state is not checked before
        // the request is built.
        final String url = Constants.FullUrl.URL_CANCELORDER;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberId", memberId);
        params.addBodyParameter("orderId", orderId);
        params.addBodyParameter("platform", Constants.PLATFORM);
        HttpHelper.getData(CancelOrderById.class, url, params, listener);
    }

    /**
     * 获取会员卡需要支付的信息
     */
    public static void getQueryOrderInfo(String memberId, String orderId,
                                         HttpHelper.ResultListener<QueryOrderInfo> listener) {
        // Fetches the amounts a member card must pay for an order, sending the same three keys as
        // the cancel and payment-parameter calls.
        final String url = Constants.FullUrl.URL_QUERYORDERINFO;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberId", memberId);
        params.addBodyParameter("orderId", orderId);
        params.addBodyParameter("platform", Constants.PLATFORM);
        HttpHelper.getData(QueryOrderInfo.class, url, params, listener);
    }

    /**
     * 通过优惠券ID查询值优惠券详细信息
     */
    public static void getCouponCardById(String cardId,
                                         HttpHelper.ResultListener<CouponCardById> listener) {
        // The lightest request in the class: a single cardId after the token, with no member or
        // platform field.
        final String url = Constants.FullUrl.URL_COUPONCARDBYID;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("cardId", cardId);
        HttpHelper.getData(CouponCardById.class, url, params, listener);
    }

    /**
     * 查看优惠券列表
     */
    public static void getCouponCards(String memberID, String pageNo,
                                      String pageSize, HttpHelper.ResultListener<CouponCards> listener) {
        // Coupon list for a member, with the same null-only paging rule as the record queries.
        final String url = Constants.FullUrl.URL_COUPONCARDS;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberID", memberID);
        // Leaving pageNo and pageSize null sends neither key, so the page size is then set by the
        // server.
        if (pageNo != null) {
            params.addBodyParameter("pageNo", pageNo);
        }
        if (pageSize != null) {
            params.addBodyParameter("pageSize", pageSize);
        }
        params.addBodyParameter("platform", Constants.PLATFORM);
        HttpHelper.getData(CouponCards.class, url, params, listener);
    }

    /**
     * 查询当前可用的优惠券列表
     */
    public static void getEffectiveCard(String memberID, String filmId,
                                        String cinemaID, String playTime,
                                        HttpHelper.ResultListener<EffectiveCard> listener) {
        // Usable-coupon lookup scoped by film, cinema and playTime, so the server can filter
        // coupons by showing; all four fields are always sent.
        final String url = Constants.FullUrl.URL_EFFECTIVECARD;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberID", memberID);
        params.addBodyParameter("filmId", filmId);
        params.addBodyParameter("cinemaID", cinemaID);
        params.addBodyParameter("playTime", playTime);
        params.addBodyParameter("platform", Constants.PLATFORM);
        HttpHelper.getData(EffectiveCard.class, url, params, listener);
    }

    /**
     * 绑定或充值优惠券
     */
    public static void getBindCouponCard(String memberID, String couponCard,
                                         String password,
                                         HttpHelper.ResultListener<BindCouponCard> listener) {
        // One endpoint covers both binding a coupon card and recharging with it; the client sends
        // the same three fields in either case, with no platform key.
        final String url = Constants.FullUrl.URL_BINDCOUPONCARD;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberID", memberID);
        params.addBodyParameter("couponCard", couponCard);
        params.addBodyParameter("password", password);
        HttpHelper.getData(BindCouponCard.class, url, params, listener);
    }

    /**
     * 获取线下会员密码校验信息接口
     */
    public static void getVerifyOutLineMemberPwd(String cinemaID, String memberID, String numcard, String password,
                                                 HttpHelper.ResultListener<VerifyOutLineMemberPwd> listener) {
        // Verifies an offline member card password before the card is used, sending the same card
        // fields as getOutlineCardRegister.
        final String url = Constants.FullUrl.URL_GET_VERIFY_OUTLINE;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        // The only method that adds platform straight after the token instead of last; the key set
        // is what matters to the body, not where platform sits among the fields.
        params.addBodyParameter("platform", Constants.PLATFORM);
        params.addBodyParameter("cinemaID", cinemaID);
        params.addBodyParameter("memberID", memberID);
        params.addBodyParameter("numcard", numcard);
        params.addBodyParameter("password", password);
        HttpHelper.getData(VerifyOutLineMemberPwd.class, url, params, listener);
    }
}
