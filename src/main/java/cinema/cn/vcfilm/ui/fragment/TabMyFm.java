/*
 * Shows the account tab: it inflates one of two layouts, binds their views, fills them from the
 * cinema and login data held statically in Contant, and sends each tap to another screen or to
 * login. setLayoutData is the hub: onViewCreated and onResume both call it. When no cinema info is
 * cached, it starts a ServiceClient request whose reply reaches MyHandler, which stores the info
 * in Contant and calls setLayoutData again. In the non-group layout, initData also requests the
 * online and offline card balances, and the handler keeps each reply in a field before the
 * matching refresh method writes that balance. Views must be bound before any data method runs,
 * since those methods write to the fields the binding sets.
 */
package cinema.cn.vcfilm.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.model.MLogin;
import cinema.cn.vcfilm.model.MyDiscount;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.ui.activity.LoginActivity;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.StringUtil;
import cinema.cn.vcfilm.utils.ToastUtil;
import cinema.cn.vcfilm.utils.imageview.ImageLoaderInputSize;
import cinema.cn.vcfilm.view.circularimage.CircularImage;

import ixravia.cn.vcfilm.base.bean.cinemaInfoByID.CinemaInfoByID;
import ixravia.cn.vcfilm.base.bean.memberCardById.MemberCardById;
import ixravia.cn.vcfilm.base.bean.outlineCard.OutlineCard;

import java.lang.ref.WeakReference;

/**
 * Needed because of the constructor taking a Context. onCreate sets the context field to the
 * fragment's activity, so an instance the system rebuilds with the no-argument constructor has one
 * for every navigation, toast and dialog call here too.
 */
@SuppressLint("ValidFragment")
public class TabMyFm extends Fragment {

	/**
	 * Views of the non-group layout, set only by initView; in the group layout they stay null, and
	 * only initData and the two balance refreshers use them.
	 */
	private LinearLayout ll_order, ll_setting, ll_user_online_card_info, ll_feedback, ll_online_card_grade;
	private RelativeLayout rl_username, rl_user_account, rl_cinema_card, rl_discount, rl_wallet, rl_cinema_prize;
	private TextView tv_nickname, tv_username, tv_login_tip, tv_user_grade, tv_balance, tv_cinema_balance, tv_bind_status,tv_cinema_card_recharge_icon;
	private ProgressBar cinema_progressbar, online_progressbar;
	private CircularImage circularImage;
	private LoadingDialog loadingDialog;
	private Context context;
	/**
	 * Last card replies kept by MyHandler; the refresh methods read them, so each must be set
	 * before its refresher runs.
	 */
	private OutlineCard cinemaCard;
	private MemberCardById onlineCard;
	/**
	 * Message codes handed to ServiceClient and matched in MyHandler.handleMessage; each must stay
	 * distinct or replies would be routed to the wrong branch.
	 */
	private static final int SUCCESS_GET_CINEMA_INFO = 1, SUCCESS_ONLINE_CARD = 2, SUCCESS_CINEMA_CARD = 3;
	/**
	 * Created during field initialization with the no-argument Handler constructor, so it is bound
	 * to the looper of the thread that constructs the fragment, and replies are handled there.
	 */
	private MyHandler mHandler = new MyHandler(this);
	private RelativeLayout rl_score;
	private ImageView iv_sign;
	
	//以下是个人中心组版控件
	private RelativeLayout rl_discount2, rl_cinema_prize2, rl_cinema_card2, rl_wallet2, rl_top, rl_no_pay,rl_no_pick,rl_finish,rl_score2;
	/**
	 * Group-layout views, set by initView4Group; their ids match the non-group ones, so one
	 * MyClick switch serves both layouts.
	 */
	private TextView tv_nickname2, tv_bind_status2, tv_cinema_card_recharge_icon2;
	private LinearLayout ll_tel2, ll_feedback2,ll_online_card_grade2;
	private ImageView iv_photo, iv_setting, iv_edit,iv_sign2;
	
	public TabMyFm() {
	}

	public TabMyFm(Context context) {
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Because isGroup is fixed to "group", this test is always true and tab_my_fm_group is
		// inflated; the same test in onViewCreated and setLayoutData must stay in step so the
		// bound views match the inflated layout.
		String isGroup = "group";
       if(isGroup.equals("group")){
    	   return inflater.inflate(R.layout.tab_my_fm_group, container, false);
       }else{
    	    return inflater.inflate(R.layout.tab_my_fm, container, false);
       }
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		String isGroup = "group";
		if(isGroup.equals("group")){
			// Binding must come before setLayoutData, whose data methods write to the views set
			// here.
			initView4Group(view);
		}else{
			initView(view);
		}
		setLayoutData();
	}

	/**
	 * Fills the views from cached cinema info, or, when none is cached, asks the server for it and
	 * returns; MyHandler calls this again once the reply is stored. On first display both
	 * onViewCreated and onResume call it, so two cinema-info requests go out if the first reply
	 * has not arrived by onResume.
	 */
	private void setLayoutData() {
		if (Contant.CinemaInfo.cinemaInfo == null
				|| Contant.CinemaInfo.cinemaInfo.equals("")) {
			getCinemaInfo();
		} else {
			String isGroup = "group";
			if(isGroup.equals("group")){
				initData4Group();
			}else{
				initData();
			}
			
		}
	}
	
	private void initData4Group() {
		// isGrade "1" shows the grade entry and the wallet; a null or any other value hides both.
		if (Contant.CinemaInfo.cinemaInfo.getIsGrade()!=null&&Contant.CinemaInfo.cinemaInfo.getIsGrade().equals("1")) {
			ll_online_card_grade2.setVisibility(View.VISIBLE);
			rl_wallet2.setVisibility(View.VISIBLE);

		} else {
			ll_online_card_grade2.setVisibility(View.GONE);
			rl_wallet2.setVisibility(View.GONE);
		}
		// Only offlineMember "2" shows the cinema card row. The recharge badge is shown for
		// offlineRecharge "1" but is never hidden here, so once shown it stays for the life of the
		// view.
		if (!Contant.CinemaInfo.cinemaInfo.getOfflineMember().equals("2")) {
			rl_cinema_card2.setVisibility(View.GONE);
		} else {
			rl_cinema_card2.setVisibility(View.VISIBLE);
			if("1".equals(Contant.CinemaInfo.cinemaInfo.getOfflineRecharge())){
				tv_cinema_card_recharge_icon2.setVisibility(View.VISIBLE);
			}
		}

		if (Contant.LoginInfo.member != null) {

			// A member whose nickname is null or empty keeps whatever nickname and bind text the
			// views already had; only the logo is refreshed.
			if (Contant.LoginInfo.member.getNickName() != null
					&& !Contant.LoginInfo.member.getNickName().equals("")) {
				tv_nickname2.setText(Contant.LoginInfo.member.getNickName());
				tv_bind_status2.setVisibility(View.VISIBLE);
				// "1" shows the bound text; an open (QQ/Weibo) login has no memberLogin.
				if (Contant.LoginInfo.memberLogin != null && "1".equals(Contant.LoginInfo.memberLogin.getOutline())) {
					tv_bind_status2.setText("已绑定");
				} else {
					tv_bind_status2.setText("未绑定");
				}
			}
			refreshLogo();// 显示头像图片
		} else {
			// 这里是刚进来没有注册的地方
			tv_nickname2.setText(context.getResources().getString(R.string.tab_my_login_tips));
			// Logged-out state: login prompt, no bind text and the default logo.
			tv_bind_status2.setText("");
			iv_photo.setBackgroundResource(R.drawable.tab_my_logo_default);
		}

	}
	

	/**
	 * 绑定布局的id值，点击事件等
	 * */
	private void initView4Group(View v) {
		// The group layout reuses ids such as ll_feedback and rl_cinema_card, so MyClick's
		// existing cases handle these views.
		ll_feedback2 = (LinearLayout) v.findViewById(R.id.ll_feedback);
		tv_nickname2 = (TextView) v.findViewById(R.id.tv_nickname);
		tv_bind_status2 = (TextView) v.findViewById(R.id.tv_bind_status);
		rl_cinema_card2 = (RelativeLayout) v
				.findViewById(R.id.rl_cinema_card);
		ll_tel2 = (LinearLayout) v.findViewById(R.id.ll_tel);
		iv_setting = (ImageView) v.findViewById(R.id.iv_setting);
		iv_edit = (ImageView) v.findViewById(R.id.iv_edit);
		rl_top = (RelativeLayout) v.findViewById(R.id.rl_top);
		iv_photo = (ImageView) v.findViewById(R.id.iv_photo);
		rl_no_pay = (RelativeLayout) v.findViewById(R.id.rl_no_pay);
		rl_no_pick = (RelativeLayout) v.findViewById(R.id.rl_no_pick);
		rl_finish = (RelativeLayout) v.findViewById(R.id.rl_finish);
		rl_discount2 = (RelativeLayout) v.findViewById(R.id.rl_discount);
		rl_cinema_prize2 = (RelativeLayout) v
				.findViewById(R.id.rl_cinema_prize);
		ll_online_card_grade2 = (LinearLayout) v
				.findViewById(R.id.ll_online_card_grade);
		rl_wallet2 = (RelativeLayout) v.findViewById(R.id.rl_wallet);
		tv_cinema_card_recharge_icon2 = (TextView) v.findViewById(R.id.tv_cinema_card_recharge_icon);
		rl_score2 = (RelativeLayout) v.findViewById(R.id.rl_score);
		iv_sign2 = (ImageView) v.findViewById(R.id.iv_sign);

		// Each listed view gets its own MyClick; none may be null, so every id must exist in
		// tab_my_fm_group.
		View[] views = { ll_feedback2, rl_cinema_card2, iv_setting, iv_edit,
				rl_top, rl_no_pay,rl_no_pick,rl_finish, ll_tel2, rl_discount2,
				rl_cinema_prize2,ll_online_card_grade2,rl_wallet2,rl_score2,iv_sign2 };
		for (View view : views) {
			view.setOnClickListener(new MyClick());
		}
	}


	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate runs before onCreateView, so context is set before any binding or data method
		// uses it.
		context = getActivity();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Rerun on each resume so that changes to Contant.LoginInfo made on other screens, such as
		// a login, show when the tab returns.
		setLayoutData();
	}

	/**
	 * One switch over view ids for both layouts; most entries open their screen when
	 * Contant.LoginInfo.isLogin is true and the login screen otherwise.
	 */
	public class MyClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.ll_order:
				if (Contant.LoginInfo.isLogin) {
					ToActivity.goToMyOrdersActivity(context, false, 0);
				} else {
					ToActivity.goToLoginActivity(context, false, "");
				}
				break;
			case R.id.ll_online_card_grade:
				if (Contant.LoginInfo.isLogin) {
					ToActivity.goToOnLineCardGradeNewActivity(context, false);
				} else {
					ToActivity.goToLoginActivity(context, false, "");
				}
				break;
			case R.id.rl_wallet:
				if (Contant.LoginInfo.isLogin) {
					ToActivity.goToMyRechargeActivity(context, false);
				} else {
					ToActivity.goToLoginActivity(context, false, "");
				}
				break;
			// The phone, settings and feedback entries open without any login check.
			case R.id.ll_tel:
				ToActivity.goToCinemaTelGroupActivity(context, false);
				break;
			case R.id.ll_setting:
				ToActivity.goToSettingActivity(context, false);
				break;
			case R.id.rl_cinema_card:
				if (!Contant.LoginInfo.isLogin) {
					ToActivity.goToLoginActivity(context, false, "");
				} else {
			    	ToActivity.goToCinemaCardActivity(context, false);
				}
				break;
			case R.id.ll_feedback:
				ToActivity.goToUserFeedbackActivity(context, false);
				break;
			case R.id.rl_discount:
				if (!Contant.LoginInfo.isLogin) {
					ToActivity.goToLoginActivity(context, false, "");
				} else {
					// No discount item is passed; the argument is null.
					MyDiscount item = null;
					ToActivity.goToMyDiscountActivity(context, false, item);
				}
				break;

			case R.id.rl_username:
				if (!Contant.LoginInfo.isLogin) {
					ToActivity.goToLoginActivity(context, false, "");
				} else {
					ToActivity.goToUserAccountActivity(context, false);
				}
				break;
			case R.id.rl_user_account:
				if (!Contant.LoginInfo.isLogin) {
					ToActivity.goToLoginActivity(context, false, "");
				} else {
					ToActivity.goToUserAccountActivity(context, false);
				}
				break;
			case R.id.rl_no_pay:
				if (!Contant.LoginInfo.isLogin) {
					ToActivity.goToLoginActivity(context, false, "");
				} else {
					ToActivity.goToNoPayActivity(context, false);
				}
				break;
			case R.id.rl_no_pick:
				if (!Contant.LoginInfo.isLogin) {
					ToActivity.goToLoginActivity(context, false, "");
				} else {
					ToActivity.goToNoPickActivity(context, false);
				}
				break;
			case R.id.rl_finish:
				if (!Contant.LoginInfo.isLogin) {
					ToActivity.goToLoginActivity(context, false, "");
				} else {
					ToActivity.goToFinishActivity(context, false);
				}
				break;
			// The header acts only when logged out; a tap while logged in does nothing.
			case R.id.rl_top:
				if (!Contant.LoginInfo.isLogin) {
					ToActivity.goToLoginActivity(context, false, "");
				}
				break;
			case R.id.iv_setting:
				ToActivity.goToSettingActivity(context, false);
				break;
			case R.id.iv_edit:
				if (!Contant.LoginInfo.isLogin) {
					ToActivity.goToLoginActivity(context, false, "");
				} else {
					ToActivity.goToUserAccountActivity(context, false);
				}
				break;
			case R.id.rl_cinema_prize:
				if (Contant.LoginInfo.isLogin) {
					ToActivity.goToMyPrizeActivity(context, false);
				} else {
					ToActivity.goToLoginActivity(context, false, "");
				}
				break;
			case R.id.rl_score:
				//我的积分
				doMyScore();
                break;
			case R.id.iv_sign:
				//签到
				ToastUtil.showMessage(context, "test");
				break;
			}
		}
	}

	private void initView(View v) {
		// The loading dialog is created only on this path, which is why MyHandler checks it for
		// null.
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		ll_order = (LinearLayout) v.findViewById(R.id.ll_order);
		ll_setting = (LinearLayout) v.findViewById(R.id.ll_setting);
		ll_user_online_card_info = (LinearLayout) v
				.findViewById(R.id.ll_user_online_card_info);
		ll_feedback = (LinearLayout) v.findViewById(R.id.ll_feedback);
		ll_online_card_grade = (LinearLayout) v.findViewById(R.id.ll_online_card_grade);
		
		rl_username = (RelativeLayout) v.findViewById(R.id.rl_username);
		rl_user_account = (RelativeLayout) v.findViewById(R.id.rl_user_account);
		rl_cinema_card = (RelativeLayout) v.findViewById(R.id.rl_cinema_card);
		rl_discount = (RelativeLayout) v.findViewById(R.id.rl_discount);
		rl_wallet = (RelativeLayout) v.findViewById(R.id.rl_wallet);
		rl_cinema_prize = (RelativeLayout) v.findViewById(R.id.rl_cinema_prize);

		tv_nickname = (TextView) v.findViewById(R.id.tv_nickname);
		tv_username = (TextView) v.findViewById(R.id.tv_username);
		tv_login_tip = (TextView) v.findViewById(R.id.tv_login_tip);
		tv_user_grade = (TextView) v.findViewById(R.id.tv_user_grade);
		tv_balance = (TextView) v.findViewById(R.id.tv_balance);
		tv_cinema_balance = (TextView) v.findViewById(R.id.tv_cinema_balance);
		tv_bind_status = (TextView) v.findViewById(R.id.tv_bind_status);
		tv_cinema_card_recharge_icon = (TextView) v.findViewById(R.id.tv_cinema_card_recharge_icon);
		cinema_progressbar = (ProgressBar) v
				.findViewById(R.id.cinema_progressbar);
		online_progressbar = (ProgressBar) v
				.findViewById(R.id.online_progressbar);
		circularImage = (CircularImage) v.findViewById(R.id.iv_default_photo);
		rl_score = (RelativeLayout) v.findViewById(R.id.rl_score);
		iv_sign = (ImageView) v.findViewById(R.id.iv_sign);

		View[] views = { ll_order, ll_setting, ll_feedback, rl_username,
				rl_user_account, tv_username, rl_cinema_card, rl_discount,
				rl_wallet, rl_cinema_prize,ll_online_card_grade, rl_score ,iv_sign};
		for (View view : views) {
			view.setOnClickListener(new MyClick());
		}
	}

	private void initData() {
		// isGrade "1" keeps the grade, account and wallet rows and hides the username row; any
		// other value does the reverse.
		if (Contant.CinemaInfo.cinemaInfo.getIsGrade()!=null&&Contant.CinemaInfo.cinemaInfo.getIsGrade().equals("1")) {
			rl_username.setVisibility(View.GONE);
		} else {
			ll_online_card_grade.setVisibility(View.GONE);
			rl_user_account.setVisibility(View.GONE);
			rl_username.setVisibility(View.VISIBLE);
			rl_wallet.setVisibility(View.GONE);
		}
		if (!Contant.CinemaInfo.cinemaInfo.getOfflineMember().equals("2")) {
			rl_cinema_card.setVisibility(View.GONE);
		} else {
			rl_cinema_card.setVisibility(View.VISIBLE);
			if("1".equals(Contant.CinemaInfo.cinemaInfo.getOfflineRecharge())){
				tv_cinema_card_recharge_icon.setVisibility(View.VISIBLE);
			}
		}

		// Shows bound only when memberLogin exists and its outline is "1"; a null at any step
		// shows unbound.
		if (Contant.LoginInfo.memberLogin != null
				&& Contant.LoginInfo.memberLogin.getOutline() != null
				&& Contant.LoginInfo.memberLogin.getOutline().equals("1")) {
			tv_bind_status.setText("已绑定");//显示已绑定
		} else {
			tv_bind_status.setText("未绑定");//显示未绑定
		}
		
		
		if ((Contant.LoginInfo.member != null)) {

			// A null nickname clears both name fields, so text left from an earlier member does
			// not remain when the view is refilled on resume.
			if (Contant.LoginInfo.member.getNickName() != null) {
				tv_nickname.setText(Contant.LoginInfo.member.getNickName());
				tv_username.setText(Contant.LoginInfo.member.getNickName());
			} else {
				tv_nickname.setText("");
				tv_username.setText("");
			}

			tv_user_grade.setText("会员等级："+ Contant.LoginInfo.member.getGradeName());
			if (Contant.LoginInfo.member.getGender() != null
					&& Contant.LoginInfo.member.getGender().equals("女")) {
				circularImage.setImageResource(R.drawable.user_icon_female);
				Drawable drawable= getResources().getDrawable(R.drawable.user_icon_male_small);
				// setCompoundDrawables draws with the drawable's own bounds, so they are set to
				// its minimum size first; without bounds the icon would not show.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());  
				tv_username.setCompoundDrawables(null, null, drawable, null);
			} else {
				circularImage.setImageResource(R.drawable.user_icon_male);
				Drawable drawable= getResources().getDrawable(R.drawable.user_icon_female_small);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); 
				tv_username.setCompoundDrawables(null, null, drawable, null);
			}
			
			tv_login_tip.setVisibility(View.GONE);
			ll_user_online_card_info.setVisibility(View.VISIBLE);
			// The online balance is fetched only when grading is on, and its progress bar stays
			// until MyHandler delivers the reply; otherwise "- -" replaces it at once.
			if (Contant.CinemaInfo.cinemaInfo.getIsGrade()!=null&&Contant.CinemaInfo.cinemaInfo.getIsGrade().equals("1")) {
				loadOnlineCardData();
			} else {
				tv_balance.setVisibility(View.VISIBLE);				
				online_progressbar.setVisibility(View.GONE);
				tv_balance.setText("- -");
			}
			// The cinema-card balance is fetched when offline membership data exists and the
			// login's outline is "1"; otherwise "- -" is shown.
			if (Contant.CinemaInfo.cinemaInfo.getOfflineMember()!=null&&Contant.LoginInfo.memberLogin.getOutline().equals("1")) {
				loadCinemaCardData();
			} else {
				cinema_progressbar.setVisibility(View.GONE);				
				tv_cinema_balance.setVisibility(View.VISIBLE);
				tv_cinema_balance.setText("- -");
			}

		} else {
			// Logged out: both name fields show the login prompt and the card info is hidden.
			tv_nickname.setText("点击登录/注册");// 显示登录注册
			tv_username.setText("点击登录/注册");
			tv_login_tip.setVisibility(View.VISIBLE);
			ll_user_online_card_info.setVisibility(View.GONE);
			circularImage.setImageResource(R.drawable.user_default_icon_bg);
		}

	}

	private void refreshOnlineBalanceLayout() {
		// Concatenating with "" hands setText a String whatever type getBalance returns;
		// onlineCard must already be set, as MyHandler does just before calling this.
		tv_balance.setText("" + onlineCard.getCard().getBalance());
		online_progressbar.setVisibility(View.GONE);
		tv_balance.setVisibility(View.VISIBLE);
	}

	/**
	 * Called only from MyHandler, right after cinemaCard is stored.
	 */
	private void refreshCinemaBalanceLayout() {
		cinema_progressbar.setVisibility(View.GONE);
		tv_cinema_balance.setVisibility(View.VISIBLE);
		tv_cinema_balance.setText(cinemaCard.getCxMember().getBalance());
	}

	/**
	 * 获取影院信息
	 * */
	private void getCinemaInfo() {

		// Without a network the request is skipped and a toast is shown, leaving the views
		// unfilled until a later setLayoutData call.
		if (NetConnectionService.isNetConnected(context)) {
			ServiceClient.getCinemaInfo(mHandler, SUCCESS_GET_CINEMA_INFO,
					Contant.CinemaInfo.cinemaId);
		} else {
			ToastUtil.showMessage(context,
					getResources().getString(R.string.msg_no_network));
		}

	}

	/**
	 * 根据会员ID和影院ID获取影院内会员卡信息
	 * */
	private void loadOnlineCardData() {
		if (NetConnectionService.isNetConnected(context)) {
			// With no member, nothing is sent.
			if (Contant.LoginInfo.member != null) {
				// The reply comes back to mHandler as SUCCESS_ONLINE_CARD; the request carries the
				// member id, cinema id, the cinema's member group id and the member's grade.
				ServiceClient.getOnlineMemberCardById(mHandler,
						SUCCESS_ONLINE_CARD, Contant.LoginInfo.member.getId(),
						Contant.CinemaInfo.cinemaId,Contant.CinemaInfo.cinemaInfo.getMemberGroupId(),Contant.LoginInfo.member.getGrade());
			}
		} else {
			ToastUtil.showMessage(context,
					getResources().getString(R.string.msg_no_network));
		}
	}

	/**
	 * 根据会员ID和影院ID获取线下会员卡详情
	 * */
	private void loadCinemaCardData() {
		if (NetConnectionService.isNetConnected(context)) {
			if (Contant.LoginInfo.member != null) {
				// The reply comes back to mHandler as SUCCESS_CINEMA_CARD.
				ServiceClient.getCinemaCardInfo(mHandler, SUCCESS_CINEMA_CARD,
						Contant.LoginInfo.member.getId(),
						Contant.CinemaInfo.cinemaId);
			}
		} else {
			ToastUtil.showMessage(context,
					getResources().getString(R.string.msg_no_network));
		}
	}

	/**
	 * Static and holding only a WeakReference, so a pending reply does not keep a destroyed
	 * fragment alive; once the fragment is collected, replies are dropped.
	 */
	private static class MyHandler extends Handler {

		WeakReference<TabMyFm> mFragmentReference;

		MyHandler(TabMyFm fragment) {
			mFragmentReference = new WeakReference<TabMyFm>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			final TabMyFm fragment = mFragmentReference.get();
			if (fragment != null) {
				super.handleMessage(msg);
				switch (msg.what) {

				// The dialog is closed first, whatever the reply holds; only a non-null reply with
				// status "ok" and a cinema is cached, and setLayoutData then takes its data
				// branch.
				case SUCCESS_GET_CINEMA_INFO:
					if (fragment.loadingDialog != null)
						fragment.loadingDialog.dismiss();
					CinemaInfoByID cinemaInfoByID = (CinemaInfoByID) msg.obj;
					if (cinemaInfoByID != null) {
						if (cinemaInfoByID.getStatus().equals("ok")
								&& cinemaInfoByID.getCinema() != null) {
							Contant.CinemaInfo.cinemaInfo = cinemaInfoByID
									.getCinema();
							fragment.setLayoutData();
						}
					}
					break;
				case SUCCESS_ONLINE_CARD:
					MemberCardById memberCardById = (MemberCardById) msg.obj;
					if (memberCardById != null) {
						// Any other status leaves the previous onlineCard and the balance view as
						// they were.
						if (memberCardById.getStatus().equals("ok")) {
							fragment.onlineCard = memberCardById;
							fragment.refreshOnlineBalanceLayout();
						}
					}
					break;
				case SUCCESS_CINEMA_CARD:
					OutlineCard outlineCard = (OutlineCard) msg.obj;
					if (outlineCard != null) {
						// The offline card accepts status "1" as well as "ok"; any other reply
						// leaves the balance view as it was.
						if (outlineCard.getStatus().equals("1")
								|| outlineCard.getStatus().equals("ok")) {
							fragment.cinemaCard = outlineCard;
							fragment.refreshCinemaBalanceLayout();
						}
					}
					break;
				}

			}
		}
	}
	private void refreshLogo() {
		
		// iv_photo is bound only in the group layout, so in the other layout this does nothing.
		if(iv_photo != null){
			String iconUrl = "";
			// iconUrl stays empty unless the user is logged in and a member exists, which leads to
			// the default logo.
			if (Contant.LoginInfo.isLogin && Contant.LoginInfo.member != null)
				iconUrl = Contant.LoginInfo.member.getIconUrl();
			if(StringUtil.isEmpty(iconUrl) || iconUrl.startsWith("http://")){
				iv_photo.setBackgroundResource(R.drawable.tab_my_logo_default);
			}
			else{
				String url = Contant.URL.getImageBaseUrl() + iconUrl;
				ImageLoaderInputSize ilis = new ImageLoaderInputSize(url, iv_photo,true,500);
				ilis.displayImage();
			}
		}
	}

	private void doMyScore() {
		if (Contant.LoginInfo.isLogin) {
			ToActivity.goToMyScoreActivity(context, false);
		}else{
			// Logged-out users go to login with an MLogin carrying the score-screen tag and the
			// finish flag set, unlike the plain login call the other entries use.
			MLogin item = new MLogin();
			item.setIsFinishLoginActivity(true);
			item.setTag(LoginActivity.TO_MY_SCORE_ACTIVITY);
			ToActivity.goToLoginActivityForNext(context, false, "",item);
		}
	}
}
