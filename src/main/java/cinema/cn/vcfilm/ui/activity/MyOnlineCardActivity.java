/*
 * Shows the logged-in member's online card at one cinema. onCreate reads the cinema id and name
 * from the intent extras and builds the views, then loadCard asks ServiceClient for the card,
 * passing the handler to receive the reply. When the handler gets SUCCESS_CARD it closes the
 * loading dialog and either fills the views through refreshUI or shows a toast. The recharge
 * button and loadCard both read Contant.LoginInfo.member, so a logged-in member must be set before
 * this screen opens.
 */
package cinema.cn.vcfilm.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.model.MRecharge;
import cinema.cn.vcfilm.model.MSetPayPassword;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.ToastUtil;
import cinema.cn.vcfilm.utils.imageview.ImageLoader;

import ixravia.cn.vcfilm.base.bean.memberCardById.Card;
import ixravia.cn.vcfilm.base.bean.memberCardById.MemberCardById;

/**
 * 我的网络影卡：会员在给定影院的线上会员卡（卡面、等级、余额），可去充值
 */
public class MyOnlineCardActivity extends BaseActivity {

	/**
	 * Message code that links the request in loadCard to its branch in the handler; it only has to
	 * differ from the other codes this handler checks.
	 */
	private final int SUCCESS_CARD = 10001;
	private Context context;
	private String cinemaId, cinemaName;
	private ImageView iv_card, iv_logo;
	private TextView tv_cinema_name, tv_grade_name, tv_balance;
	private Button btn_recharge;
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.my_online_card_activity);
		context = this;
		// getExtras is used without a null check, so the starter must supply the extras; a missing
		// key gives a null id or name from Bundle.getString rather than an error.
		Bundle b = getIntent().getExtras();
		cinemaId = b.getString("bundle_key_cinemaid");
		cinemaName = b.getString("bundle_key_cinemaname");
		setTitleText("我的会员卡");
		initView();
		loadCard();
	}

	private void initView() {
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		iv_card = (ImageView) findViewById(R.id.iv_card);
		iv_logo = (ImageView) findViewById(R.id.iv_logo);
		tv_cinema_name = (TextView) findViewById(R.id.tv_cinema_name);
		tv_grade_name = (TextView) findViewById(R.id.tv_grade_name);
		tv_balance = (TextView) findViewById(R.id.tv_balance);
		btn_recharge = (Button) findViewById(R.id.btn_recharge);
		// The passed cinema name is shown at once; refreshUI replaces it only when the card reply
		// carries a non-null cname.
		tv_cinema_name.setText(cinemaName);
		btn_recharge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 未设置余额支付密码先去设置，否则去充值
				if (!Contant.LoginInfo.member.isBalancePassword()) {
					MSetPayPassword mSetPayPassword = new MSetPayPassword();
					mSetPayPassword.setFrom(Contant.SetPayPWFrom.MY_ONLINE_CARD);
					ToActivity.goToSetPayPasswordActivity(context, false, mSetPayPassword);
				} else {
					ToActivity.goToRechargeNewActivity(context, false, new MRecharge());
				}
			}
		});
	}

	/**
	 * 会员在该影院的会员卡
	 */
	private void loadCard() {
		if (NetConnectionService.isNetConnected(context)) {
			loadingDialog.show();
			// The member id comes from the global login state and the cinema id from the intent;
			// the dialog shown above stays up until the handler receives SUCCESS_CARD.
			ServiceClient.getMemberCardById(handler, SUCCESS_CARD, Contant.LoginInfo.member.getId(), cinemaId);
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}

	private void refreshUI(Card card) {
		if (card.getCname() != null) {
			tv_cinema_name.setText(card.getCname());
		}
		tv_grade_name.setText("会员等级：" + card.getGradeName());
		tv_balance.setText("余额：￥" + card.getBalance());
		// The background URL is the base plus backgroundImg plus ".png", so a backgroundImg of
		// "A1" loads base + "A1.png"; the logo name is appended to its base as sent, with no
		// extension added.
		new ImageLoader(Contant.URL.getCardBgBaseUrl() + card.getBackgroundImg() + ".png", iv_card, true).displayImage();
		new ImageLoader(Contant.URL.getImageBaseUrl() + card.getLogoImg(), iv_logo, false).displayImage();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == SUCCESS_CARD) {
				loadingDialog.dismiss();
				// A null reply means no parsed result came back. Status "ok" with a card fills the
				// views, and any other reply shows the server's message.
				MemberCardById memberCardById = (MemberCardById) msg.obj;
				if (memberCardById == null) {
					ToastUtil.showMessage(context, "会员卡加载失败");
				} else if (memberCardById.getStatus().equals("ok") && memberCardById.getCard() != null) {
					refreshUI(memberCardById.getCard());
				} else {
					ToastUtil.showMessage(context, memberCardById.getMeg());
				}
			}
		}
	};
}
