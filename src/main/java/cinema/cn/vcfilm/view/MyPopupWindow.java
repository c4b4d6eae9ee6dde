/*
 * Shows a half-screen popup that lists film showings through ChooseSeatPopListViewAdapter, with a
 * date and a sale notice taken from PlanActivity's static fields. The constructor builds the popup
 * and shows it at once. showPop then refreshes it and dims the activity after a delay, and the
 * dismiss listener restores full opacity. The PopupWindow is kept in a static field, so every new
 * instance replaces the popup that the static dismissPop closes.
 */
package cinema.cn.vcfilm.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.ui.activity.PlanActivity;
import cinema.cn.vcfilm.ui.adapter.ChooseSeatPopListViewAdapter;
import cinema.cn.vcfilm.utils.DeviceInfoUtil;

import ixravia.cn.vcfilm.base.bean.cinemaInfoByID.CinemaInfoByID;
import ixravia.cn.vcfilm.base.bean.filmPlan.FilmPlan;
import ixravia.cn.vcfilm.base.bean.filmPlan.PlanList;

import java.util.ArrayList;
import java.util.List;

public class MyPopupWindow {
	// popupwindow按钮
	private static PopupWindow popupWindow = null;
	private View view;
	private static final String TAG = MyPopupWindow.class.getSimpleName();
	private List<PlanList> filmPlanList = new ArrayList<PlanList>();
	private Activity activity;
	private Context context;
	private Handler handler;
	private int flag;
	private String filmName;
	private String cinemaAddress;
	private String cinemaName;
	private List<String> sellList;
	private CinemaInfoByID cinemaInfoByID;
	private String promotion;
	private String promotionType;
	private String promotionValue;
	private FilmPlan filmPlan;
	private String cType;

	public MyPopupWindow(Activity activity, Handler handler, View v, int flag, List<PlanList> filmPlanList,
			String filmName, String cinemaAddress, String cinemaName, CinemaInfoByID cinemaInfoByID, String promotion,
			String promotionType, String promotionValue, FilmPlan filmPlan, String cType) {
		this.activity = activity;
		// The adapter gets the activity itself: its rows start screens through ToActivity, which
		// casts the context to Activity.
		this.context = activity;
		this.handler = handler;
		this.filmPlanList = filmPlanList;
		this.filmName = filmName;
		this.cinemaAddress = cinemaAddress;
		this.cinemaName = cinemaName;
		this.sellList = new ArrayList<String>();
		this.cinemaInfoByID = cinemaInfoByID;
		this.promotion = promotion;
		this.promotionType = promotionType;
		this.promotionValue = promotionValue;
		this.filmPlan = filmPlan;
		this.cType = cType;
		this.flag = flag;
		initViews(activity, v);
	}

	private void initViews(Activity activity, View v) {
		View popupWindow_view = activity.getLayoutInflater().inflate(R.layout.pop_choose_seat, null, false);
		int h = DeviceInfoUtil.getScreenHight();// 窗口高度
		DeviceInfoUtil.getScreenWidth(); // 窗口宽度
		// 创建PopupWindow实例
		popupWindow = new PopupWindow(popupWindow_view, LayoutParams.FILL_PARENT, h / 2, true);

		popupWindow.setFocusable(true);// 点击任意处关闭PopupWindow
		popupWindow.setAnimationStyle(R.style.PopupAnimationFromTop);
		// 设置半透明背景
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// Outside touches dismiss a focusable popup only when it has a background. The 0xb0 alpha
		// byte makes the black about 69% opaque.
		popupWindow.setBackgroundDrawable(dw);

		// The popup is shown before its views are filled in. Gravity.BOTTOM with zero offsets pins
		// it to the bottom edge of the window that holds v.
		popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		ListView lv = (ListView) popupWindow_view.findViewById(R.id.lv);
		TextView tv_date = (TextView) popupWindow_view.findViewById(R.id.tv_date);
		TextView tv_warn = (TextView) popupWindow_view.findViewById(R.id.tv_warn);
		LinearLayout layout = (LinearLayout) popupWindow_view.findViewById(R.id.ll_all);

		// PlanActivity's static values are read only once, so later changes to them never reach a
		// popup that is already open.
		tv_date.setText(PlanActivity.textSelected);
		tv_warn.setText(PlanActivity.sellTopTime);
		ChooseSeatPopListViewAdapter chooseSeatPopListViewAdapter = new ChooseSeatPopListViewAdapter(context, handler,
				filmPlanList, filmName, cinemaAddress, cinemaName, cinemaInfoByID, promotion, promotionType,
				promotionValue, filmPlan, cType);
		lv.setAdapter(chooseSeatPopListViewAdapter);
		// Every dismissal, dismissPop included, comes through here, which undoes the 0.7 dimming
		// that backgroundAlpha applies.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			// 当Popupwindow消失时，重新设置该Activity的背景颜色
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
				lp.alpha = 1f;
				activity.getWindow().setAttributes(lp);
			}
		});
	}

	public void backgroundAlpha() {
		// new Handler() binds to the Looper of the calling thread, so call this on the UI thread;
		// the dimming runs 200 ms later.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// A popup dismissed meanwhile has already restored the opacity.
				if (!popupWindow.isShowing()) return;
				WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
				lp.alpha = 0.7f;
				activity.getWindow().setAttributes(lp);
			}
		}, 200); // 延时200毫秒
	}

	/**
	 * 显示PopupWin
	 * 
	 * @param v
	 */

	public void showPop(View v) {
		// Not null once any instance has been constructed, because initViews assigns the field.
		if (popupWindow != null) {
			popupWindow.update();
			backgroundAlpha();
		}
	}

	/**
	 * 隐藏PopupWin
	 */
	public static void dismissPop() {
		// The isShowing check makes repeated calls harmless.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

}
