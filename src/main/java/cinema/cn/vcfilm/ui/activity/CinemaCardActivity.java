/*
 * Shows the physical member card bound to the logged-in member at the current cinema, or a form to
 * bind one. onCreate requests the card. The handler keeps the card member, or null, and refreshUI
 * picks the card panel or the bind panel from that value. The bind, unbind and recharge buttons
 * share one listener. Bind and unbind report through the same handler, which also updates the
 * member's outline flag held in Contant.LoginInfo.
 */
package cinema.cn.vcfilm.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.outlineCard.CxMember;
import ixravia.cn.vcfilm.base.bean.outlineCard.OutlineCard;
import ixravia.cn.vcfilm.base.bean.outlineCardRegister.OutlineCardRegister;
import ixravia.cn.vcfilm.base.bean.unOutlineCard.UnOutlineCard;

/**
 * 影院实体会员卡（线下卡）：已绑定的显示卡和余额（可充值、解绑），未绑定的用卡号和密码绑定
 */
public class CinemaCardActivity extends BaseActivity {

	/**
	 * Reply codes for the card lookup, bind and unbind requests, all handled by the one handler.
	 */
	private final int SUCCESS_CARD = 10001, SUCCESS_BIND = 10002, SUCCESS_UNBIND = 10003;
	private Context context;
	private LinearLayout ll_card, ll_bind;
	private TextView tv_card_name, tv_card_num, tv_card_balance;
	private EditText et_card_num, et_card_password;
	private Button btn_recharge;
	private LoadingDialog loadingDialog;
	/**
	 * Null means no bound card; refreshUI picks the panel to show from this value alone.
	 */
	private CxMember cxMember;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.cinema_card_activity);
		setTitleText("影院会员卡");
		context = this;
		initView();
		loadCard();
	}

	private void initView() {
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		ll_card = (LinearLayout) findViewById(R.id.ll_card);
		ll_bind = (LinearLayout) findViewById(R.id.ll_bind);
		tv_card_name = (TextView) findViewById(R.id.tv_card_name);
		tv_card_num = (TextView) findViewById(R.id.tv_card_num);
		tv_card_balance = (TextView) findViewById(R.id.tv_card_balance);
		et_card_num = (EditText) findViewById(R.id.et_card_num);
		et_card_password = (EditText) findViewById(R.id.et_card_password);
		btn_recharge = (Button) findViewById(R.id.btn_recharge);
		// All three buttons share one listener that dispatches on the view id.
		View[] v = { btn_recharge, findViewById(R.id.btn_unbind), findViewById(R.id.btn_bind) };
		for (View view : v) {
			view.setOnClickListener(new MyClick());
		}
	}

	private class MyClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Network is checked before any button is handled, including recharge, which itself
			// only opens another screen.
			if (!NetConnectionService.isNetConnected(context)) {
				ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
				return;
			}
			// A logged-in member is required, since the id is read from Contant.LoginInfo.member
			// for every button.
			String memberId = Contant.LoginInfo.member.getId();
			switch (v.getId()) {
			case R.id.btn_recharge:
				ToActivity.goToOffLineCardRechargeActivity(context, false, cxMember.getBalance(), cxMember.getCardName(),
						cxMember.getCardNumber());
				break;
			case R.id.btn_unbind:
				loadingDialog.show();
				ServiceClient.unbindCinemaCard(handler, SUCCESS_UNBIND, memberId, Contant.CinemaInfo.cinemaId);
				break;
			case R.id.btn_bind:
				// The card number is trimmed but the password is sent as typed; if either is
				// empty, no request is made.
				String numcard = et_card_num.getText().toString().trim();
				String password = et_card_password.getText().toString();
				if (numcard.equals("") || password.equals("")) {
					ToastUtil.showMessage(context, "请输入卡号和密码");
				} else {
					loadingDialog.show();
					ServiceClient.bindCinemaCard(handler, SUCCESS_BIND, memberId, Contant.CinemaInfo.cinemaId, numcard, password);
				}
				break;
			}
		}
	}

	/**
	 * 已绑定的实体卡
	 */
	private void loadCard() {
		if (NetConnectionService.isNetConnected(context)) {
			loadingDialog.show();
			// The lookup is for the logged-in member at the cinema held in Contant.CinemaInfo, the
			// same cinema used for binding and unbinding.
			ServiceClient.getCinemaCardInfo(handler, SUCCESS_CARD, Contant.LoginInfo.member.getId(), Contant.CinemaInfo.cinemaId);
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}

	/**
	 * 有卡显示卡，没有卡显示绑定
	 */
	private void refreshUI() {
		if (cxMember != null) {
			ll_card.setVisibility(View.VISIBLE);
			ll_bind.setVisibility(View.GONE);
			tv_card_name.setText(cxMember.getCardName());
			tv_card_num.setText("卡号：" + cxMember.getCardNumber());
			tv_card_balance.setText("余额：￥" + cxMember.getBalance());
			// 影院开通线下充值才能充值
			boolean canRecharge = Contant.CinemaInfo.cinemaInfo != null
					&& "1".equals(Contant.CinemaInfo.cinemaInfo.getOfflineRecharge());
			btn_recharge.setVisibility(canRecharge ? View.VISIBLE : View.GONE);
		} else {
			ll_card.setVisibility(View.GONE);
			ll_bind.setVisibility(View.VISIBLE);
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every reply closes the dialog first, so each request path only has to show it.
			loadingDialog.dismiss();
			switch (msg.what) {
			case SUCCESS_CARD:
				OutlineCard outlineCard = (OutlineCard) msg.obj;
				if (outlineCard == null) {
					ToastUtil.showMessage(context, "会员卡加载失败");
					return;
				}
				// Any status other than "ok" is treated as no card, which shows the bind form.
				cxMember = outlineCard.getStatus().equals("ok") ? outlineCard.getCxMember() : null;
				refreshUI();
				break;
			case SUCCESS_BIND:
				OutlineCardRegister register = (OutlineCardRegister) msg.obj;
				if (register == null) {
					ToastUtil.showMessage(context, "绑定失败");
				} else if (register.getStatus().equals("ok")) {
					// Binding sets the outline flag to "1" and then reloads the card from the
					// server to get its details. Unbinding sets it to "0" and only clears the
					// local card.
					Contant.LoginInfo.memberLogin.setOutline("1");
					ToastUtil.showMessage(context, "绑定成功");
					loadCard();
				} else {
					ToastUtil.showMessage(context, register.getMeg());
				}
				break;
			case SUCCESS_UNBIND:
				UnOutlineCard unOutlineCard = (UnOutlineCard) msg.obj;
				if (unOutlineCard == null) {
					ToastUtil.showMessage(context, "解绑失败");
				} else if (unOutlineCard.getStatus().equals("ok")) {
					Contant.LoginInfo.memberLogin.setOutline("0");
					ToastUtil.showMessage(context, "已解除绑定");
					cxMember = null;
					refreshUI();
				} else {
					ToastUtil.showMessage(context, unOutlineCard.getMeg());
				}
				break;
			}
		}
	};
}
