/*
 * Hosts the three bottom-menu tabs in one container, plus the tip dots on the menu items. Each tab
 * fragment is built once in onCreate, and showTab switches by hiding the current one and showing
 * or adding the target, so a tab keeps its state across switches. tipReceiver, registered in
 * onCreate and unregistered in onDestroy, maps each of three actions to one dot and its boolean
 * extra. onResume re-registers TabHotFm's own receiver for the tickets refresh action, and
 * onDestroy removes it through BroadcastUtil.
 */
package cinema.cn.vcfilm.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.ui.fragment.TabCinemaFm;
import cinema.cn.vcfilm.ui.fragment.TabHotFm;
import cinema.cn.vcfilm.ui.fragment.TabMyFm;
import cinema.cn.vcfilm.utils.BroadcastUtil;

/**
 * 主界面：底部菜单切换 影片(TabHotFm)、影院(TabCinemaFm)、我的(TabMyFm)。
 * 接收启动页发出的三个提示广播，在对应的菜单项上显示提示点。
 */
public class MainActivity extends FragmentActivity {
	private TabHotFm tabHotFm;
	private TabCinemaFm tabCinemaFm;
	private TabMyFm tabMyFm;
	/**
	 * The fragment now shown; null until the first showTab.
	 */
	private Fragment current;
	private RelativeLayout rl_menu_hot, rl_menu_cinema, rl_menu_my;
	private TextView tv_menu_hot, tv_menu_cinema, tv_menu_my;
	private ImageView iv_menu_tip, iv_menu_cinema_tip, iv_menu_my_tip;

	/**
	 * A missing boolean extra reads as false and hides the dot.
	 */
	private BroadcastReceiver tipReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Contant.ActionName.ACTION_NAME_MENU_ACTIVITY_TIP_REFRESH.equals(action)) {
				showTip(iv_menu_tip, intent.getBooleanExtra(Contant.BundleKey.BUNDLE_KEY_MENU_ACTIVITY_TIP, false));
			} else if (Contant.ActionName.ACTION_NAME_MENU_ITEM_ACTIVITIES_TIP_REFRESH.equals(action)) {
				showTip(iv_menu_cinema_tip, intent.getBooleanExtra(Contant.BundleKey.BUNDLE_KEY_MENU_ITEM_ACTIVITIES_TIP, false));
			} else if (Contant.ActionName.ACTION_NAME_MENU_ITEM_MY_TIP_REFRESH.equals(action)) {
				showTip(iv_menu_my_tip, intent.getBooleanExtra(Contant.BundleKey.BUNDLE_KEY_MENU_ITEM_MY_TIP, false));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		rl_menu_hot = (RelativeLayout) findViewById(R.id.rl_menu_hot);
		rl_menu_cinema = (RelativeLayout) findViewById(R.id.rl_menu_cinema);
		rl_menu_my = (RelativeLayout) findViewById(R.id.rl_menu_my);
		tv_menu_hot = (TextView) findViewById(R.id.tv_menu_hot);
		tv_menu_cinema = (TextView) findViewById(R.id.tv_menu_cinema);
		tv_menu_my = (TextView) findViewById(R.id.tv_menu_my);
		iv_menu_tip = (ImageView) findViewById(R.id.iv_menu_tip);
		iv_menu_cinema_tip = (ImageView) findViewById(R.id.iv_menu_cinema_tip);
		iv_menu_my_tip = (ImageView) findViewById(R.id.iv_menu_my_tip);
		// The cinema dot starts from the shared flag Contant.isItemActivitiesVisible, so a value
		// set before this activity existed still shows; later changes arrive by broadcast.
		showTip(iv_menu_cinema_tip, Contant.isItemActivitiesVisible);

		tabHotFm = new TabHotFm(this);
		tabCinemaFm = new TabCinemaFm();
		tabMyFm = new TabMyFm(this);
		View.OnClickListener menuClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.rl_menu_hot:
					showTab(tabHotFm, tv_menu_hot);
					break;
				case R.id.rl_menu_cinema:
					showTab(tabCinemaFm, tv_menu_cinema);
					break;
				case R.id.rl_menu_my:
					showTab(tabMyFm, tv_menu_my);
					break;
				default:
					break;
				}
			}
		};
		rl_menu_hot.setOnClickListener(menuClick);
		rl_menu_cinema.setOnClickListener(menuClick);
		rl_menu_my.setOnClickListener(menuClick);
		// Opens on the hot tab and colours its label; current is null here, so no hide is queued.
		showTab(tabHotFm, tv_menu_hot);

		IntentFilter filter = new IntentFilter();
		filter.addAction(Contant.ActionName.ACTION_NAME_MENU_ACTIVITY_TIP_REFRESH);
		filter.addAction(Contant.ActionName.ACTION_NAME_MENU_ITEM_ACTIVITIES_TIP_REFRESH);
		filter.addAction(Contant.ActionName.ACTION_NAME_MENU_ITEM_MY_TIP_REFRESH);
		// Registered here and removed in onDestroy, so tips arrive for the whole life of the
		// activity, including while it is in the background.
		registerReceiver(tipReceiver, filter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// TabHotFm 的广播接收器每收到一次刷新广播就注销自己，这里重新注册(先注销，保证只注册一次)
		BroadcastUtil.mUnregisterReceiver(this, tabHotFm.mBroadcastReceiver);
		registerReceiver(tabHotFm.mBroadcastReceiver, new IntentFilter(Contant.ActionName.ACTION_NAME_TICKETS_FRAGMENT_REFRESH));
	}

	@Override
	protected void onDestroy() {
		// Both receivers are removed before super.onDestroy; tipReceiver uses plain
		// unregisterReceiver, which pairs with its single registration in onCreate.
		BroadcastUtil.mUnregisterReceiver(this, tabHotFm.mBroadcastReceiver);
		unregisterReceiver(tipReceiver);
		super.onDestroy();
	}

	private void showTab(Fragment fragment, TextView menuText) {
		// Tapping the open tab again does nothing, avoiding an empty transaction and a recolour.
		if (fragment == current) {
			return;
		}
		android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (current != null) {
			ft.hide(current);
		}
		// add is only used the first time; adding a fragment that is already added would throw
		// IllegalStateException.
		if (fragment.isAdded()) {
			ft.show(fragment);
		} else {
			ft.add(R.id.fl_content, fragment);
		}
		ft.commit();
		current = fragment;
		// Recolours all three labels so that only the one matching menuText is red.
		int normal = getResources().getColor(R.color.coupon_info_gray_666666);
		int selected = getResources().getColor(R.color.main_menu_text_selected_red);
		tv_menu_hot.setTextColor(menuText == tv_menu_hot ? selected : normal);
		tv_menu_cinema.setTextColor(menuText == tv_menu_cinema ? selected : normal);
		tv_menu_my.setTextColor(menuText == tv_menu_my ? selected : normal);
	}

	private void showTip(ImageView tip, boolean isVisible) {
		tip.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}
}
