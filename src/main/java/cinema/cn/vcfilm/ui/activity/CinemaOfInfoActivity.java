/*
 * Shows one cinema's details screen. It reads the cinema id from the launching intent and sends
 * four separate requests through ServiceClient, each tagged with its own what code. As each reply
 * reaches handler, it fills only its own part of the screen: the header, the features list, the
 * member-policy list or the discount list. Replies can therefore arrive in any order. The list
 * adapters are bound with no data in onCreate and rebuilt whenever a reply carries status "ok".
 * Tapping a phone number dials it, and tapping the address opens a map screen with the cinema's
 * name, address and coordinates.
 */
package cinema.cn.vcfilm.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.ui.adapter.CinemaOfInfoCharacteristicListViewAdapter;
import cinema.cn.vcfilm.ui.adapter.CinemaOfInfoDiscountListViewAdapter;
import cinema.cn.vcfilm.ui.adapter.CinemaOfInfoMemberPolicyListViewAdapter;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.SystemApplication;
import cinema.cn.vcfilm.utils.ToastUtil;
import cinema.cn.vcfilm.utils.imageview.ImageLoader;
import cinema.cn.vcfilm.view.ListViewForScrollView;

import ixravia.cn.vcfilm.base.bean.cinemaInfoByID.Cinema;
import ixravia.cn.vcfilm.base.bean.cinemaInfoByID.CinemaInfoByID;
import ixravia.cn.vcfilm.base.bean.cinemaPolicyByCinemaID.CinemaPolicyByCinemaID;
import ixravia.cn.vcfilm.base.bean.cinemaPolicyByCinemaID.PolicyList;
import ixravia.cn.vcfilm.base.bean.cinemaPreferentialByCinemaID.CinemaPreferentialByCinemaID;
import ixravia.cn.vcfilm.base.bean.cinemaPreferentialByCinemaID.PreferentialList;
import ixravia.cn.vcfilm.base.bean.serviceByCinemaID.CinemaServices;
import ixravia.cn.vcfilm.base.bean.serviceByCinemaID.ServiceByCinemaID;

import java.util.List;

/**
 * 影院信息
 */
public class CinemaOfInfoActivity extends BaseActivity {

	/**
	 * Message what codes. Each request passes one to ServiceClient, and handleMessage switches on
	 * it to choose the bean type that msg.obj is cast to, so the four values must stay distinct.
	 */
	private final int SUCCESS_CINEMA_INFO = 10001;
	private final int SUCCESS_SERVICE_INFO = 10002;
	private final int SUCCESS_POLICY_INFO = 10003;
	private final int SUCCESS_DISCOUNT_INFO = 10005;
	
	private Context context;
	private LoadingDialog loadingDialog;
	
	private String cinemaId;
	/**
	 * Null until the cinema-info reply arrives with status "ok"; refreshCinemaInfo and the address
	 * click both read it.
	 */
	private Cinema cinema;
	/**
	 * These three lists start null and are replaced, not appended to, by each ok reply before the
	 * matching adapter is rebuilt.
	 */
	private List<CinemaServices> cinemaServicesList;
	private List<PolicyList> policyList;
	private List<PreferentialList> preferentialList;
	
	private ScrollView sv;
	private ImageView iv_icon, iv_service_icon;
	private TextView tv_cinema_name, tv_cinema_address, tv_tel1,
			tv_tel2, tv_service_content;
	private ListViewForScrollView lv_characteristic, lv_member_policy, lv_discount;
	private RelativeLayout rl_tel1, rl_tel2;
	private CinemaOfInfoCharacteristicListViewAdapter characteristicAdapter;
	private CinemaOfInfoMemberPolicyListViewAdapter memberPolicyAdapter;
	private CinemaOfInfoDiscountListViewAdapter discountAdapter;
	
	private Dialog myDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.cinema_of_info_activity);
		setTitleText(getResources().getString(R.string.cinema_of_info_title));
		context = this;
		// getExtras() is dereferenced directly, so the screen must be started with a bundle that
		// carries bundle_key_cinemaid; every request below is keyed by this id.
		cinemaId = getIntent().getExtras().getString("bundle_key_cinemaid");
		initView();
		// The adapters are bound first, while the lists are still null, so the list views have
		// adapters before any reply; the four loads then run independently.
		initCharacteristicListView();
		initMemberPolicyListView();
		initDiscountListView();
		loadData();
		loadDataServices();
		loadDataPolicy();
		loadDataDiscount();
	}

	private void initView() {
		// Created before any load so that the null checks around show() and dismiss() find a
		// dialog.
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		sv = (ScrollView) findViewById(R.id.sv);
		lv_characteristic = (ListViewForScrollView) findViewById(R.id.lv_characteristic);
		lv_member_policy = (ListViewForScrollView) findViewById(R.id.lv_member_policy);
		lv_discount = (ListViewForScrollView) findViewById(R.id.lv_discount);
		tv_cinema_name = (TextView) findViewById(R.id.tv_cinema_name);
		iv_icon = (ImageView) findViewById(R.id.iv_icon);
		tv_tel1 = (TextView) findViewById(R.id.tv_tel1);
		tv_tel2 = (TextView) findViewById(R.id.tv_tel2);
		tv_service_content = (TextView) findViewById(R.id.tv_service_content);
		iv_service_icon = (ImageView) findViewById(R.id.iv_service_icon);
		tv_cinema_address = (TextView)findViewById(R.id.tv_cinema_address);
		rl_tel1 = (RelativeLayout)findViewById(R.id.rl_tel1);
		rl_tel2 = (RelativeLayout)findViewById(R.id.rl_tel2);
		// One listener class serves all three views and tells them apart by view id in
		// MyClick.onClick.
		tv_tel1.setOnClickListener(new MyClick());
		tv_tel2.setOnClickListener(new MyClick());
		tv_cinema_address.setOnClickListener(new MyClick());
	}

	/**
	 * Builds a new adapter over the current cinemaServicesList instead of updating the old one,
	 * then scrolls the outer page to its top; it runs at start-up and again from the service
	 * reply.
	 */
	private void initCharacteristicListView() {
		characteristicAdapter = new CinemaOfInfoCharacteristicListViewAdapter(context, cinemaServicesList);
		lv_characteristic.setAdapter(characteristicAdapter);
		sv.smoothScrollTo(0, 0);
	}
	
	/**
	 * Same pattern as the features list, over policyList.
	 */
	private void initMemberPolicyListView() {
		memberPolicyAdapter = new CinemaOfInfoMemberPolicyListViewAdapter(context, policyList);
		lv_member_policy.setAdapter(memberPolicyAdapter);
		sv.smoothScrollTo(0, 0);
	}
	
	/**
	 * Same pattern again, over preferentialList.
	 */
	private void initDiscountListView() {
		discountAdapter = new CinemaOfInfoDiscountListViewAdapter(context, preferentialList);
		lv_discount.setAdapter(discountAdapter);
		sv.smoothScrollTo(0, 0);
	}

	/**
	 * Each loader checks connectivity first. Offline, it only shows a toast and that section stays
	 * empty. Online, it shows the loading dialog and hands handler and its what code to
	 * ServiceClient; the reply comes back through handleMessage.
	 */
	private void loadData() {
		if (NetConnectionService.isNetConnected(context)) {
			if (loadingDialog != null)
				loadingDialog.show();
			ServiceClient.getCinemaInfo(handler, SUCCESS_CINEMA_INFO, cinemaId);
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}
	
	private void loadDataServices() {
		if (NetConnectionService.isNetConnected(context)) {
			if (loadingDialog != null)
				loadingDialog.show();
			ServiceClient.getServiceByCinemaID(handler, SUCCESS_SERVICE_INFO, cinemaId);
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}
	
	private void loadDataPolicy() {
		if (NetConnectionService.isNetConnected(context)) {
			if (loadingDialog != null)
				loadingDialog.show();
			ServiceClient.getCinemaPolicyByCinemaID(handler, SUCCESS_POLICY_INFO, cinemaId);
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}
	
	private void loadDataDiscount() {
		if (NetConnectionService.isNetConnected(context)) {
			if (loadingDialog != null)
				loadingDialog.show();
			ServiceClient.getCinemaPreferentialByCinemaID(handler, SUCCESS_DISCOUNT_INFO, cinemaId);
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}
	
	/**
	 * Created in a field initializer with no looper argument, so it runs on the thread that built
	 * the activity, and the view updates inside happen there. A reply counts only when its bean is
	 * non-null and its status equals "ok"; otherwise that section keeps its earlier content.
	 */
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SUCCESS_CINEMA_INFO:
				CinemaInfoByID cinemaInfoByID = (CinemaInfoByID) msg.obj;
				if (cinemaInfoByID != null) {
					if (cinemaInfoByID.getStatus().equals("ok")) {
						cinema = cinemaInfoByID.getCinema();
						refreshCinemaInfo();
					}
				}
				// Dismissed outside the ok check, so an empty or non-ok cinema-info reply still
				// clears the dialog; the other three cases do not dismiss it.
				if (loadingDialog != null)
					loadingDialog.dismiss();
				break;
			case SUCCESS_SERVICE_INFO:
				ServiceByCinemaID serviceByCinemaID = (ServiceByCinemaID) msg.obj;
				if (serviceByCinemaID != null) {
					if (serviceByCinemaID.getStatus().equals("ok")) {
						cinemaServicesList = serviceByCinemaID.getCinemaServices();
						initCharacteristicListView();
					}
				}
				break;
			case SUCCESS_POLICY_INFO:
				CinemaPolicyByCinemaID cinemaPolicyByCinemaID = (CinemaPolicyByCinemaID) msg.obj;
				if (cinemaPolicyByCinemaID != null) {
					if (cinemaPolicyByCinemaID.getStatus().equals("ok")) {
						policyList = cinemaPolicyByCinemaID.getPolicyList();
						initMemberPolicyListView();
					}
				}
				break;
			case SUCCESS_DISCOUNT_INFO:
				CinemaPreferentialByCinemaID cinemaPreferentialByCinemaID = (CinemaPreferentialByCinemaID) msg.obj;
				if (cinemaPreferentialByCinemaID != null) {
					if (cinemaPreferentialByCinemaID.getStatus().equals("ok")) {
						preferentialList = cinemaPreferentialByCinemaID.getPreferentialList();
						initDiscountListView();
					}
				}
				break;
			}
		}
	};
	
	/**
	 * Each text value falls back to an empty string when null, so setText never gets null and the
	 * phone checks below only need to test for empty.
	 */
	private void refreshCinemaInfo() {
		if (cinema != null) {
			String cinemaName = cinema.getCname();
			if (cinemaName == null) {
				cinemaName = "";
			}
			String cinemaAddress = cinema.getAddress();
			if (cinemaAddress == null) {
				cinemaAddress = "";
			}
			String cinema_tel1 = cinema.getTel();
			if (cinema_tel1 == null) {
				cinema_tel1 = "";
			}
			String cinema_tel2 = cinema.getTelTwo();
			if (cinema_tel2 == null) {
				cinema_tel2 = "";
			}
			tv_cinema_name.setText(cinemaName);
			tv_cinema_address.setText(cinemaAddress);
			try {
				String url = cinema.getLogo();
				if (url != null && !url.equals("") && !url.startsWith("http://")) {
						url = Contant.URL.getImageBaseUrl() + url;
				}
				// A null logo becomes an empty URL. Any exception from the image loading is
				// printed, and the phone fields below are still filled.
				if (url == null) {
					url = "";
				}
				ImageLoader imageLoader = new ImageLoader(url, iv_icon, false);
				imageLoader.displayImage();
			} catch (Exception e) {
				e.printStackTrace();
			}
			tv_tel1.setText(cinema_tel1);
			tv_tel2.setText(cinema_tel2);
			// A number's text and its row container are shown only for a non-empty number. For
			// example, a tel2 of "" hides rl_tel2, so a cinema with one number shows one row.
			if (cinema_tel1 != null && !cinema_tel1.equals("")) {
				tv_tel1.setVisibility(View.VISIBLE);
				rl_tel1.setVisibility(View.VISIBLE);
			} else{
				tv_tel1.setVisibility(View.GONE);
				rl_tel1.setVisibility(View.GONE);
			}
			if (cinema_tel2 != null && !cinema_tel2.equals("")) {
				tv_tel2.setVisibility(View.VISIBLE);
				rl_tel2.setVisibility(View.VISIBLE);
			}else{
				tv_tel2.setVisibility(View.GONE);
				rl_tel2.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Dials the number as currently displayed, so it reflects the last refreshCinemaInfo. The
	 * address case reads the name, address and coordinates from cinema, which is set only once the
	 * cinema-info reply has arrived.
	 */
	public class MyClick implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_tel1:
				SystemApplication.ToDial(context, tv_tel1.getText().toString());
				break;
			case R.id.tv_tel2:
				SystemApplication.ToDial(context, tv_tel2.getText().toString());
				break;
			case R.id.tv_cinema_address:
				ToActivity.goToBaiduMapActivity(context, false, cinema.getCname(), cinema.getAddress(), cinema.getLatitude(), cinema.getLongitude());
				break;
			default:
				break;
			}
		}
		
	}
	
	/**
	 * Builds a dialog from cinema_info_tel_dialog without a title bar; it closes on a touch
	 * outside it or through btn_tel_back.
	 */
	private void initDialog() {
		myDialog = new Dialog(this);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(R.layout.cinema_info_tel_dialog);
		myDialog.setCanceledOnTouchOutside(true);
		Button btn_dial = (Button) myDialog.findViewById(R.id.btn_dial);
		Button btn_tel_back = (Button) myDialog.findViewById(R.id.btn_tel_back);
		btn_dial.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
			}
			
		});
		btn_tel_back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if (myDialog != null) {
					myDialog.dismiss();
				}
			}
			
		});
	}
}
