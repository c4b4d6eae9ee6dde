/*
 * Lists the phone numbers of the cinemas in the current group and dials one on tap. onCreate
 * requests the group's cinemas through ServiceClient using groupId from Contant.CinemaInfo. The
 * handler binds the adapter only when a reply with a non-null cinema list arrives.
 */
package cinema.cn.vcfilm.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.ui.adapter.CinemaTelGroupAdapter;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.SystemApplication;
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.cinemabygroup.CinemaByGroup;

public class CinemaTelGroupActivity extends BaseActivity {
	
	/**
	 * The what code for the group reply; handler acts only on this value.
	 */
	private final int SUCCESS = 10001;
	
	private ListView ll_cinema_tel;
	
	private Context context;
	
	private CinemaTelGroupAdapter cinemaTelGroupAdapter;
	
	private CinemaByGroup cinemaByGroup;
	
	private LoadingDialog loadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.cinematelgroup_activity);
		setTitleText("客服电话");
		setBgColor(getResources().getColor(R.color.cinema_info_gray_bg));
		context = this;
		initView();
		getCinemaTelGroup();
	}

	private void initView() {
		ll_cinema_tel = (ListView) findViewById(R.id.ll_cinema_tel);
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
	}
	
	
	
	/**
	 * Runs only once cinemaByGroup and its cinema list are known to be non-null. Tapping a row
	 * dials that cinema's number, and a row with a null or empty number does nothing.
	 */
	private void initData() {
		cinemaTelGroupAdapter = new CinemaTelGroupAdapter(context, cinemaByGroup.getCinemas());
		ll_cinema_tel.setAdapter(cinemaTelGroupAdapter);
		ll_cinema_tel.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (cinemaByGroup.getCinemas().get(position).getCinemaTel() != null && !"".equals(cinemaByGroup.getCinemas().get(position).getCinemaTel())) {
					SystemApplication.ToDial(context, cinemaByGroup.getCinemas().get(position).getCinemaTel());
				}
			}
		});
		
	}

	/**
	 * Offline, only a toast is shown and the list stays empty.
	 */
	private void getCinemaTelGroup() {
		if (NetConnectionService.isNetConnected(context)) {
			if (loadingDialog != null)
				loadingDialog.show();
			ServiceClient.getCinemaByGroup(handler, SUCCESS, Contant.CinemaInfo.groupId);
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}
	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				// Dismissed before the null check, so an empty reply still clears the dialog.
				if (loadingDialog != null)
					loadingDialog.dismiss();
				cinemaByGroup = (CinemaByGroup) msg.obj;
				if (cinemaByGroup != null && cinemaByGroup.getCinemas() != null) {
					initData();
				}
				break;
			default:
				break;
			}
		};
	};
}
