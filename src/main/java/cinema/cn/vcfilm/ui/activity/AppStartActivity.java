/*
 * Shows a splash image at launch and then, after a short delay, either shows a welcome image on
 * first run or goes straight to the main screen. Before it leaves, it tries an automatic login
 * from saved preferences: phone and password first, then a saved third-party token. After a
 * successful login, or when no credentials are saved, it queries promotion and red-packet counts.
 * All server replies arrive on the shared `handler`, which writes results into Contant's static
 * login and cinema fields and broadcasts three menu-tip visibility flags. onCreate also starts the
 * network service, installs a default uncaught-exception handler and starts push.
 */
package cinema.cn.vcfilm.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.utils.DeviceInfoUtil;
import cinema.cn.vcfilm.utils.HLog;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.PushUtil;
import cinema.cn.vcfilm.utils.SharedPreferencesUtil;
import cinema.cn.vcfilm.utils.StringUtil;
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.cinemaInfoByID.CinemaInfoByID;
import ixravia.cn.vcfilm.base.bean.memberLogin.Member;
import ixravia.cn.vcfilm.base.bean.memberLogin.MemberLogin;
import ixravia.cn.vcfilm.base.bean.openLogin.MemberInfo;
import ixravia.cn.vcfilm.base.bean.openLogin.OpenLogin;
import ixravia.cn.vcfilm.base.bean.promotionandredpackage.PromotionAndRedPackage;
import ixravia.cn.vcfilm.base.exceptionreport.UncaughtExceptionHandler;

import com.baidu.android.pushservice.PushManager;
import com.tencent.tauth.Tencent;

public class AppStartActivity extends BaseActivity{
	private final String TAG=AppStartActivity.class.getSimpleName();
    private LoadingDialog loadingDialog;
	private Context context;
	private ImageView iv_appstart,iv_welcome;
	/**
	 * Splash delay in milliseconds; setDelayTime overwrites it before startDelayed reads it, so
	 * the 600 here is only an initial value.
	 */
	private int START_DELAYED=600;
	private final int START_DELAYED_LISTENER=6000;
	/**
	 * Null until setDelayTime loads it from preferences; the check in startDelayed treats null the
	 * same as a first launch.
	 */
	private  String welcomeType;//1担表示第2次启动应用
	private final String WELCOME_TYPE_GONE="1";//1担表示第2次启动应用
	private Runnable runnable;
	private NetState netState;
	
	private static Tencent mTencent;
	private Handler delayHandler;// 启动延迟，页面关闭时取消
    private final int SUCCESS_PROMOTION_REDPACKAGES = 10001;//查询红包活动成功
    /**
     * What-code passed with the cinema-info request, so that the reply comes back to `handler`
     * under this case.
     */
    private final int GETCINEMAINFO = 20002;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appstart_activity);
		context=this;
		// Cinema info is fetched only when a cinema id is configured; the reply fills
		// Contant.CinemaInfo.cinemaInfo, which doLogin reads for the member group id, so a login
		// sent before that reply carries a null group id.
		if(!StringUtil.isEmpty(Contant.CinemaInfo.cinemaId)){
			getCinemaInfo();
		}
		DeviceInfoUtil.getDeviceInfo(context);
		
		// Must run before startDelayed, because the posted runnable reads welcomeType and
		// START_DELAYED; initView must also come first since the runnable touches the image views.
		setDelayTime();//设置延迟时间
		initView();
		startDelayed();
		Intent intent = new Intent("cinema.cn.vcfilm.service.NetConnectionService");
		context.startService(intent);

		//*******************异常分析与上报功能*******************
		// 捕获错误信息的JAVA特性
		Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler(this));
		//********************百度的push推送*****************
		initPush();

	}

	private void initPush() {
		PushManager.startWork(getApplicationContext(),
				0,
				PushUtil.getMetaValue(this, "api_key"));
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// delayHandler is always created in onCreate, so it is non-null here; clearing it stops
		// the pending splash runnable from running after the activity is gone.
		delayHandler.removeCallbacksAndMessages(null);
	}
	
	private void initView(){
		loadingDialog = new LoadingDialog(context,R.style.LoadingDialogStyle);
		iv_appstart=(ImageView)findViewById(R.id.iv_appstart);
		iv_welcome=(ImageView)findViewById(R.id.iv_welcome);
		iv_welcome.setOnClickListener(new MyClick());

	}

	/**
	 * 自动登录
	 * @param mobile
	 * @param password
	 */
	private void doLogin(String mobile, String password) {
		// When offline no request is made, so the promotion query that only the login reply
		// triggers does not happen either.
		if (NetConnectionService.isNetConnected(context)) {
			String mgroupId=null;
			if(Contant.CinemaInfo.cinemaInfo!=null){
				mgroupId=Contant.CinemaInfo.cinemaInfo.getMemberGroupId();
			}
			// The reply arrives as Contant.HandlerValue.SUCCESS on `handler`.
			ServiceClient.doLogin(handler, mobile, password, Contant.CinemaInfo.cinemaId, mgroupId);
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}

	/**
	 * 异步获取影院信息
	 */
	private void getCinemaInfo() {
		if(NetConnectionService.isNetConnected(context)){
			ServiceClient.getCinemaInfo(handler, GETCINEMAINFO, Contant.CinemaInfo.cinemaId);
		}else{
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}

	}

	// 延迟后进入主页或显示欢迎页面
	private void startDelayed(){
		delayHandler=new Handler();
		delayHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Worked case: a saved type of "1" calls goToMain after 600 ms; a null or any
				// other value shows the welcome image after 800 ms, and the app then waits for a
				// tap on it.
				if(welcomeType==null||!welcomeType.equals(WELCOME_TYPE_GONE)){
					changeAppstartAndWelcome(false);//显示欢迎页面
				}else{
					goToMain();
				}
			}
		}, START_DELAYED);
	}
	//服务处理
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case Contant.HandlerValue.SUCCESS: {// 登录
				MemberLogin memberLogin=(MemberLogin)msg.obj;
				// The reply is stored even when it is null or its status is not "ok"; isLogin and
				// member are set only on "ok", and only that case starts the promotion query.
				Contant.LoginInfo.memberLogin=memberLogin;
				if (memberLogin != null&&memberLogin.getStatus().equals("ok")) {
					String msg_content=context.getResources().getString(R.string.login_success);//登录成功
					Contant.LoginInfo.isLogin=true;
					Contant.LoginInfo.member=memberLogin.getMember();
					ToastUtil.showMessage(context, msg_content);

                    loadDataPromotionAndRedPackage();
				}
				break;
			}
			// 12 is the what-code that goToMain passes to doOpenLogin.
			case 12: {//第三方登陆
				OpenLogin openLogin = (OpenLogin) msg.obj;
				if(openLogin != null&&openLogin.getStatus().equals("ok")){
					String msg_content = context.getResources().getString(R.string.login_success);
					// memberInfo2Member never returns null, so member is set even if the reply has
					// no member info.
					Contant.LoginInfo.member = memberInfo2Member(openLogin.getMemberinfo());
					Contant.LoginInfo.isLogin = true;
					ToastUtil.showMessage(context, msg_content);
                    loadDataPromotionAndRedPackage();
				}
				break;
			}
			
			
		/**  异步获取影院信息   */
			case GETCINEMAINFO:
				CinemaInfoByID cinemaInfoByID = (CinemaInfoByID)msg.obj;
				// The cinema is replaced only on an "ok" status with a non-null cinema; otherwise
				// the earlier value is kept.
				if(cinemaInfoByID != null && cinemaInfoByID.getStatus().equals("ok"))
				{
					if(cinemaInfoByID.getCinema() != null)
						Contant.CinemaInfo.cinemaInfo = cinemaInfoByID.getCinema();
				}
				break;

            case SUCCESS_PROMOTION_REDPACKAGES:
                PromotionAndRedPackage promotionAndRedPackage = (PromotionAndRedPackage) msg.obj;
                if (promotionAndRedPackage != null) {
                    String promotion = promotionAndRedPackage.getPromotion();
                    String redpackage = promotionAndRedPackage.getRedpackage();
                    HLog.d(TAG, "-->>promotion=" + promotion);
                    HLog.d(TAG, "-->>redpackage=" + redpackage);

                    int iPromotion = 0;
                    int iRedpackage = 0;

                    // A non-numeric promotion throws before redpackage is parsed, so both stay 0;
                    // if only redpackage is non-numeric, iPromotion keeps its parsed value.
                    try {
                        if (promotion != null && !promotion.equals("")) {
                            iPromotion = Integer.valueOf(promotion);
                        }
                        if (redpackage != null && !redpackage.equals("")) {
                            iRedpackage = Integer.valueOf(redpackage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Worked case: promotion "3" and redpackage "" give iPromotion 3 and
                    // iRedpackage 0, so activities is true, my is false, and the menu tip is true
                    // because either flag is enough.
                    boolean isItemActivitiesVisible = (iPromotion == 0) ? false : true;
                    // Only the activities flag is also kept globally; the other two flags reach
                    // listeners only through the broadcasts.
                    Contant.isItemActivitiesVisible = isItemActivitiesVisible;
                    boolean isItemMyVisible = (iRedpackage == 0) ? false : true;

                    boolean isMenuTipVisible = (isItemActivitiesVisible || isItemMyVisible) ? true : false;

                    boradcast(isMenuTipVisible, isItemActivitiesVisible, isItemMyVisible);

                }
                break;

            }
			
		};
	};

	/**
	 * 第三方登录信息转换
	 * @param info
	 * @return
	 */
	private Member memberInfo2Member(MemberInfo info){
		Member member = new Member();
		if(info != null){
			member.setBirthday(info.getBirthday());
			member.setId(info.getId());
			member.setIntegral(info.getIntegral());
			member.setMobile(info.getMobile());
			member.setNickName(info.getNickName());
			member.setOpenAppId(info.getOpenAppId());
			member.setPassword(info.getPassword());
			member.setBalancePassword(info.isBalancePassword());
			member.setBindHipiao(info.isBindHipiao());

		}
		return member;
	}
	
	//跳转
	private void goToMain() {
		// Precedence: a non-empty mobile and password give a phone login; otherwise a non-empty
		// expires_in, openid and access_token give a third-party login; otherwise the promotion
		// query runs with no member.
		String mobile=SharedPreferencesUtil.getMemberMobile(context);//手机号码登录
		String password=SharedPreferencesUtil.getMemberPassword(context);
		String expires_in = SharedPreferencesUtil.getExpiresIn(context);//第三方登录
		String openid = SharedPreferencesUtil.getOpenId(context);
		String access_token = SharedPreferencesUtil.getAccessToken(context);
		String open_from = SharedPreferencesUtil.getOpenFrom(context);
		long expires_in_time = 0;
		if(mobile!=null&&!mobile.equals("")&&password!=null&&!password.equals("")){
			doLogin(mobile, password);	
		}else if(expires_in!=null&&!expires_in.equals("")&&openid!=null&&!openid.equals("")
				&&access_token!=null&&!access_token.equals("")){
			// expires_in is taken as seconds, so "7200" gives now plus 7,200,000 ms; a non-numeric
			// saved value throws NumberFormatException here, before the request is sent.
			expires_in_time = System.currentTimeMillis() + Long.parseLong(expires_in) * 1000;
			ServiceClient.doOpenLogin(handler, 12, access_token, openid,
					null, open_from, expires_in, "12");
		}else{

			loadDataPromotionAndRedPackage();
		}
		
		// Reached in every branch without waiting for any reply, so login and promotion results
		// are handled after the main screen has been started.
		ToActivity.goToMainActivity(context, true);
	}
	public class MyClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {// 单独处理的页面
			case R.id.iv_welcome://欢迎页面
				// Saving the type makes the next launch use the 600 ms delay and skip the welcome
				// image.
				SharedPreferencesUtil.saveWelcomeType(context, WELCOME_TYPE_GONE);
				goToMain();
				break;

			default:
				break;
			}

		}
		
	}
	
	//切换启动图与欢迎图
	private void changeAppstartAndWelcome(boolean isShowAppStart) {
		// True shows the splash and hides the welcome image; false does the reverse.
		if(isShowAppStart){
			iv_appstart.setVisibility(View.VISIBLE);
			iv_welcome.setVisibility(View.GONE);
		}else{
			iv_appstart.setVisibility(View.GONE);
			iv_welcome.setVisibility(View.VISIBLE);
		}
	}
	
	
	/**
	 * 检测网络
	 *
	 */
	class NetState extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent arg1) {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo getNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo getWiFiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			if (!getNetworkInfo.isConnected() && !getWiFiInfo.isConnected()) {
				android.app.AlertDialog.Builder ab = new android.app.AlertDialog.Builder(
						context);
				ab.setMessage("网络连接断开，请检查网络");
				ab.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								dialog.dismiss();
							}
						}).show();

			} else {

				android.app.AlertDialog.Builder ab = new android.app.AlertDialog.Builder(
						context);
				ab.setMessage("网络连接成功");
				ab.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								dialog.dismiss();
							}
						}).show();

			}

		}
	}
	
	/**
	 *设置延迟时间
	 */
	private void setDelayTime() {
		welcomeType = SharedPreferencesUtil.getWelcomeType(context);//获取欢迎界面
		if (welcomeType != null && welcomeType.equals(WELCOME_TYPE_GONE)) {
			START_DELAYED = 600;//第2次启动接口
		} else {
			START_DELAYED = 800;//默认为800
		}
	}

    private void loadDataPromotionAndRedPackage() {
        if (NetConnectionService.isNetConnected(context)) {
            // An empty member id is sent when nobody is logged in.
            String memberId = "";
            if (Contant.LoginInfo.member != null) {
                memberId = Contant.LoginInfo.member.getId();
            }
            ServiceClient.doPromotionAndRedPackage(handler, SUCCESS_PROMOTION_REDPACKAGES,memberId);
        } else {
            ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
        }
    }


    /**
     * Each of the register and unregister steps catches and prints its own exception, so a failure
     * there never stops the three broadcasts between them.
     */
    private void boradcast(boolean isMenuTipVisible, boolean isItemActivitiesVisible, boolean isItemMyVisible) {
        try {
            registerBoradcastReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mySendBoradcast("menu_activity_tip_refresh", "bundle_key_menu_activity_tip", isMenuTipVisible);
        mySendBoradcast("menu_item_activities_tip_refresh", "bundle_key_menu_item_activities_tip", isItemActivitiesVisible);
        mySendBoradcast("menu_item_my_tip_refresh", "bundle_key_menu_item_my_tip", isItemMyVisible);

        try {
            mUnregisterReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerBoradcastReceiver() {
        netState = new NetState();
        registerReceiver(netState, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }


    private void mUnregisterReceiver() {
        unregisterReceiver(netState);
    }

    /**
     * Each broadcast carries one boolean under the given key, in a Bundle, on an intent named by
     * the action.
     */
    private void mySendBoradcast(String action_name, String bundle_key, boolean isVisible) {
        Intent mIntent = new Intent(action_name);
        Bundle bundle = new Bundle();
        bundle.putBoolean(bundle_key, isVisible);
        mIntent.putExtras(bundle);
        sendBroadcast(mIntent);
    }
	
}
