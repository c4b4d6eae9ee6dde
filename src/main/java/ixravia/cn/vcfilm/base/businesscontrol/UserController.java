/*
 * Builds form-body parameters for member account, order, payment, coupon and card requests, and
 * hands each set to HttpHelper to send. Every public method takes the same path: it picks a URL
 * constant from FullUrl (FullUrl4STS in one case), puts a new RequestParams in the shared static
 * params field, adds a fixed token and its own fields, then passes the response bean class, URL,
 * params and listener to HttpHelper. Results reach the caller only through the ResultListener
 * typed to that bean. Some methods send a field only when it has a value, and several pass
 * passwords through Md5Util.generatePassword first. Nothing in this code requires its methods to
 * be called in any order.
 */
package ixravia.cn.vcfilm.base.businesscontrol;

import ixravia.cn.vcfilm.base.bean.alipaycallback.AliPayCallBack;
import ixravia.cn.vcfilm.base.bean.alipaylog.AlipayLog;
import ixravia.cn.vcfilm.base.bean.applyCardAsny.ApplyCardAsny;
import ixravia.cn.vcfilm.base.bean.bindmobile.BindMobile;
import ixravia.cn.vcfilm.base.bean.cancelorderbyid.CancelOrderById;
import ixravia.cn.vcfilm.base.bean.checkCardStatus.CheckCardStatus;
import ixravia.cn.vcfilm.base.bean.checkVerificationCode.CheckVerificationCode;
import ixravia.cn.vcfilm.base.bean.codexchange.CodeExchange;
import ixravia.cn.vcfilm.base.bean.feedback.Feedback;
import ixravia.cn.vcfilm.base.bean.findpassword.FindPassword;
import ixravia.cn.vcfilm.base.bean.memberCardById.MemberCardById;
import ixravia.cn.vcfilm.base.bean.memberLogin.MemberLogin;
import ixravia.cn.vcfilm.base.bean.memberOrderById.MemberOrderById;
import ixravia.cn.vcfilm.base.bean.memberaddress.MemberAddress;
import ixravia.cn.vcfilm.base.bean.modifypassword.ModifyPassword;
import ixravia.cn.vcfilm.base.bean.openLogin.OpenLogin;
import ixravia.cn.vcfilm.base.bean.payment.Payment;
import ixravia.cn.vcfilm.base.bean.prizesbymemberid.PrizesByMemberId;
import ixravia.cn.vcfilm.base.bean.redpackages.RedPackages;
import ixravia.cn.vcfilm.base.bean.register.Register;
import ixravia.cn.vcfilm.base.bean.registerAndSendCode.RegisterAndSendCode;
import ixravia.cn.vcfilm.base.bean.registerSendCode.RegisterSendCode;
import ixravia.cn.vcfilm.base.bean.ruleListByCinemaId.RuleListByCinemaId;
import ixravia.cn.vcfilm.base.bean.setpassword.SetPassword;
import ixravia.cn.vcfilm.base.bean.unionpaylog.UnionPayLog;
import ixravia.cn.vcfilm.base.bean.unpayorderbymemberid.UnPayOrderByMemberId;
import ixravia.cn.vcfilm.base.bean.unuseredpackages.UnUseRedPackages;
import ixravia.cn.vcfilm.base.bean.updatememberaddress.UpdateMemberAddress;
import ixravia.cn.vcfilm.base.bean.updatemobile.UpdateMobile;
import ixravia.cn.vcfilm.base.bean.updatemobileone.UpdateMobileOne;
import ixravia.cn.vcfilm.base.bean.updatenickname.UpdateNickName;
import ixravia.cn.vcfilm.base.bean.updateusericon.UpdateUserIcon;
import ixravia.cn.vcfilm.base.config.Constants;
import ixravia.cn.vcfilm.base.config.Constants.FullUrl;
import ixravia.cn.vcfilm.base.config.Constants.FullUrl4STS;
import ixravia.cn.vcfilm.base.util.Md5Util;
import ixravia.cn.vcfilm.base.util.StringUtil;

import com.lidroid.xutils.http.RequestParams;

import java.io.File;

/**
 * Has only static methods and one static field, so callers use it without making an instance.
 */
public class UserController {
    /**
     * Every method puts a newly created RequestParams here before adding fields. The field
     * therefore holds whichever request was built last, and no keys carry over from an earlier
     * call.
     */
    private static RequestParams params = null;

    /**
     * Sends the member's new icon as a File body parameter, with the member ID and platform. It is
     * the only method here with a File argument and the only one routed through
     * HttpHelper.getData4UpdateUserIcon instead of getData.
     */
    public static void getUpdateUserIcon(String memberID, File file,
                                         HttpHelper.ResultListener<UpdateUserIcon> listener) {
        String url = FullUrl.URL_UPDATE_USER_ICON;
        params = new RequestParams();
        // The same fixed token string is added to every request in this class. Its position among
        // the other keys varies from method to method; getPayment, for example, adds it last.
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberID", memberID);
        params.addBodyParameter("file", file);
        params.addBodyParameter("platform", Constants.PLATFORM);
        HttpHelper.getData4UpdateUserIcon(UpdateUserIcon.class, url, params, listener);
    }

    /**
     * Sends fullName and address for one member, both added whatever their value, and adds no
     * platform field.
     */
    public static void getUpdateMemberAddress(String memberID, String fullName, String address,
                                              HttpHelper.ResultListener<UpdateMemberAddress> listener) {
        String url = FullUrl.URL_UPDATEMEMBERADDRESS;

        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberID", memberID);
        params.addBodyParameter("fullName", fullName);
        params.addBodyParameter("address", address);
        HttpHelper.getData(UpdateMemberAddress.class, url, params, listener);
    }

    /**
     * Requests the stored address for one member; the body carries only the token and memberID.
     */
    public static void getMemberAddress(String memberID,
                                        HttpHelper.ResultListener<MemberAddress> listener) {
        String url = FullUrl.URL_MEMBERADDRESS;

        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberID", memberID);
        HttpHelper.getData(MemberAddress.class, url, params, listener);
    }

    /**
     * Built the same way as getMemberAddress but aimed at the prizes URL, and the response is
     * parsed into PrizesByMemberId.
     */
    public static void getPrizesByMemberId(String memberID,
                                           HttpHelper.ResultListener<PrizesByMemberId> listener) {
        String url = FullUrl.URL_PRIZESBYMEMBERID;

        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberID", memberID);
        HttpHelper.getData(PrizesByMemberId.class, url, params, listener);
    }

    /**
     * Adds the password exactly as passed in, together with mobile, valiCode and outTime. By
     * contrast, getBindMobile, getFindPassword, getModifyPassword and getRegister run their
     * password arguments through Md5Util.generatePassword first.
     */
    public static void getSetPassword(String memberID, String password,
                                      String mobile, String valiCode, String outTime,
                                      HttpHelper.ResultListener<SetPassword> listener) {
        String url = FullUrl.URL_SETPASSWORD;

        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberID", memberID);
        params.addBodyParameter("password", password);
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("valiCode", valiCode);
        params.addBodyParameter("outTime", outTime);
        HttpHelper.getData(SetPassword.class, url, params, listener);
    }

    /**
     * The message text and source are always sent. memberID and contactWay are sent only when
     * non-null.
     */
    public static void getFeedback(String messages, String source, String memberID, String contactWay,String memberRelationId,
                                   HttpHelper.ResultListener<Feedback> listener) {
        String url = FullUrl.URL_FEEDBACK;

        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("messages", messages);
        params.addBodyParameter("source", source);
        // The relation ID goes out under the short key mrId and is added whatever its value. The
        // two checks below only leave out a key when its value is null.
        params.addBodyParameter("mrId", memberRelationId);
        if (memberID != null) {
            params.addBodyParameter("memberID", memberID);
        }
        if (contactWay != null) {
            params.addBodyParameter("contactWay", contactWay);
        }
        HttpHelper.getData(Feedback.class, url, params, listener);
    }

    /**
     * orderId is always sent. paymentNo is added only when non-null, so a null value leaves that
     * key out of the body.
     */
    public static void getAlipaycallback(String memberID, String orderId,
                                         String paymentNo, HttpHelper.ResultListener<AliPayCallBack> listener) {
        String url = FullUrl.URL_ALIPAYCALLBACK;

        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberID", memberID);
        params.addBodyParameter("orderId", orderId);
        if (paymentNo != null) {
            params.addBodyParameter("paymentNo", paymentNo);
        }
        HttpHelper.getData(AliPayCallBack.class, url, params, listener);

    }

    /**
     * Uses the key memberId with a lowercase d, where most other methods here use memberID. Each
     * optional field is guarded by a plain null check, and platform is added last, just before
     * sending.
     */
    public static void getUnionPayLog(String memberId, String orderId,
                                      String phone, String packageCode, String hipiaoUsername,
                                      String hipiaoPassword, String coupon, String balancePassword,
                                      HttpHelper.ResultListener<UnionPayLog> listener) {
        String url = FullUrl.URL_UNIONPAYLOG;

        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberId", memberId);
        params.addBodyParameter("orderId", orderId);
        params.addBodyParameter("phone", phone);
        if (packageCode != null) {
            params.addBodyParameter("packageCode", packageCode);
        }
        // The two credentials are sent as a pair or not at all. For example, a username of "u1"
        // with a null password adds neither key.
        if (hipiaoUsername != null && hipiaoPassword != null) {
            params.addBodyParameter("hipiaoUsername", hipiaoUsername);
            params.addBodyParameter("hipiaoPassword", hipiaoPassword);
        }
        if (coupon != null) {
            params.addBodyParameter("coupon", coupon);
        }
        if (balancePassword != null) {
            params.addBodyParameter("balancePassword", balancePassword);
        }
        params.addBodyParameter("platform", Constants.PLATFORM);
        HttpHelper.getData(UnionPayLog.class, url, params, listener);
    }

    /**
     * Takes the same fields as getUnionPayLog plus memberRelationId, sent as mrId. Optional values
     * are tested with StringUtil.isEmpty instead of a null check, and platform is added near the
     * top.
     */
    public static void getAlipayLog(String memberId, String orderId,
                                    String phone, String packageCode, String hipiaoUsername,
                                    String hipiaoPassword, String coupon, String balancePassword,
                                    String memberRelationId,
                                    HttpHelper.ResultListener<AlipayLog> listener) {
        String url = FullUrl.URL_ALIPAYLOG;

        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("platform", Constants.PLATFORM);
        params.addBodyParameter("memberId", memberId);
        params.addBodyParameter("orderId", orderId);
        params.addBodyParameter("phone", phone);

        if (!StringUtil.isEmpty(packageCode)) {
            params.addBodyParameter("packageCode", packageCode);
        }

        // Same pair rule as getUnionPayLog: if either StringUtil.isEmpty test fails, neither
        // credential key is added.
        if (!StringUtil.isEmpty(hipiaoUsername)
                && !StringUtil.isEmpty(hipiaoPassword)) {
            params.addBodyParameter("hipiaoUsername", hipiaoUsername);
            params.addBodyParameter("hipiaoPassword", hipiaoPassword);
        }
        if (!StringUtil.isEmpty(memberRelationId)) {
            params.addBodyParameter("mrId", memberRelationId);
        }
        if (!StringUtil.isEmpty(coupon)) {
            params.addBodyParameter("coupon", coupon);
        }

        if (!StringUtil.isEmpty(balancePassword)) {
            params.addBodyParameter("balancePassword", balancePassword);
        }
        HttpHelper.getData(AlipayLog.class, url, params, listener);
    }

    /**
     * Always sends planId, cinemaID, seatIds, platform, isGrade, mgroupId, mrId and token.
     * receiveSMSMobile, selectedSeats, memberID, groupId and off are added only when
     * StringUtil.isEmpty reports them non-empty.
     */
    public static void getPayment(String planId, String cinemaID,
                                  String receiveSMSMobile, String seatIds, String selectedSeats,
                                  String memberID, String groupId, String isGrade, String mgroupId,
                                  String mrId, String off, HttpHelper.ResultListener<Payment> listener) {
        String url = FullUrl.URL_PAYMENT;
        params = new RequestParams();
        params.addBodyParameter("planId", planId);
        params.addBodyParameter("cinemaID", cinemaID);

        if (!StringUtil.isEmpty(receiveSMSMobile)) {
            params.addBodyParameter("receiveSMSMobile", receiveSMSMobile);
        }
        params.addBodyParameter("seatIds", seatIds);

        if (!StringUtil.isEmpty(selectedSeats)) {
            params.addBodyParameter("selectedSeats", selectedSeats);
        }
        params.addBodyParameter("platform", Constants.PLATFORM);

        if (!StringUtil.isEmpty(memberID)) {
            params.addBodyParameter("memberID", memberID);
        }

        if (!StringUtil.isEmpty(groupId)) {
            params.addBodyParameter("groupId", groupId);
        }

        // Unlike the guarded fields above, these three keys are added whatever their value.
        params.addBodyParameter("isGrade", isGrade);
        params.addBodyParameter("mgroupId", mgroupId);
        params.addBodyParameter("mrId", mrId);

        if (!StringUtil.isEmpty(off)) {
            params.addBodyParameter("off", off);
        }
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        HttpHelper.getData(Payment.class, url, params, listener);
    }

    /**
     * Identifies the order to cancel by orderNo together with the member ID, and adds platform.
     */
    public static void getCancelOrderById(String orderNo, String memberID,
                                          HttpHelper.ResultListener<CancelOrderById> listener) {
        String url = FullUrl.URL_CANCELORDERBYID;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("orderNo", orderNo);
        params.addBodyParameter("memberID", memberID);
        params.addBodyParameter("platform", Constants.PLATFORM);
        HttpHelper.getData(CancelOrderById.class, url, params, listener);
    }

    /**
     * All five profile values and platform are added with no null check, so no field is ever left
     * out of the body.
     */
    public static void getUpdateNickName(String memberID, String nickName,
                                         String birthday, String gender,String memberRelationId,
                                         HttpHelper.ResultListener<UpdateNickName> listener) {

        String url = FullUrl.URL_UPDATENICKNAME;

        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberID", memberID);
        params.addBodyParameter("nickName", nickName);
        params.addBodyParameter("birthday", birthday);
        params.addBodyParameter("gender", gender);
        params.addBodyParameter("mrId", memberRelationId);
        params.addBodyParameter("platform", Constants.PLATFORM);

        HttpHelper.getData(UpdateNickName.class, url, params, listener);
    }

    /**
     * Sends mobile, valiCode, outTime, memberID, mrId and platform, along with the password
     * converted by Md5Util.generatePassword.
     */
    public static void getBindMobile(String mobile, String valiCode, String outTime, String memberID, String password, String memberRelationId,
                                     HttpHelper.ResultListener<BindMobile> listener) {
        String url = FullUrl.URL_BINDMOBILE;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        // The converted value, not the raw password, is what goes under the key password further
        // down.
        String pwd = Md5Util.generatePassword(password);
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("valiCode", valiCode);
        params.addBodyParameter("outTime", outTime);
        params.addBodyParameter("memberID", memberID);

        params.addBodyParameter("password", pwd);
        params.addBodyParameter("mrId", memberRelationId);
        params.addBodyParameter("platform", Constants.PLATFORM);


        HttpHelper.getData(BindMobile.class, url, params, listener);
    }

    /**
     * The cinemaId argument goes out under the key cinemaID; keys are written per method, so their
     * case differs across this class.
     */
    public static void getUnPayOrderByMemberId(String memberID,
                                               String receiveSMSMobile, String cinemaId,
                                               HttpHelper.ResultListener<UnPayOrderByMemberId> listener) {

        String url = FullUrl.URL_UNPAYORDERBYMEMBERID;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("platform", Constants.PLATFORM);
        params.addBodyParameter("cinemaID", cinemaId);
        params.addBodyParameter("memberID", memberID);
        params.addBodyParameter("receiveSMSMobile", receiveSMSMobile);
        HttpHelper.getData(UnPayOrderByMemberId.class, url, params, listener);

    }

    /**
     * useStatus, pageNo and pageSize are passed through as strings with no check. The cinema key
     * here is cinemaId with a lowercase d.
     */
    public static void getUnUseRedPackages(String memberID, String useStatus,
                                           String cinemaId, String pageNo, String pageSize,
                                           HttpHelper.ResultListener<UnUseRedPackages> listener) {

        String url = FullUrl.URL_UNUSEREDPACKAGES;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberID", memberID);
        params.addBodyParameter("useStatus", useStatus);
        params.addBodyParameter("pageNo", pageNo);
        params.addBodyParameter("pageSize", pageSize);
        params.addBodyParameter("platform", Constants.PLATFORM);
        params.addBodyParameter("cinemaId", cinemaId);
        HttpHelper.getData(UnUseRedPackages.class, url, params, listener);
    }

    /**
     * 红包
     *
     * @param memberID
     * @param cinemaId
     * @param playTime
     * @param listener
     */
    public static void getRedPackages(String memberID, String cinemaId,
                                      String playTime, HttpHelper.ResultListener<RedPackages> listener) {

        // Adds memberID, cinemaId and playTime with no null checks, plus platform.
        String url = FullUrl.URL_REDPACKAGES;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberID", memberID);
        params.addBodyParameter("cinemaId", cinemaId);
        params.addBodyParameter("playTime", playTime);
        params.addBodyParameter("platform", Constants.PLATFORM);
        HttpHelper.getData(RedPackages.class, url, params, listener);
    }

    public static void getCodeExchange(String memberID, String voucherCode,
                                       HttpHelper.ResultListener<CodeExchange> listener) {

        // Sends the voucherCode with the member ID; no platform key is added.
        String url = FullUrl.URL_CODEEXCHANGE;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberID", memberID);
        params.addBodyParameter("voucherCode", voucherCode);
        HttpHelper.getData(CodeExchange.class, url, params, listener);
    }

    /**
     * Runs the new password through Md5Util.generatePassword before adding it, and sends cinemaID
     * and mgroupId along with the mobile verification fields.
     */
    public static void getFindPassword(String mobile, String valiCode,
                                       String outTime, String password, String cinemaID,
                                       String mgroupId,
                                       HttpHelper.ResultListener<FindPassword> listener) {

        String url = FullUrl.URL_FINDPASSWORD;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("platform", Constants.PLATFORM);
        String pwd = Md5Util.generatePassword(password);
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("valiCode", valiCode);
        params.addBodyParameter("outTime", outTime);
        params.addBodyParameter("password", pwd);
        params.addBodyParameter("cinemaID", cinemaID);
        params.addBodyParameter("mgroupId", mgroupId);
        HttpHelper.getData(FindPassword.class, url, params, listener);
    }

    /**
     * Converts both the old and the new password with the same helper before either is added, so
     * the two are sent in the same form.
     */
    public static void getModifyPassword(String memberID, String oldPassword,
                                         String password, String memberRelationId,HttpHelper.ResultListener<ModifyPassword> listener) {
        String url = FullUrl.URL_GETMODIFYPASSWORD;

        String oldPwd = Md5Util.generatePassword(oldPassword);
        String pwd = Md5Util.generatePassword(password);
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberID", memberID);
        params.addBodyParameter("password", pwd);
        params.addBodyParameter("oldPassword", oldPwd);
        params.addBodyParameter("mrId", memberRelationId);
        params.addBodyParameter("platform", Constants.PLATFORM);

        HttpHelper.getData(ModifyPassword.class, url, params, listener);
    }

    /**
     * Sends the old mobile number with valiCode and outTime only; no memberID or platform is
     * included.
     */
    public static void getUpdateMobileOne(String oldmobile, String valiCode,
                                          String outTime, HttpHelper.ResultListener<UpdateMobileOne> listener) {
        String url = FullUrl.URL_UPDATEMOBILEONE;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("oldmobile", oldmobile);
        params.addBodyParameter("valiCode", valiCode);
        params.addBodyParameter("outTime", outTime);
        HttpHelper.getData(UpdateMobileOne.class, url, params, listener);

    }

    /**
     * Carries the same three fields as getUpdateMobileOne plus the new mobile, memberID and
     * updateCode, and adds no platform key.
     */
    public static void getUpdateMobile(String mobile, String valiCode,
                                       String outTime, String memberID, String oldmobile,
                                       String updateCode, HttpHelper.ResultListener<UpdateMobile> listener) {
        String url = FullUrl.URL_UPDATEMOBILE;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("valiCode", valiCode);
        params.addBodyParameter("outTime", outTime);
        params.addBodyParameter("memberID", memberID);
        params.addBodyParameter("oldmobile", oldmobile);
        params.addBodyParameter("updateCode", updateCode);

        HttpHelper.getData(UpdateMobile.class, url, params, listener);
    }

    /**
     * Sends memberID and cinemaID to the card-application URL, and the response is parsed into
     * ApplyCardAsny.
     */
    public static void getApplyCardAsny(String memberID, String cinemaID,
                                        HttpHelper.ResultListener<ApplyCardAsny> listener) {
        String url = FullUrl.URL_GETAPPLYCARDASNY;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberID", memberID);
        params.addBodyParameter("cinemaID", cinemaID);
        HttpHelper.getData(ApplyCardAsny.class, url, params, listener);
    }

    /**
     * Same body as getApplyCardAsny; only the URL and the response bean differ.
     */
    public static void getCheckCardStatus(String memberID, String cinemaID,HttpHelper.ResultListener<CheckCardStatus> listener) {
        String url = FullUrl.URL_CHECKCARDSTATUS;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberID", memberID);
        params.addBodyParameter("cinemaID", cinemaID);
        HttpHelper.getData(CheckCardStatus.class, url, params, listener);

    }

    /**
     * accessToken, uid and source are always sent. screenName and authTime are added only when
     * non-null, and platform is added last.
     */
    public static void getOpenLogin(String accessToken, String uid,
                                    String screenName, String source, String authTime,
                                    String extraArgs, HttpHelper.ResultListener<OpenLogin> listener) {
        String url = FullUrl.URL_GETOPENLOGIN;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("accessToken", accessToken);
        params.addBodyParameter("uid", uid);
        if (screenName != null) {
            params.addBodyParameter("screenName", screenName);
        }
        params.addBodyParameter("source", source);
        if (authTime != null) {
            params.addBodyParameter("authTime", authTime);
        }

        params.addBodyParameter("platform", Constants.PLATFORM);

        HttpHelper.getData(OpenLogin.class, url, params, listener);

    }

    /**
     * Converts the password inline with Md5Util.generatePassword. The cinemaID argument is sent
     * under the key cinemaId.
     */
    public static void getRegister(String mobile, String valiCode,
                                   String outTime, String nickName, String password,
                                   String cinemaID, String mgroupId,
                                   HttpHelper.ResultListener<Register> listener) {

        String url = FullUrl.URL_REGISTER;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("valiCode", valiCode);
        params.addBodyParameter("outTime", outTime);
        params.addBodyParameter("nickName", nickName);
        params.addBodyParameter("password", Md5Util.generatePassword(password));
        params.addBodyParameter("cinemaId", cinemaID);
        params.addBodyParameter("mgroupId", mgroupId);

        params.addBodyParameter("platform", Constants.PLATFORM);
        HttpHelper.getData(Register.class, url, params, listener);
    }

    /**
     * payStatus and status are always sent, and the cinemaId argument goes out under the key
     * cinemaID. Paging keys are handled in the branches below.
     */
    public static void getMemberOrderById(String memberID, String payStatus,
                                          String status, String pageNo, String pageSize,
                                          String cinemaId,
                                          HttpHelper.ResultListener<MemberOrderById> listener) {
        String url = FullUrl.URL_GETMEMBERORDERBYID;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("memberID", memberID);
        params.addBodyParameter("payStatus", payStatus);
        params.addBodyParameter("status", status);
        params.addBodyParameter("cinemaID", cinemaId);

        // paging parameters are only sent when given
        if (pageNo == null && pageSize == null) {
            // The four branches cover every null/non-null combination of pageNo and pageSize, so
            // exactly one getData call is made per invocation. For example, pageNo "2" with
            // pageSize null takes the second branch and sends pageNo alone.
            HttpHelper.getData(MemberOrderById.class, url, params, listener);
        } else if (pageNo != null && pageSize == null) {
            params.addBodyParameter("pageNo", pageNo);
            HttpHelper.getData(MemberOrderById.class, url, params, listener);
        } else if (pageSize != null && pageNo == null) {
            params.addBodyParameter("pageSize", pageSize);
            HttpHelper.getData(MemberOrderById.class, url, params, listener);
        } else if (pageNo != null && pageSize != null) {
            params.addBodyParameter("pageNo", pageNo);
            params.addBodyParameter("pageSize", pageSize);
            HttpHelper.getData(MemberOrderById.class, url, params, listener);
        }

    }

    /**
     * Sends mobile, cinemaId and type, and adds token and platform after them.
     */
    public static void getRegisterSendCode(String mobile, String type,
                                           String cinemaId,
                                           HttpHelper.ResultListener<RegisterSendCode> listener) {
        String url = FullUrl.URL_REGISTERSENDCODE;
        params = new RequestParams();
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("cinemaId", cinemaId);
        params.addBodyParameter("type", type);
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("platform", Constants.PLATFORM);
        HttpHelper.getData(RegisterSendCode.class, url, params, listener);
    }

    /**
     * Sends memberID, cinemaID, mgroupId and gradeId with no null checks, after token and
     * platform.
     */
    public static void getMemberCardById(String memberID, String cinemaID,
                                         String gradeId, String mgroupId,
                                         HttpHelper.ResultListener<MemberCardById> listener) {
        String url = FullUrl.URL_GETMEMBERCARDBYID;
        params = new RequestParams();
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("platform",Constants.PLATFORM);
        params.addBodyParameter("memberID", memberID);
        params.addBodyParameter("cinemaID", cinemaID);
        params.addBodyParameter("mgroupId", mgroupId);
        params.addBodyParameter("gradeId", gradeId);
        HttpHelper.getData(MemberCardById.class, url, params, listener);
    }

    public static void getMemberLogin(String mobile, String password,
                                      String cinemaID, String mgroupId,
                                      HttpHelper.ResultListener<MemberLogin> listener) {
        // The password is added exactly as passed in; this method makes no Md5Util call of its
        // own.
        String url = FullUrl.URL_MEMBERLOGIN;
        params = new RequestParams();
        params.addBodyParameter("platform", Constants.PLATFORM);
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("password", password);
        params.addBodyParameter("cinemaID", cinemaID);
        params.addBodyParameter("mgroupId", mgroupId);
        HttpHelper.getData(MemberLogin.class, url, params, listener);
    }

    /**
     * Takes the same mobile, cinemaId and type fields as getRegisterSendCode, but posts them to a
     * different URL and parses the result into RegisterAndSendCode.
     */
    public static void getRegisterAndSendCode(String cinemaId, String mobile,
                                              String type,
                                              HttpHelper.ResultListener<RegisterAndSendCode> listener) {
        String url = FullUrl.URL_REGISTER_AND_SEND_CODE;
        params = new RequestParams();
        params.addBodyParameter("platform", Constants.PLATFORM);
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("cinemaId", cinemaId);
        params.addBodyParameter("type", type);
        HttpHelper.getData(RegisterAndSendCode.class, url, params, listener);
    }

    /**
     * 检查图形验证
     *
     * @param imgCode  ----验证吗
     * @param cinemaId ---影院
     * @param mobile   -----手机号
     * @param type
     * @param listener
     */

    public static void checkVerificationCode(String imgCode, String cinemaId,
                                             String mobile, String type,
                                             HttpHelper.ResultListener<CheckVerificationCode> listener) {
        // Adds imgCode to the same mobile, cinemaId and type fields that getRegisterAndSendCode
        // sends.
        String url = FullUrl.URL_CHECK_VERIFICATION_CODE;
        params = new RequestParams();
        params.addBodyParameter("platform", Constants.PLATFORM);
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("imgCode", imgCode);
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("cinemaId", cinemaId);
        params.addBodyParameter("type", type);
        HttpHelper.getData(CheckVerificationCode.class, url, params, listener);
    }

    /**
     * 根据影院id获取红包规则列表
     *
     * @param cinemaId ----影院id
     * @param listener
     */

    public static void getRuleListByCinemaId(String cinemaId,
                                             HttpHelper.ResultListener<RuleListByCinemaId> listener) {
        // The only method that reads its URL from FullUrl4STS rather than FullUrl. Its body holds
        // just platform, token and cinemaId.
        String url = FullUrl4STS.RULELISTBYCINEMAID;
        params = new RequestParams();
        params.addBodyParameter("platform", Constants.PLATFORM);
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("cinemaId", cinemaId);
        HttpHelper.getData(RuleListByCinemaId.class, url, params, listener);
    }
}
