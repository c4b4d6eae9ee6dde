/*
 * Recharges a physical member card in two steps. doRecharge checks the typed amount and asks the
 * server to record a recharge; on an "ok" reply, the handler starts an Alipay payment for the
 * returned payment number with the same amount. The Alipay result comes back to the same handler.
 * It counts as success only when the result code matches success and the signature check passes;
 * the screen then returns RESULT_OK to its caller and closes. The amount is kept in the money
 * field between the two steps, so both requests use the string the user typed.
 */
package cinema.cn.vcfilm.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.data.AlipayResType;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.cardcharge.CardCharge;
import ixravia.cn.vcfilm.base.util.AliPayUtil;
import ixravia.cn.vcfilm.base.util.SubStringUtil;

/**
 * 实体会员卡（线下卡）充值：输入金额，服务器记下充值，再用支付宝支付
 */
public class OffLineCardRechargeActivity extends BaseActivity {

	private final int SUCCESS_RECHARGE = 10001, SUCCESS_ALIPAY = 10002;
	private Context context;
	private String balance, cardName, cardNum;
	private EditText et_money;
	private LoadingDialog loadingDialog;
	/**
	 * Set in doRecharge and read again when the recharge reply arrives. It holds the trimmed text
	 * rather than a reformatted number, so "50.0" is sent exactly as typed.
	 */
	private String money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.offline_card_recharge_activity);
		setTitleText(Contant.PayType.VC_RECHARGE_CINEMA_CARD);
		context = this;
		// 启动方把余额、卡号、卡名放在这几个键下
		Bundle bundle = getIntent().getExtras();
		balance = bundle.getString("bundle_key_unit_price");
		cardNum = bundle.getString("bundle_key_paymentno");
		cardName = bundle.getString("bundle_key_pay_from_type");

		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		((TextView) findViewById(R.id.tv_card_name)).setText(cardName);
		((TextView) findViewById(R.id.tv_card_num)).setText("卡号：" + cardNum);
		((TextView) findViewById(R.id.tv_balance)).setText("余额：￥" + balance);
		et_money = (EditText) findViewById(R.id.et_money);
		findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doRecharge();
			}
		});
	}

	private void doRecharge() {
		money = et_money.getText().toString().trim();
		if (money.equals("")) {
			ToastUtil.showMessage(context, getString(R.string.recharge_please_input_money));
			return;
		}
		// An entry that does not parse, such as "abc", leaves moneyDouble at 0 and so gets the
		// same message as zero or a negative amount.
		double moneyDouble = 0;
		try {
			moneyDouble = Double.valueOf(money);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (moneyDouble <= 0) {
			ToastUtil.showMessage(context, getString(R.string.recharge_cant_zero));
		} else if (NetConnectionService.isNetConnected(context)) {
			loadingDialog.show();
			// The member group id stays null when no cinema info is loaded, and is passed on as
			// null.
			String mgroupId = null;
			if (Contant.CinemaInfo.cinemaInfo != null) {
				mgroupId = Contant.CinemaInfo.cinemaInfo.getMemberGroupId();
			}
			ServiceClient.cinemaCardRecharge(handler, SUCCESS_RECHARGE, Contant.LoginInfo.member.getId(),
					Contant.CinemaInfo.cinemaId, cardNum, money, Contant.LoginInfo.member.getMemberRelationId(), mgroupId);
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SUCCESS_RECHARGE:
				loadingDialog.dismiss();
				CardCharge cardCharge = (CardCharge) msg.obj;
				if (cardCharge == null) {
					ToastUtil.showMessage(context, getString(R.string.recharge_fail));
				} else if (cardCharge.getStatus().equals("ok")) {
					// 调支付宝
					ServiceClient.doAlipayForRecharge(context, handler, SUCCESS_ALIPAY, cardCharge.getPaymentNo(), money,
							Contant.CinemaInfo.cinemaName + Contant.PayType.VC_RECHARGE_CINEMA_CARD, Contant.PayType.VC_RECHARGE_CINEMA_CARD);
				} else {
					ToastUtil.showMessage(context, cardCharge.getMeg());
				}
				break;
			case SUCCESS_ALIPAY:
				// 结果码为成功且签名验过才算充值成功
				String res = msg.obj.toString();
				// Three parts are cut from the same result string: the code compared below, and
				// the two inputs to AliPayUtil.checkAliPayNotify.
				String resCode = SubStringUtil.subString(res);
				boolean isCheckSignedSuccess = AliPayUtil.checkAliPayNotify(SubStringUtil.subStringWaitSign(res),
						SubStringUtil.subStringSigned(res));
				if (resCode.equals(AlipayResType.success.getCode() + "") && isCheckSignedSuccess) {
					ToastUtil.showMessage(context, getString(R.string.recharge_success));
					// RESULT_OK is set before finish, so a caller that started this screen for a
					// result can see the success.
					setResult(RESULT_OK);
					finish();
				} else {
					// Starts from the generic failure text, which the loop replaces with the
					// description of any non-success type whose code matches. A success code with
					// a failed signature check therefore still shows the generic failure text.
					String desc = AlipayResType.fail.getDesc();
					for (AlipayResType type : AlipayResType.values()) {
						if (resCode.equals(type.getCode() + "") && type != AlipayResType.success) {
							desc = type.getDesc();
						}
					}
					ToastUtil.showMessage(context, desc);
				}
				break;
			}
		}
	};
}
