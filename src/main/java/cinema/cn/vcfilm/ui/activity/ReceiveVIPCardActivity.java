/*
 * Lets the logged-in member claim a cinema's membership card. onCreate reads the cinema name and
 * id from the intent extras, then requests the member's card info. That reply reaches handler as
 * SUCCESS_CARD_INFO and paints the card background and cinema logo from the first card. The apply
 * button sends an apply request answered as SUCCESS_GET_CARD, which shows a toast and sets
 * Contant.LoginInfo.isVIP. On success it also opens a dialog whose button leads to the member's
 * online card screen.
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
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.ToastUtil;
import cinema.cn.vcfilm.utils.imageview.ImageLoader;

import ixravia.cn.vcfilm.base.bean.applyCardAsny.ApplyCardAsny;
import ixravia.cn.vcfilm.base.bean.cinemaMemberCardByCinemaID.MemberCard;
import ixravia.cn.vcfilm.base.bean.memberCardById.Card;
import ixravia.cn.vcfilm.base.bean.memberCardById.MemberCardById;

import java.util.Arrays;
import java.util.List;

public class ReceiveVIPCardActivity extends BaseActivity {
	private Button btn_apply;
	private TextView tv_online_content, tv_shop_content, tv_dialog_content;
	private ImageView iv_card, iv_cinema_logo;
	private Dialog myDialog;
	/**
	 * Cards from the last ok info reply; only the first one is shown.
	 */
	private List<Card> cardList;
	private LoadingDialog loadingDialog;
	private Context context;
	private final String TAG = ReceiveVIPCardActivity.class.getSimpleName();
	private MemberCard memberCard;
	private String cinemaId, cinemaName;
	/**
	 * Both requests report to the same handler, and these what values tell the replies apart.
	 */
	private final int SUCCESS_CARD_INFO = 10001;
	private final int SUCCESS_GET_CARD = 10002;

	@Override  
    protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.receive_vip_card_activity2);
		context = this;
		
		// The extras must be present, since b is used without a null check; a missing key still
		// yields a null name or id.
		Bundle b = getIntent().getExtras();
		cinemaName = b.getString("bundle_key_cinemaname");
		cinemaId = b.getString("bundle_key_cinemaid");
		setTitleText(cinemaName);
		
		initView();
		initDialog();
		loadDataMemberCard();
    }
	
	/**
	 * 初始View
	 */
	private void initView() {
		loadingDialog = new LoadingDialog(context,R.style.LoadingDialogStyle);
		tv_online_content = (TextView) findViewById(R.id.tv_online_content);//“线上”页签内容
		tv_shop_content = (TextView) findViewById(R.id.tv_shop_content);//“到店”页签内容
		btn_apply = (Button) findViewById(R.id.btn_apply);//申请按钮
		iv_card = (ImageView) findViewById(R.id.iv_card);//会员卡背景Img
		iv_cinema_logo = (ImageView) findViewById(R.id.iv_cinema_logo);//会员卡logo
		btn_apply.setOnClickListener(new MyClick());
		
	}

	/**
	 * 加载根据cinemaID获得会员卡相关信息
	 */
	private void loadDataMemberCard() {
		if(NetConnectionService.isNetConnected(context)){
			if (loadingDialog!= null) {
				loadingDialog.show();
			}
			// Contant.LoginInfo.member is dereferenced directly here, so opening this screen
			// requires a logged-in member.
			ServiceClient.getMemberCardById(handler, SUCCESS_CARD_INFO, Contant.LoginInfo.member.getId(), cinemaId);
		}else{
			ToastUtil.showMessage(context,getResources().getString(R.string.msg_no_network));
		}
	}
	
	/**
	 * 刷新会员卡背景和影院logo，“线上”和“到店”内容置空
	 */
	private void refreshUI(){
		// Skipped when no cards came back, which leaves the layout's own defaults in place.
		if(cardList != null && cardList.size() != 0){
			String onlineContent = "";
			String shopContent = "";
			tv_online_content.setText(onlineContent);
			tv_shop_content.setText(shopContent);
			
			String urlFlag = cardList.get(0).getBackgroundImg();
			
			// The background URL is the card base URL plus the flag plus ".png", so flag "abc"
			// gives base + "abc.png". The logo uses the image base URL and the logo path as given.
			String url = Contant.URL.getCardBgBaseUrl() + urlFlag + ".png";
			ImageLoader imageLoader = new ImageLoader(url, iv_card, true);
			imageLoader.displayImage();
			String urlFlagLogo = cardList.get(0).getLogoImg();
			String urlLogo = Contant.URL.getImageBaseUrl() + urlFlagLogo;
			ImageLoader imageLoaderLogo = new ImageLoader(urlLogo, iv_cinema_logo, false);
			imageLoaderLogo.displayImage();
		}
	}
	
	/**
	 * 会员申请
	 */
	private void doMemberCard() {
		if(NetConnectionService.isNetConnected(context)){
			if (loadingDialog!= null) {
				loadingDialog.show();
			}
			// Without a logged-in member the request goes out with an empty member id.
			String memberId = "";
			if(Contant.LoginInfo.member != null){
				memberId = Contant.LoginInfo.member.getId();
			}
			ServiceClient.doApplyMemeberCard(handler, SUCCESS_GET_CARD, memberId, cinemaId);
		}else{
			ToastUtil.showMessage(context,getResources().getString(R.string.msg_no_network));
		}
	}
	
	/**
	 * 初始化dialog
	 */
	private void initDialog(){
		// Built once in onCreate and reused; refreshDialogUI sets its text before each show.
		myDialog = new Dialog(this);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(R.layout.receive_vip_card_dialog);
		myDialog.setCanceledOnTouchOutside(true);
		Button btn_know = (Button) myDialog.findViewById(R.id.btn_know);
		tv_dialog_content = (TextView) myDialog.findViewById(R.id.tv_dialog_content);
		btn_know.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				if (myDialog != null) {
					myDialog.dismiss();
					// Closing the dialog also opens the online card screen for this cinema.
					ToActivity.goToMyOnlineCardActivity(context, true, cinemaId, cinemaName);
					
				}
			}
		});
	}
	
	/**
	 * 显示dialog
	 */
	private void showMyDialog(){
		if (myDialog != null) {
			myDialog.show();
		}
	}
	
	/**
	 * 关闭dialog
	 */
	private void dismissMyDialog(){
		if (myDialog != null) {
			myDialog.dismiss();
		}
	}
	
	/**
	 * 用户申请获得会员卡，刷新dialog
	 * @param content
	 */
	private void refreshDialogUI(String content){
		String s = content;
		if(content == null)
			s = "";
		tv_dialog_content.setText(s);;
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {  
			super.handleMessage(msg);
			switch (msg.what) {
			case SUCCESS_CARD_INFO:
				MemberCardById memberCardById = (MemberCardById) msg.obj;
				// refreshUI runs inside a try, so an exception while painting the card still lets
				// the loading dialog be dismissed below.
				if (memberCardById != null && memberCardById.getStatus().equals("ok")) {
					cardList = Arrays.asList(memberCardById.getCard());
					try {
						refreshUI();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				break;
			case SUCCESS_GET_CARD:
				// Dismissed first, so the dialog closes whatever the reply holds.
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				ApplyCardAsny applyCardAsny = (ApplyCardAsny) msg.obj;
				if (applyCardAsny != null) {
					// Only an ok reply sets the VIP flag and shows the dialog; a non-ok or missing
					// reply clears the flag and only shows a toast.
					if (applyCardAsny.getStatus().equals("ok")) {
						ToastUtil.showMessage(context, applyCardAsny.getMeg());
						String content = "    恭喜您，成功领取了" + cinemaName + "影院会员卡，将以线上会员价购票";
						refreshDialogUI(content);
						showMyDialog();
						Contant.LoginInfo.isVIP = true;
						
					}else{
						ToastUtil.showMessage(context, applyCardAsny.getMeg());
						Contant.LoginInfo.isVIP = false;
						
					}
				}else{
					ToastUtil.showMessage(context, "领取失败");
					Contant.LoginInfo.isVIP = false;
					
				}
				break;
			}
		}
		
	};
	
	/**
	 * Dispatches by view id, and only the apply button is wired to it.
	 */
	public class MyClick implements View.OnClickListener{
		
		public void onClick(View v) {
			switch(v.getId()){
				case R.id.btn_apply:
					doMemberCard();
					break;
			}
		}
		
	}
}
