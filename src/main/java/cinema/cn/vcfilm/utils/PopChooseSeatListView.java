/*
 * A PopupWindow subclass that takes an activity together with the film, cinema, promotion and
 * showing details. Its constructor passes the activity to PopupWindow and looks up the layout
 * inflater service from it.
 */
package cinema.cn.vcfilm.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import ixravia.cn.vcfilm.base.bean.cinemaInfoByID.CinemaInfoByID;
import ixravia.cn.vcfilm.base.bean.filmPlan.FilmPlan;
import ixravia.cn.vcfilm.base.bean.filmPlan.PlanList;

import java.util.List;

public class PopChooseSeatListView extends PopupWindow {

	private View mMenuView;
	private ListView lv_today_chooseseat;
	private LinearLayout ll_cancel,ll_pop;

	
	public PopChooseSeatListView(final Activity context,Handler handler,int flag,List<PlanList> filmPlanList,String filmName,String cinemaAddress,String cinemaName,CinemaInfoByID cinemaInfoByID,String promotion,
			String promotionType,
			String promotionValue,
			int selectedIndex,
			final FilmPlan filmPlan,
			String cType) {
		super(context);
		
		// The inflater comes from the activity rather than the application context, so inflated
		// views would use the activity's theme.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
}
