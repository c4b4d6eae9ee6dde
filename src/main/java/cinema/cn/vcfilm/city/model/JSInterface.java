/*
 * Exposes methods to JavaScript running in a WebView through @JavascriptInterface, so page scripts
 * can open app screens via ToActivity, show toasts and alert dialogs, or ask the user to confirm a
 * phone call. Every method works on the Context given to the one-argument constructor. With the
 * no-argument constructor mContext stays null, and each method passes that null on. Dialogs and
 * toasts are built on this Context, so it needs to be one that can show windows, such as an
 * Activity.
 */
package cinema.cn.vcfilm.city.model;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.utils.SystemApplication;

public class JSInterface {

    /**
     * Context for every navigation, toast and dialog; only the one-argument constructor sets it.
     */
    private Context mContext;

    public JSInterface() {

    }

    public JSInterface(Context context) {
        mContext = context;
    }

    /**
     * 跳转到排期页
     */
    @JavascriptInterface
    public void goToCinemaInfoActivity(String cinemaId, String filmId) {
        // Opens the same plan screen with the same arguments as goToPlanActivity, whatever the
        // method name suggests.
        ToActivity.goToPlanActivity(mContext, false, cinemaId, filmId);
    }

    /**
     * 跳转到排期页
     */
    @JavascriptInterface
    public void goToPlanActivity(String cinemaId, String filmId) {
        ToActivity.goToPlanActivity(mContext, false, cinemaId, filmId);
    }

    @JavascriptInterface
    public void goToPlanActivity() {
        // No-argument variant: takes the cinema id held in Contant.CinemaInfo and passes "-1" as
        // the film id.
        ToActivity.goToPlanActivity(mContext, false, Contant.CinemaInfo.cinemaId, "-1");
    }

    @JavascriptInterface
    public void goToLogin() {
        ToActivity.goToLoginActivityForCoupon(mContext, false, null);
    }

    @JavascriptInterface
    public void goToPaymentForCouponActivity(String orderId) {
        ToActivity.goToPaymentForCouponActivity(mContext, orderId);
    }

    @JavascriptInterface
    public void showMovieInfoActivity(String filmId, String fromWhere) {
        // Maps fromWhere to a code: "hot" gives 1, "future" gives 2, and anything else, including
        // null, gives 0. Calling equals on the literal keeps a null argument from throwing.
        int from = 0;
        if ("hot".equals(fromWhere)) {
            from = 1;
        }
        if ("future".equals(fromWhere)) {
            from = 2;
        }
        ToActivity.goToMovieInfoActivity(mContext, false, filmId,
                from);
    }

    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void showAlertDialog(String title, String content,
                                boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setCancelable(cancelable);
        // The listener is empty because AlertDialog buttons already dismiss the dialog when
        // clicked.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        builder.show();
    }

    /**
     * 跳转至分销员活动
     */
    @JavascriptInterface
    public void goToCinemaPartyActivity(String url) {
        ToActivity.goToCinemaPartyActivity(mContext, false, url);
    }

    /**
     * 跳转至"我的折扣"界面
     */
    @JavascriptInterface
    public void goToMyDiscountActivity() {
        ToActivity.goToMyDiscountActivity(mContext, false, null);
    }

    /**
     * 跳转至"我的奖品"界面
     */
    @JavascriptInterface
    public void goToMyPrizeActivity() {
        ToActivity.goToMyPrizeActivity(mContext, false);
    }

    @JavascriptInterface
    public void ToDial(String phone) {
        // 设置安卓系统Dialog的Theme
        mContext.setTheme(android.R.style.Theme_Holo_Light_Dialog);

        // Copied to a final local so the anonymous listener below can capture it.
        final String phoneNumber = phone;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("即将拨打电话：" + phoneNumber);
        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // Dialing starts only after the user confirms; the cancel button just closes the
                // dialog.
                SystemApplication.ToDial(mContext, phoneNumber);
            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });
        builder.show();
    }
}
