/*
 * Gathers the details of one film's showings at a cinema and passes them to a
 * PopChooseSeatListView, which the constructor builds at once through initViews. showPop shows
 * that window at the bottom of a parent view, and dismissPop closes it if it is open. Any view
 * given the public itemsOnClick listener also closes the popup when clicked.
 */
package cinema.cn.vcfilm.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import ixravia.cn.vcfilm.base.bean.cinemaInfoByID.CinemaInfoByID;
import ixravia.cn.vcfilm.base.bean.filmPlan.FilmPlan;
import ixravia.cn.vcfilm.base.bean.filmPlan.PlanList;

import java.util.ArrayList;
import java.util.List;

public class MyPopupWindow{
	
	private static final String TAG = MyPopupWindow.class.getSimpleName();
	
	private PopupWindow pop;
	private View view;

	private Activity activity;
	private Context context;

	private Handler handler;
	private List<PlanList> filmPlanList = new ArrayList<PlanList>();
	private String cinemaName;

	private List<String> sellList;
	private CinemaInfoByID cinemaInfoByID;
	private String  promotion;
	private String promotionType;
	private String promotionValue;
	private int selectedIndex;
	private FilmPlan filmPlan;
	private String filmName ;
	private String cType;
	private String cinemaAddress;
	private int flag;
	
	
	/**
	 * Stores its arguments and builds the popup. The context field holds the application context,
	 * while the activity itself is what goes to the popup.
	 */
	public MyPopupWindow(Activity activity, Handler handler, int flag, List<PlanList> filmPlanList, String filmName, String cinemaAddress, String cinemaName, CinemaInfoByID cinemaInfoByID, String  promotion, String promotionType, String promotionValue, FilmPlan filmPlan, String cType) {
		
		this.activity = activity;
		context = activity.getApplicationContext();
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
		// initViews must run after every field it reads is set; selectedIndex is never assigned
		// here, so the popup receives 0.
		initViews();

	}
	

	public View.OnClickListener itemsOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			dismissPop();
		}

	};

	
	private void initViews() {
		pop = new PopChooseSeatListView(activity, handler, flag, filmPlanList, filmName, cinemaAddress, cinemaName, cinemaInfoByID, promotion, promotionType, promotionValue, selectedIndex, filmPlan, cType);
	}
	
	/**
	 * Does nothing when no popup exists. Otherwise it shows the popup at the bottom of parent's
	 * window with no offset, then calls update() to apply the current settings to the showing
	 * window.
	 */
	public void showPop(View parent) {
		if(pop != null){
			pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			pop.update();
		}
	}

	/**
	 * The isShowing check makes repeated calls harmless, including clicks that reach itemsOnClick
	 * after the popup has closed.
	 */
	public void dismissPop() {
		if (pop != null && pop.isShowing()) {
			pop.dismiss();
		}
	}
	
	private void isShowShareIcon(boolean isShow){
	}
}
