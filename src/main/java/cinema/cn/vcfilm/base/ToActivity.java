/*
 * Builds explicit Intents for the app's screens and launches them from a Context supplied by the
 * caller. Arguments go into a Bundle under fixed string keys, and the receiving screen must read
 * them back with the same spelling. Nearly every method runs in one order: create the Intent, fill
 * and attach the Bundle, then start the screen, either plainly or for a result with a request
 * code. Last, if the boolean flag is true, the method casts the Context to Activity and finishes
 * it. The class has no fields and every method is static, so calls are independent and may come in
 * any order.
 */
package cinema.cn.vcfilm.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cinema.cn.vcfilm.model.CinemaLists;
import cinema.cn.vcfilm.model.DealCoupon;
import cinema.cn.vcfilm.model.MAvailableCoupon;
import cinema.cn.vcfilm.model.MAvailableRedPackages;
import cinema.cn.vcfilm.model.MChooseSeat;
import cinema.cn.vcfilm.model.MCity;
import cinema.cn.vcfilm.model.MLogin;
import cinema.cn.vcfilm.model.MPaymentOrder;
import cinema.cn.vcfilm.model.MRecharge;
import cinema.cn.vcfilm.model.MSetPayPassword;
import cinema.cn.vcfilm.model.MyDiscount;
import cinema.cn.vcfilm.model.ThirdParty;
import cinema.cn.vcfilm.ui.activity.AboutActivity;
import cinema.cn.vcfilm.ui.activity.AvailableCouponActivity;
import cinema.cn.vcfilm.ui.activity.AvailableRedPackageActivity;
import cinema.cn.vcfilm.ui.activity.BaiduMapActivity;
import cinema.cn.vcfilm.ui.activity.BalanceDetailActivity;
import cinema.cn.vcfilm.ui.activity.BindHipiaoActivity;
import cinema.cn.vcfilm.ui.activity.ChooseCinemasActivity;
import cinema.cn.vcfilm.ui.activity.ChooseCinemasFromCityActivity;
import cinema.cn.vcfilm.ui.activity.ChooseSeatActivity;
import cinema.cn.vcfilm.ui.activity.CinemaCardActivity;
import cinema.cn.vcfilm.ui.activity.CinemaOfInfoActivity;
import cinema.cn.vcfilm.ui.activity.CinemaPartyActivity;
import cinema.cn.vcfilm.ui.activity.CinemaTelGroupActivity;
import cinema.cn.vcfilm.ui.activity.CityListActivity;
import cinema.cn.vcfilm.ui.activity.CouponInfoActivity;
import cinema.cn.vcfilm.ui.activity.DealActivity;
import cinema.cn.vcfilm.ui.activity.DealCouponActivity;
import cinema.cn.vcfilm.ui.activity.FinishActivity;
import cinema.cn.vcfilm.ui.activity.ImagePagerActivity;
import cinema.cn.vcfilm.ui.activity.LoginActivity;
import cinema.cn.vcfilm.ui.activity.MainActivity;
import cinema.cn.vcfilm.ui.activity.ModifyPayPasswordActivity;
import cinema.cn.vcfilm.ui.activity.MoreCinemasActivity;
import cinema.cn.vcfilm.ui.activity.MoreFilmActivity;
import cinema.cn.vcfilm.ui.activity.MovieInfoActivity;
import cinema.cn.vcfilm.ui.activity.MyDiscountActivity;
import cinema.cn.vcfilm.ui.activity.MyOnlineCardActivity;
import cinema.cn.vcfilm.ui.activity.MyOrdersActivity;
import cinema.cn.vcfilm.ui.activity.MyPrizeActivity;
import cinema.cn.vcfilm.ui.activity.MyRechargeActivity;
import cinema.cn.vcfilm.ui.activity.MyScoreActivity;
import cinema.cn.vcfilm.ui.activity.MyVIPCardsActivity;
import cinema.cn.vcfilm.ui.activity.NoPayActivity;
import cinema.cn.vcfilm.ui.activity.NoPickActivity;
import cinema.cn.vcfilm.ui.activity.OffLineCardRechargeActivity;
import cinema.cn.vcfilm.ui.activity.OnLineCardGradeNewActivity;
import cinema.cn.vcfilm.ui.activity.PaymentForCouponCardActivity;
import cinema.cn.vcfilm.ui.activity.PaymentOrderActivity;
import cinema.cn.vcfilm.ui.activity.PlanActivity;
import cinema.cn.vcfilm.ui.activity.ReceiveVIPCardActivity;
import cinema.cn.vcfilm.ui.activity.RechargeNewActivity;
import cinema.cn.vcfilm.ui.activity.RechargePayActivity;
import cinema.cn.vcfilm.ui.activity.RedPackageDetailActivity;
import cinema.cn.vcfilm.ui.activity.RegisterActivity;
import cinema.cn.vcfilm.ui.activity.ScoreRuleActivity;
import cinema.cn.vcfilm.ui.activity.SetPayPasswordActivity;
import cinema.cn.vcfilm.ui.activity.SettingActivity;
import cinema.cn.vcfilm.ui.activity.ThirdPartyActivity;
import cinema.cn.vcfilm.ui.activity.TradingRecordsActivity;
import cinema.cn.vcfilm.ui.activity.UserAccountActivity;
import cinema.cn.vcfilm.ui.activity.UserBindMobileActivity;
import cinema.cn.vcfilm.ui.activity.UserChangePasswordActivity;
import cinema.cn.vcfilm.ui.activity.UserFeedbackActivity;
import cinema.cn.vcfilm.ui.activity.UserFindPasswordActivity;
import cinema.cn.vcfilm.ui.activity.UserInfoActivity;
import cinema.cn.vcfilm.ui.activity.UserModifyMobileActivity;
import cinema.cn.vcfilm.ui.activity.UserModifyMobileStep2Activity;
import cinema.cn.vcfilm.ui.activity.UserProtocolActivity;
import cinema.cn.vcfilm.ui.activity.VerifyHipiaoActivity;

import ixravia.cn.vcfilm.base.bean.couponcardbyid.CouponFilm;
import ixravia.cn.vcfilm.base.bean.redpackages.Reds;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主要是通过这个类实现UI的跳转
 */
public class ToActivity {

    /**
     * 跳转到MainActivity
     *
     * @param context  这个进行参数的传递
     * @param isFinish 判断是否 finish当前activity
     */
    public static void goToMainActivity(Context context, boolean isFinish) {
        // The Activity cast runs only when isFinish is true, and only after startActivity has
        // already run. If true is passed with a Context that is not an Activity,
        // ClassCastException is thrown, but the new screen has still been requested.
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
        // Finishing after the launch takes the caller off the back stack, so Back from the new
        // screen does not return to it. Every isFinish branch below works the same way.
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * The one isFinish value does two jobs here. It is sent as "bundle_key_istomenu", and it also
     * decides whether the caller closes. Passing true sets that flag for the city list and closes
     * the current screen as well.
     */
    public static void goToCityListActivity(Context context, boolean isFinish) {
        Intent intent = new Intent(context, CityListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("bundle_key_istomenu", isFinish);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * The int from is forwarded unchanged under "bundle_key_form_into_movieinfo", with no range
     * check. The receiver must look up exactly that spelling, or getInt returns its default 0.
     */
    public static void goToMovieInfoActivity(Context context, boolean isFinish, String filmId, int from) {
        // The no-argument Intent plus setClass targets the same component as the two-argument
        // constructor used elsewhere in this class.
        Intent intent = new Intent();
        intent.setClass(context, MovieInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_filmid", filmId);
        bundle.putInt("bundle_key_form_into_movieinfo", from);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    public static void goToCinemaOfInfoActivity(Context context, boolean isFinish, String cinemaId) {
        Intent intent = new Intent();
        intent.setClass(context, CinemaOfInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_cinemaid", cinemaId);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * Plain launch: nothing comes back to the caller. goToChooseCinemasForActivity sends the same
     * "bundle_key_filmid" extra but waits for a result.
     */
    public static void goToChooseCinemasActivity(Context context, boolean isFinish, String filmId) {
        Intent intent = new Intent(context, ChooseCinemasActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_filmid", filmId);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * Same extras as goToChooseCinemasActivity, but started for a result with request code 60001.
     * The Context must therefore be an Activity even when isFinish is false.
     * goToPaymentOrderActivityForResult uses the same code 60001, so a caller that launches both
     * cannot tell their returns apart by request code alone.
     */
    public static void goToChooseCinemasForActivity(Context context, boolean isFinish, String filmId) {
        Intent intent = new Intent(context, ChooseCinemasActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_filmid", filmId);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 60001);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * Both IDs are forwarded as Strings under "bundle_key_cinemaid" and "bundle_key_filmid", the
     * same key names the cinema, login and coupon launches in this class use.
     */
    public static void goToPlanActivity(Context context, boolean isFinish, String cinemaId, String filmId) {
        Intent intent = new Intent(context, PlanActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_cinemaid", cinemaId);
        bundle.putString("bundle_key_filmid", filmId);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * The parameter list is long and positional: fourteen plain values plus the MChooseSeat
     * object, each under its own key. Many neighbouring parameters are Strings, so swapping two
     * arguments at a call site still compiles but sends each value under the other's key.
     */
    public static void goToChooseSeatActivity(Context context, boolean isFinish, String filmName, String cinemaName, String cinemaAddress, String filmInfo, String filmPrice, String hallName, String planId, String cinemaId, boolean isOrignalPrice, String sPrice, String promotion, String promotionType, String promotionValue, String filmId, MChooseSeat mChooseSeat) {
        Intent intent = new Intent(context, ChooseSeatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_filmname", filmName);
        bundle.putString("bundle_key_cinemaname", cinemaName);
        bundle.putString("bundle_key_cinemaaddress", cinemaAddress);
        bundle.putString("bundle_key_filminfo", filmInfo);
        bundle.putString("bundle_key_filmprice", filmPrice);
        bundle.putString("bundle_key_hallname", hallName);
        bundle.putString("bundle_key_planid", planId);
        bundle.putString("bundle_key_cinemaid", cinemaId);
        // The key is spelled "bundle_key_origanlprice". A reader using any other spelling gets
        // getBoolean's default, false, which would look like a non-original price.
        bundle.putBoolean("bundle_key_origanlprice", isOrignalPrice);
        bundle.putString("bundle_key_sprice", sPrice);
        bundle.putString("bundle_key_promotion", promotion);
        bundle.putString("bundle_key_promotion_type", promotionType);
        bundle.putString("bundle_key_promotion_value", promotionValue);
        bundle.putString("bundle_key_filmid", filmId);
        // MChooseSeat is sent by Java serialization. It and every object it references must be
        // Serializable, or writing the Intent fails when the launch is sent.
        bundle.putSerializable("bundle_key_mchoose_seat", mChooseSeat);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * Plain launch of the payment screen, with the order object under "bundle_key_payment_order".
     * The ForResult variant below builds an identical Bundle.
     */
    @SuppressLint("NewApi")
    public static void goToPaymentOrderActivity(Context context, boolean isFinish, MPaymentOrder paymentOrder) {
        Intent intent = new Intent(context, PaymentOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_key_payment_order", paymentOrder);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * Same payload as goToPaymentOrderActivity, started for a result with request code 60001. The
     * Activity cast here is unconditional, so a non-Activity Context throws even when isFinish is
     * false.
     */
    @SuppressLint("NewApi")
    public static void goToPaymentOrderActivityForResult(Context context, boolean isFinish, MPaymentOrder paymentOrder) {
        Intent intent = new Intent(context, PaymentOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_key_payment_order", paymentOrder);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 60001);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * The payment outcome arrives as the isAlipaySuccess flag together with seven order and
     * display Strings. Because the Strings are positional, the argument order at each call site
     * must match this signature exactly.
     */
    public static void goToDealActivity(Context context, boolean isFinish, boolean isAlipaySuccess, String orderId, String phone, String paymentNo, String filmName, String cinemaName, String filmInfo, String memberId) {
        Intent intent = new Intent(context, DealActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("bundle_key_isalipay_success", isAlipaySuccess);
        bundle.putString("bundle_key_orderid", orderId);
        bundle.putString("bundle_key_phone", phone);
        bundle.putString("bundle_key_paymentno", paymentNo);
        bundle.putString("bundle_key_filmname", filmName);
        bundle.putString("bundle_key_cinemaname", cinemaName);
        bundle.putString("bundle_key_filminfo", filmInfo);
        bundle.putString("bundle_key_memberid", memberId);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * Started for a result with request code 2, so the caller learns the login outcome in
     * onActivityResult. goToLoginActivityForCoupon is identical except that it uses code 111,
     * which lets a caller tell the two login flows apart.
     */
    public static void goToLoginActivity(Context context, boolean isFinish, String cinemaId) {
        Intent intent = new Intent(context, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_cinemaid", cinemaId);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 2);

        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * Starts the login screen through an unconditional Activity cast but with plain startActivity.
     * No result comes back, yet the Context must still be an Activity. It also sends the MLogin
     * object under "bundle_login", a key without the usual prefix.
     */
    public static void goToLoginActivityForNext(Context context, boolean isFinish, String cinemaId, MLogin mLogin) {
        Intent intent = new Intent(context, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_cinemaid", cinemaId);
        bundle.putSerializable("bundle_login", mLogin);
        intent.putExtras(bundle);
        ((Activity) context).startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * Request code 111 keeps this login return separate from the code-2 return of
     * goToLoginActivity in the caller's onActivityResult.
     */
    public static void goToLoginActivityForCoupon(Context context, boolean isFinish, String cinemaId) {
        Intent intent = new Intent(context, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_cinemaid", cinemaId);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 111);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * Forwards the cinema ID under the same key the three login launches use, so a screen reached
     * this way reads it the same way.
     */
    public static void goToRegisterActivity(Context context, boolean isFinish, String cinemaId) {
        Intent intent = new Intent(context, RegisterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_cinemaid", cinemaId);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * Unlike its neighbours, mobile comes before isFinish in the parameter list. Both Strings are
     * stored with putSerializable; String is Serializable, so each entry is still a String when
     * read back by key.
     */
    public static void goToFindPasswordActivity(Context context, String mobile, boolean isFinish, String from) {
        Intent intent = new Intent(context, UserFindPasswordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_key_phone", mobile);
        // "bundle_key_pay_from_type" also appears in goToUserBindMobileActivity and
        // goToOffLineCardRechargeActivity. Its meaning depends on which screen reads it.
        bundle.putSerializable("bundle_key_pay_from_type", from);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * The int selector is forwarded unchanged, with no range check. For example, a caller passing
     * 7 sends 7.
     */
    public static void goToMyOrdersActivity(Context context, boolean isFinish, int myOrdersKey) {
        Intent intent = new Intent(context, MyOrdersActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_key_myorders_key", myOrdersKey);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * Launches with no extras at all, so the target gets only its component name. The
     * parameterless launches below work the same way.
     */
    public static void goToSettingActivity(Context context, boolean isFinish) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    public static void goToAboutActivity(Context context, boolean isFinish) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    public static void goToUserInfoActivity(Context context, boolean isFinish) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    public static void goToUserModifyMobileActivity(Context context, boolean isFinish) {
        Intent intent = new Intent(context, UserModifyMobileActivity.class);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    public static void goToUserChangePasswordActivity(Context context, boolean isFinish) {
        Intent intent = new Intent(context, UserChangePasswordActivity.class);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    public static void goToUserFeedbackActivity(Context context, boolean isFinish) {
        Intent intent = new Intent(context, UserFeedbackActivity.class);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * Forwards only the from String, under the shared "bundle_key_pay_from_type" key.
     */
    public static void goToUserBindMobileActivity(Context context, boolean isFinish, String from) {
        Intent intent = new Intent(context, UserBindMobileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_key_pay_from_type", from);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    public static void goToUserProtocolActivity(Context context, boolean isFinish) {
        Intent intent = new Intent(context, UserProtocolActivity.class);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    public static void goToUserModifyMobileStep2Activity(Context context, boolean isFinish, String updateCode) {
        Intent intent = new Intent(context, UserModifyMobileStep2Activity.class);
        // Puts the extra straight onto the Intent instead of building a Bundle. Both paths end in
        // the same extras map, so the receiver reads "updateCode" by key either way.
        intent.putExtra("updateCode", updateCode);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    public static void goToMyVIPCardsActivity(Context context, boolean isFinish) {
        Intent intent = new Intent(context, MyVIPCardsActivity.class);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * The parameter order here is cinemaName then cinemaId, the reverse of
     * goToMyOnlineCardActivity. Both are Strings, so a swapped call compiles silently.
     */
    public static void goToReceiveVIPCardActivity(Context context, boolean isFinish, String cinemaName, String cinemaId) {
        Intent intent = new Intent(context, ReceiveVIPCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_cinemaname", cinemaName);
        bundle.putString("bundle_key_cinemaid", cinemaId);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * The parameter order here is cinemaId then cinemaName; compare goToReceiveVIPCardActivity
     * before changing either call site.
     */
    public static void goToMyOnlineCardActivity(Context context, boolean isFinish, String cinemaId, String cinemaName) {
        Intent intent = new Intent(context, MyOnlineCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_cinemaid", cinemaId);
        bundle.putString("bundle_key_cinemaname", cinemaName);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * The MyDiscount object is sent by serialization under "bundle_key_my_discount".
     * goToRechargePayActivity reuses that key for a plain String.
     */
    public static void goToMyDiscountActivity(Context context, boolean isFinish, MyDiscount myDiscount) {
        Intent intent = new Intent(context, MyDiscountActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_key_my_discount", myDiscount);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * Targets MyRechargeActivity with no extras, just as goToMyRechargeActivity does, so the two
     * calls launch the same screen in the same way.
     */
    public static void goToMyWalletActivity(Context context, boolean isFinish) {
        Intent intent = new Intent(context, MyRechargeActivity.class);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    public static void goToVerifyHipiaoActivity(Context context, boolean isFinish) {
        Intent intent = new Intent(context, VerifyHipiaoActivity.class);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * Three positional Strings: mobile, userType and userName. Each goes under its own key.
     */
    public static void goToBindHipiaoActivity(Context context, boolean isFinish, String mobile, String userType, String userName) {
        Intent intent = new Intent(context, BindHipiaoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_mobile", mobile);
        bundle.putString("bundle_key_user_type", userType);
        bundle.putString("bundle_key_user_name", userName);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * Has no isFinish parameter, so the caller always stays on the stack. The Context is never
     * cast to Activity here.
     */
    public static void goToPaymentForCouponActivity(Context context, String orderId) {
        Intent intent = new Intent(context, PaymentForCouponCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_orderid", orderId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void goToCouponInfoActivity(Context context, boolean isFinish, String couponId) {
        Intent intent = new Intent(context, CouponInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_coupon_id",couponId);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * seatCount is an int forwarded unchanged. This plain launch returns nothing and omits the
     * MAvailableCoupon object that the ForResult variant sends.
     */
    public static void goToAvailableCouponActivity(Context context, boolean isFinish, String filmId, String cinemaId, int seatCount) {
        Intent intent = new Intent(context, AvailableCouponActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_filmid", filmId);
        bundle.putString("bundle_key_cinemaid", cinemaId);
        bundle.putInt("bundle_key_seatcount", seatCount);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * The parameter named resultCode is actually passed as the request code of
     * startActivityForResult. It is the value the caller's onActivityResult receives as
     * requestCode; for example, passing 5 means the return arrives with requestCode 5.
     */
    @SuppressLint("NewApi")
    public static void goToAvailableCouponActivityForResult(Context context, boolean isFinish, String filmId, String cinemaId, int seatCount, MAvailableCoupon mAvailableCoupon, int resultCode) {
        Intent intent = new Intent(context, AvailableCouponActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_filmid", filmId);
        bundle.putString("bundle_key_cinemaid", cinemaId);
        bundle.putInt("bundle_key_seatcount", seatCount);
        bundle.putSerializable("bundle_key_mavailable_coupon", mAvailableCoupon);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, resultCode);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * The DealCoupon object is sent by serialization, so it must be Serializable throughout.
     */
    public static void goToDealCouponActivity(Context context, boolean isFinish, DealCoupon dealCoupon) {
        Intent intent = new Intent(context, DealCouponActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_key_deal_coupon",dealCoupon);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * The MSetPayPassword object is the only extra, under "bundle_key_mset_pay_password".
     */
    public static void goToSetPayPasswordActivity(Context context, boolean isFinish, MSetPayPassword mSetPayPassword) {
        Intent intent = new Intent(context, SetPayPasswordActivity.class);
        Bundle bundle = new Bundle();//填充数据
        bundle.putSerializable("bundle_key_mset_pay_password", mSetPayPassword);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    public static void goToTradingRecordsActivity(Context context, boolean isFinish) {
        Intent intent = new Intent(context, TradingRecordsActivity.class);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * This overload sends no extras. The MRecharge overload further down, and
     * goToRechargeNewActivity, open the same RechargeNewActivity with a payload.
     */
    public static void goToRechargeActivity(Context context, boolean isFinish) {
        Intent intent = new Intent(context, RechargeNewActivity.class);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    public static void goToModifyPayPasswordActivity(Context context, boolean isFinish) {
        Intent intent = new Intent(context, ModifyPayPasswordActivity.class);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * The ThirdParty object is the only extra and must be Serializable.
     */
    public static void goToThirdPartyActivity(Context context, boolean isFinish, ThirdParty thirdParty) {
        Intent intent = new Intent(context, ThirdPartyActivity.class);
        Bundle bundle = new Bundle();//填充数据
        bundle.putSerializable("bundle_key_third_party", thirdParty);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    public static void goToUserAccountActivity(Context context, boolean isFinish) {
        Intent intent = new Intent(context, UserAccountActivity.class);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    public static void goToCinemaCardActivity(Context context, boolean isFinish) {
        Intent intent = new Intent(context, CinemaCardActivity.class);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * The keys do not follow the parameter names. balance goes under "bundle_key_unit_price",
     * cardNum under "bundle_key_paymentno", and cardTypeName under "bundle_key_pay_from_type", so
     * the receiver must read them by those keys. The screen is started for a result with request
     * code 1, the same code goToBaiduMapActivity uses.
     */
    public static void goToOffLineCardRechargeActivity(Context context, boolean isFinish, String balance, String cardTypeName, String cardNum) {
        Intent intent = new Intent(context, OffLineCardRechargeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_key_unit_price", balance);
        bundle.putSerializable("bundle_key_paymentno", cardNum);
        bundle.putSerializable("bundle_key_pay_from_type", cardTypeName);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 1);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * The URL array and index are put directly on the Intent, with no bounds check. For example,
     * position 5 with a three-element array is sent as is.
     */
    @SuppressLint("NewApi")
    public static void goToImagePagerActivity(Context context, boolean isFinish, String[] urls, int position) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * Latitude and longitude are sent as Strings, not numbers, and the screen is started for a
     * result with request code 1. The cast is unconditional, so the Context must be an Activity.
     */
    public static void goToBaiduMapActivity(Context context, boolean isFinish, String cinemaName, String cinemaAddr, String lat, String lng) {
        Intent intent = new Intent(context, BaiduMapActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_key_cinemaname", cinemaName);
        bundle.putSerializable("bundle_key_cinemaaddress", cinemaAddr);
        bundle.putSerializable("bundle_key_lat", lat);
        bundle.putSerializable("bundle_key_lng", lng);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 1);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * No extras; the same holds for the NoPick and Finish launches that follow.
     */
    public static void goToNoPayActivity(Context context, boolean isFinish) {
        Intent intent = new Intent(context, NoPayActivity.class);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    public static void goToNoPickActivity(Context context, boolean isFinish) {
        Intent intent = new Intent(context, NoPickActivity.class);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    public static void goToFinishActivity(Context context, boolean isFinish) {
        Intent intent = new Intent(context, FinishActivity.class);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * Unlike goToCityListActivity, "bundle_key_istomenu" gets its own isToMenu argument, so
     * sending the flag and finishing the caller can be chosen independently.
     */
    public static void goToChooseCinemasFromCityActivity(Context context, boolean isFinish, boolean isToMenu, MCity mCity) {
        Intent intent = new Intent(context, ChooseCinemasFromCityActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("bundle_key_istomenu", isToMenu);
        bundle.putSerializable("bundle_key_mcity", mCity);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    public static void goToCinemaTelGroupActivity(Context context, boolean isFinish) {
        Intent intent = new Intent(context, CinemaTelGroupActivity.class);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * 一卡通充值
     *
     * @param context
     * @param isFinish
     */
    public static void goToRechargeActivity(Context context, boolean isFinish, MRecharge mRecharge) {
        // Overload of goToRechargeActivity(Context, boolean), which sends no extras.
        // The recharge screen gets "bundle_key_mrecharge" through this overload.
        Intent intent = new Intent(context, RechargeNewActivity.class);
        // Builds the same Intent as goToRechargeNewActivity below, with the same target, key and
        // payload. The two calls are interchangeable.
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_key_mrecharge", mRecharge);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * 新版本一卡通充值
     *
     * @param context
     * @param isFinish
     * @param mRecharge
     */
    public static void goToRechargeNewActivity(Context context, boolean isFinish, MRecharge mRecharge) {
        Intent intent = new Intent(context, RechargeNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_key_mrecharge", mRecharge);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * Launches OnLineCardGradeNewActivity with no extras, exactly like
     * goToOnLineCardGradeNewActivity, so either name opens the same screen.
     */
    public static void goToOnLineCardGradeActivity(Context context, boolean isFinish) {
        Intent intent = new Intent(context, OnLineCardGradeNewActivity.class);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

   /**
    * 新版本的会员卡等级权益
    * @param context
    * @param isFinish */
    public static void goToOnLineCardGradeNewActivity(Context context, boolean isFinish) {
        Intent intent = new Intent(context, OnLineCardGradeNewActivity.class);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }
    /**
     * Launches the same MyRechargeActivity with no extras as goToMyWalletActivity.
     */
    public static void goToMyRechargeActivity(Context context, boolean isFinish) {
        Intent intent = new Intent(context, MyRechargeActivity.class);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * The cinema list is stored under "bundle_key_cinemaid", a key that other methods use for a
     * single cinema ID String, so the receiver must cast this entry to the list type. ArrayList is
     * Serializable, but every CinemaLists element must be Serializable too.
     */
    public static void goToMoreCinemasActivity(Context context, boolean isFinish, ArrayList<CinemaLists> cinemaList, String latitude, String longitude) {
        Intent intent = new Intent(context, MoreCinemasActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_key_cinemaid", cinemaList);
        bundle.putSerializable("bundle_key_latitude", latitude);
        bundle.putSerializable("bundle_key_longitude", longitude);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * The Reds object goes under "bundle_key_redpackage" and must be Serializable.
     */
    public static void goToRedPackageDetailActivity(Context context, boolean isFinish, Reds reds) {
        Intent intent = new Intent(context, RedPackageDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_key_redpackage", reds);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    public static void goToMyPrizeActivity(Context context, boolean isFinish) {
        Intent intent = new Intent(context, MyPrizeActivity.class);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }
    /**
     * No extras; the score screen needs nothing from the caller.
     */
    public static void goToMyScoreActivity(Context context, boolean isFinish) {
        Intent intent = new Intent(context, MyScoreActivity.class);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }
    public static void goToMoreFilmsActivity(Context context, boolean isFinish,List<CouponFilm> couponFilmList) {
        Intent intent = new Intent(context, MoreFilmActivity.class);
        Bundle bundle = new Bundle();
        // The cast succeeds for an ArrayList, or for null, which is then stored as a null entry. A
        // List implementation that is not Serializable throws ClassCastException here, before
        // anything is launched. In goToChooseSeatActivity the same key carries a String.
        bundle.putSerializable("bundle_key_filminfo", (Serializable) couponFilmList);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * As in the coupon variant, resultCode is used as the request code. The Context must be an
     * Activity regardless of isFinish.
     */
    @SuppressLint("NewApi")
    public static void goToAvailableRedPackageActivityForResult(Context context, boolean isFinish,MAvailableRedPackages mAvailableRedPackages,int resultCode) {
        Intent intent = new Intent(context, AvailableRedPackageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_key_mavailable_redpackage", mAvailableRedPackages);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent,resultCode);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * The url String is the only extra, under "bundle_key_url".
     */
    public static void goToCinemaPartyActivity(Context context, boolean isFinish, String url) {
        Intent intent = new Intent(context, CinemaPartyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_key_url", url);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * Two money Strings reuse keys that other methods fill with objects: enteredMoney goes under
     * "bundle_key_mrecharge" and discountMoney under "bundle_key_my_discount". On this screen the
     * receiver must read both as Strings.
     */
    public static void goToRechargePayActivity(Context context, boolean isFinish,String enteredMoney,String discountMoney) {
        Intent intent = new Intent(context, RechargePayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_key_mrecharge", enteredMoney);
        bundle.putSerializable("bundle_key_my_discount", discountMoney);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }
    /**
     * memberGrade goes under "bundle_key_mMyOnlineCard" and balance under "bundle_key_money". Both
     * are Strings stored with putSerializable.
     */
    public static void goToBalanceDetailActivity(Context context, boolean isFinish,String memberGrade,String balance) {
        Intent intent = new Intent(context, BalanceDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_key_mMyOnlineCard", memberGrade);
        bundle.putSerializable("bundle_key_money", balance);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }
    public static void goToScoreRuleActivity(Context context, boolean isFinish) {
        Intent intent = new Intent(context, ScoreRuleActivity.class);
        // An empty Bundle is attached. The receiver's getExtras() therefore sees an empty Bundle
        // rather than the null that launches with no putExtras call produce.
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }



}
