/*
 * Shows the recharge amount and the amount to pay, both taken from the intent, and takes the
 * member through an Alipay payment when confirm is tapped. The tap asks the server for a payment
 * record. MyHandler gets that reply as SUCCESS_RECHARGE, keeps the amount due, the T0 flag and the
 * seller account, then starts Alipay through either the standard call or the T0 call. The Alipay
 * result returns as SUCCESS_ALIPAY; the handler reads the result code, verifies the signature and
 * reports the outcome by toast or by the result dialog. initDialog runs in onCreate so the dialog
 * views exist before refreshUI fills them.
 */
package cinema.cn.vcfilm.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.MyApplication;
import cinema.cn.vcfilm.data.AlipayResType;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.alipay4recharge.AliPayLog4RECHARGE;
import ixravia.cn.vcfilm.base.util.AliPayUtil;
import ixravia.cn.vcfilm.base.util.SubStringUtil;

import java.lang.ref.WeakReference;

public class RechargePayActivity extends BaseActivity {

	private Context context;
	private Button btn_sure;
	/**
	 * Appended to the cinema name to form the Alipay order subject.
	 */
	private final String NAME = "线上会员卡充值";

	/**
	 * Message codes: SUCCESS_RECHARGE for the payment-record reply, SUCCESS_ALIPAY for the Alipay
	 * result.
	 */
	private static final int SUCCESS_RECHARGE = 10001, SUCCESS_ALIPAY = 10002;
	private TextView tv_pay_money_tip;
	private LoadingDialog loadingDialog;
	private String enteredMoney;
	private String discountMoney;
	private String payTzero = ""; // 是否走T0模式，走的话需要区分账号收款
	private MyHandler handler = new MyHandler(this);
	private String orderNeedpay;
	/**
	 * Amount the server reports as credited; the success dialog shows this instead of the entered
	 * amount.
	 */
	private String rechargeMoney;
	private Dialog myDialog;
	private TextView tv_dialog_title, tv_dialog_content;
	/**
	 * Seller account from the server's pay config, used only on the T0 path.
	 */
	private String sellerAccount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.recharge_pay_activity);
		setTitleText(getString(R.string.recharge_title)+"支付");
		context = this;

		// The extras bundle must be present; a missing key makes that amount render as null in the
		// tip.
		Bundle bundle = getIntent().getExtras();
		enteredMoney = bundle.getString("bundle_key_mrecharge");
		discountMoney = bundle.getString("bundle_key_my_discount");

		initViews();
		initDialog();
	}

	private void initViews() {
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);

		tv_pay_money_tip = (TextView) findViewById(R.id.tv_pay_money_tip);
		btn_sure = (Button) findViewById(R.id.btn_sure);

		// Html.fromHtml colours both amounts, so 200 and 190 read as 账户余额充值200元 实际支付190元.
		String html = "账户余额充值<font color=\"#e7196e\">" + enteredMoney
				+ "元</font>&nbsp;实际支付<font color=\"#e7196e\">"
				+ discountMoney + "元</font>";

		tv_pay_money_tip.setText(Html.fromHtml(html));

		btn_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doAliPayLog4RECHARGE(MyApplication.getMemberId());
			}
		});
	}

	private void doAliPayLog4RECHARGE(String memberId) {
		if (NetConnectionService.isNetConnected(context)) {
			if (loadingDialog != null) {
				loadingDialog.show();
			}
			// The group id is sent as null when no cinema info is loaded.
			String mgroupId = null;
			if (Contant.CinemaInfo.cinemaInfo != null) {
				mgroupId = Contant.CinemaInfo.cinemaInfo.getMemberGroupId();
			}
			ServiceClient.doAliPayLog4RECHARGE(handler, SUCCESS_RECHARGE, memberId, enteredMoney, discountMoney,
					Contant.LoginInfo.member.getMemberRelationId(), mgroupId, Contant.CinemaInfo.cinemaId);

		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}

	/**
	 * 调支付宝接口
	 */
	private void loadDataAlipay(String paymentNo, String orderNeedpay) {
		if (NetConnectionService.isNetConnected(context)) {
			// payTzero starts empty, so only a server-sent value of 1 selects the T0 call with its
			// own seller account and notify path.
			if (!payTzero.equals("1")) {
				ServiceClient.doAlipayForRecharge(context, handler, SUCCESS_ALIPAY, paymentNo, orderNeedpay,
						Contant.CinemaInfo.cinemaName + NAME, "影院充值");
			} else {
				// The notify path ends with the current cinema id.
				String notify_url = "/cinemamemberrechargeapppaynotify3_0_1_"
						+ Contant.CinemaInfo.cinemaId;
				ServiceClient.doAlipayForRechargeTZero(context, handler, SUCCESS_ALIPAY,
						paymentNo, orderNeedpay, Contant.CinemaInfo.cinemaName + NAME, "影院充值", sellerAccount, notify_url);
			}

		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}

	/**
	 * Static and holding the activity weakly, so every field is reached through activity, and
	 * messages that arrive after the activity is gone are dropped.
	 */
	private static class MyHandler extends Handler {
		WeakReference<RechargePayActivity> mActivityReference;

		MyHandler(RechargePayActivity activity){
			mActivityReference = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {

			final RechargePayActivity activity = mActivityReference.get();
			if (activity != null){
				super.handleMessage(msg);
				switch (msg.what) {
					case SUCCESS_RECHARGE:
						if (activity.loadingDialog != null) {
							activity.loadingDialog.dismiss();
						}

						AliPayLog4RECHARGE aliPayLog4RECHARGE = (AliPayLog4RECHARGE) msg.obj;
						if (aliPayLog4RECHARGE != null) {
							if (aliPayLog4RECHARGE.getStatus().equals("ok")) {
								String paymentNo = aliPayLog4RECHARGE.getPaymentNo();
								activity.orderNeedpay = aliPayLog4RECHARGE.getOrderNeedpay();
								activity.rechargeMoney = aliPayLog4RECHARGE.getRechargeMoney();
								// -100 marks a missing amount, so a null or empty orderNeedpay
								// ends in the error toast.
								double orderNeedpayDouble = -100;
								try {

									if (activity.orderNeedpay != null && !activity.orderNeedpay.equals(""))
									{
										orderNeedpayDouble = Double.valueOf(activity.orderNeedpay);
									}
									// An empty or missing flag keeps the earlier payTzero and
									// sellerAccount.
									if (aliPayLog4RECHARGE.getPayTzero() != null
											&& !aliPayLog4RECHARGE.getPayTzero().equals(""))
									{
										activity.payTzero = aliPayLog4RECHARGE.getPayTzero();
										activity.sellerAccount= aliPayLog4RECHARGE.getPayConfig();
									}
									// Only a positive amount due starts Alipay; zero or less shows
									// the generic error toast.
									if (orderNeedpayDouble > 0)
									{
										activity.loadDataAlipay(paymentNo, activity.orderNeedpay);
									} else {
										ToastUtil.showMessage(activity.context, "出现异常");
									}
								} catch (Exception e) {
									// A non-numeric amount lands here and only prints the stack
									// trace, without a toast.
									e.printStackTrace();
								}
							} else {
								ToastUtil.showMessage(activity.context, aliPayLog4RECHARGE.getMeg());
							}
						}
						break;

					case SUCCESS_ALIPAY:
						String res = msg.obj.toString();
						String resCode = "";
						// If extraction fails, resCode stays empty and the final branch shows the
						// failure text.
						try {
							resCode = SubStringUtil.subString(res);
						} catch (Exception e) {

							e.printStackTrace();
						}
						String waitsign = "";
						String signed = "";
						try {
							waitsign = SubStringUtil.subStringWaitSign(res);
							signed = SubStringUtil.subStringSigned(res);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The signature check uses the two parts extracted above; if extraction
						// failed, the empty strings go in as they are.
						boolean isCheckSignedSuccess = AliPayUtil.checkAliPayNotify(waitsign, signed);
						String msg_content;
						// Success needs both the success code and a verified signature; a success
						// code that fails the check does not open the success dialog.
						if (resCode.equals(AlipayResType.success.getCode()+"") && isCheckSignedSuccess){
							//充值成功
							activity.refreshUI(true);
						} else if (resCode.equals(AlipayResType.processing
								.getCode()
								+ "")) {
							msg_content = AlipayResType.processing.getDesc();
							ToastUtil.showMessage(activity.context, msg_content);
						} else if (resCode.equals(AlipayResType.fail.getCode()
								+ "")) {
							//充值失败
							activity.refreshUI(false);
						} else if (resCode.equals(AlipayResType.cancel
								.getCode()
								+ "")) {
							msg_content = AlipayResType.cancel.getDesc();

							ToastUtil.showMessage(activity.context, msg_content);
						} else if (resCode
								.equals(AlipayResType.neterror.getCode() + "")) {
							msg_content = AlipayResType.neterror.getDesc();
							ToastUtil.showMessage(activity.context, msg_content);
						} else {
							// Unknown codes get the failure text as a toast only, without the
							// result dialog; processing, cancel and network errors also keep the
							// member on this screen.
							msg_content = AlipayResType.fail.getDesc();
							ToastUtil.showMessage(activity.context, msg_content);
						}
						break;
				}
			}
		}
	}

	/**
	 * 初始化充值结果对话框
	 */
	private void initDialog() {
		myDialog = new Dialog(this);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(R.layout.recharge_dialog);
		// Touches outside cannot close it, so the only way out is the button, which also finishes
		// this screen.
		myDialog.setCanceledOnTouchOutside(false);
		Button btn_know = (Button) myDialog.findViewById(R.id.btn_know);
		tv_dialog_title = (TextView) myDialog.findViewById(R.id.tv_dialog_title);
		tv_dialog_content = (TextView) myDialog.findViewById(R.id.tv_dialog_content);
		btn_know.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (myDialog != null) {
					myDialog.dismiss();
					finish();
				}
			}
		});
	}

	/**
	 * 更新充值成功/失败界面
	 * 
	 * @param isSuccess
	 */
	private void refreshUI(boolean isSuccess) {
		String title, content;
		if (isSuccess) {
			title = context.getString(R.string.recharge_success);
			// Uses rechargeMoney from the payment-record reply, which is set before Alipay is
			// started.
			content = "您已向账户余额中充入了" + rechargeMoney + "元";
		} else {
			title = context.getString(R.string.recharge_fail);
			content = context.getString(R.string.recharge_fail_content);
		}

		tv_dialog_title.setText(title);
		tv_dialog_content.setText(content);
		if (myDialog != null) {
			myDialog.show();
		}
	}
}
