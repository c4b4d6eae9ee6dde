/*
 * Shows the current cinema's name and a button that opens that cinema's schedule, with "-1" as the
 * last argument. The title view is held in a static field so that setTitle can change the name
 * from outside. Before the view is created, setTitle does nothing.
 */
package cinema.cn.vcfilm.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.ToActivity;

/**
 * 影院：显示当前影院，进入它的排期(与 JSInterface.goToPlanActivity() 相同)
 */
public class TabCinemaFm extends Fragment {
	private static TextView tv_title;

	public static void setTitle(String title) {
		if (tv_title != null) {
			tv_title.setText(title);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.tab_cinema_fm, container, false);
		tv_title = (TextView) v.findViewById(R.id.tv_title);
		tv_title.setText(Contant.CinemaInfo.cinemaName);
		Button btn_plan = (Button) v.findViewById(R.id.btn_plan);
		btn_plan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reads cinemaId at click time, so a cinema change made after the view was created
				// is still picked up.
				ToActivity.goToPlanActivity(getActivity(), false, Contant.CinemaInfo.cinemaId, "-1");
			}
		});
		return v;
	}
}
