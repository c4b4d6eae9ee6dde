/*
 * Lets the member pay for a seat order that arrives as a serialized MPaymentOrder, with a
 * countdown running the whole time. onCreate seeds the coupon and red-package query objects with
 * the order's play time and cinema, fills the views, shows the amount due and starts the timer.
 * The coupon and red-package screens return their picks through onActivityResult, which recomputes
 * the amount. Card, Alipay, UnionPay and cancel requests all reply through the shared handler,
 * keyed by the SUCCESS_* codes. A successful payment goes to the deal screen through toDeal. A
 * successful cancel, including the one the timer fires when it runs out, finishes the screen with
 * RESULT_OK.
 */
package cinema.cn.vcfilm.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.MyApplication;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.data.AlipayResType;
import cinema.cn.vcfilm.model.MAvailableCoupon;
import cinema.cn.vcfilm.model.MAvailableRedPackages;
import cinema.cn.vcfilm.model.MPaymentOrder;
import cinema.cn.vcfilm.model.MSetPayPassword;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.utils.DateTimeUtil;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.MathUtil;
import cinema.cn.vcfilm.utils.Md5Util;
import cinema.cn.vcfilm.utils.StringUtil;
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.alipaylog.AlipayLog;
import ixravia.cn.vcfilm.base.bean.cancelorderbyid.CancelOrderById;
import ixravia.cn.vcfilm.base.bean.cardpay.Cardpay;
import ixravia.cn.vcfilm.base.bean.unionpaylog.UnionPayLog;
import ixravia.cn.vcfilm.base.util.AliPayUtil;
import ixravia.cn.vcfilm.base.util.SubStringUtil;

/**
 * 订单支付：订单信息和支付倒计时，可选优惠券、红包；
 * 会员卡余额（账户支付密码）、支付宝、银联支付；取消订单或倒计时结束都会取消订单、释放座位。
 */
public class PaymentOrderActivity extends BaseActivity {

	/**
	 * Message codes for the handler. Each request passes its own code, and handleMessage switches
	 * on msg.what to tell the replies apart.
	 */
	private final int SUCCESS_CARD_PAY = 10001, SUCCESS_ALIPAY_LOG = 10002, SUCCESS_ALIPAY = 10003,
			SUCCESS_UNIONPAY_LOG = 10004, SUCCESS_CANCEL = 10005;
	/**
	 * Request codes for the coupon and red-package pickers, matched in onActivityResult.
	 */
	private final int REQUEST_COUPON = 30001, REQUEST_RED_PACKAGE = 30002;

	private Context context;
	private LoadingDialog loadingDialog;
	private TextView tv_countdown, tv_film_name, tv_cinema_name, tv_play_time, tv_seats, tv_coupon, tv_red_package,
			tv_amount, tv_balance, tv_pay_state;
	private EditText et_balance_password;
	private Button btn_pay_card, btn_pay_alipay, btn_pay_unionpay, btn_cancel;

	/**
	 * The order passed in by the caller. It is read-only here and supplies the ids, mobile and
	 * display text for every request.
	 */
	private MPaymentOrder order;
	/**
	 * The current coupon choice. An empty cardIds means no coupon, and its money is subtracted in
	 * getNeedPay.
	 */
	private MAvailableCoupon mAvailableCoupon;
	/**
	 * The current red-package choice. An empty redId means none; its redId goes to every payment
	 * request.
	 */
	private MAvailableRedPackages mAvailableRedPackages;
	private CountDownTimer countDownTimer;
	/**
	 * Set only by the timer's onFinish, so the cancel reply can show the timeout message instead
	 * of the plain one.
	 */
	private boolean isTimeout;// 倒计时结束取消的订单
	/**
	 * Payment number from the Alipay log reply, passed on to the deal screen. It stays null on the
	 * card-pay path.
	 */
	private String paymentNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.payment_order_activity);
		setTitleText("确认支付");
		context = this;
		// Requires the caller to put the order in the extras under this key. Without it, getExtras
		// or the cast fails here.
		order = (MPaymentOrder) getIntent().getExtras().getSerializable("bundle_key_payment_order");
		mAvailableCoupon = new MAvailableCoupon();
		// The coupon picker filters by play time, and the red-package picker by cinema and play
		// time. So these objects must be seeded before either picker can be opened.
		mAvailableCoupon.setPlayTime(order.getPlayTime());
		mAvailableRedPackages = new MAvailableRedPackages();
		mAvailableRedPackages.setCinemaId(order.getCinemaId());
		mAvailableRedPackages.setPlayTime(order.getPlayTime());
		initViews();
		refreshAmount();
		startCountdown();
	}

	private void initViews() {
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		tv_countdown = (TextView) findViewById(R.id.tv_countdown);
		tv_film_name = (TextView) findViewById(R.id.tv_film_name);
		tv_cinema_name = (TextView) findViewById(R.id.tv_cinema_name);
		tv_play_time = (TextView) findViewById(R.id.tv_play_time);
		tv_seats = (TextView) findViewById(R.id.tv_seats);
		tv_coupon = (TextView) findViewById(R.id.tv_coupon);
		tv_red_package = (TextView) findViewById(R.id.tv_red_package);
		tv_amount = (TextView) findViewById(R.id.tv_amount);
		tv_balance = (TextView) findViewById(R.id.tv_balance);
		tv_pay_state = (TextView) findViewById(R.id.tv_pay_state);
		et_balance_password = (EditText) findViewById(R.id.et_balance_password);
		btn_pay_card = (Button) findViewById(R.id.btn_pay_card);
		btn_pay_alipay = (Button) findViewById(R.id.btn_pay_alipay);
		btn_pay_unionpay = (Button) findViewById(R.id.btn_pay_unionpay);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);

		tv_film_name.setText(StringUtil.checkNull(order.getFilmName()));
		tv_cinema_name.setText(StringUtil.checkNull(order.getCinemaName()));
		tv_play_time.setText(StringUtil.checkNull(order.getPlayTime()) + " " + StringUtil.checkNull(order.getFilmInfo()));
		tv_seats.setText(StringUtil.checkNull(order.getHallName()) + " " + StringUtil.checkNull(order.getSeatNames()));
		tv_coupon.setText("优惠券：不使用");
		tv_red_package.setText("红包：不使用");
		// 从未支付订单进入时没有余额，不显示
		tv_balance.setText(StringUtil.isEmpty(order.getBalance()) ? "会员卡余额支付" : "会员卡余额：" + order.getBalance() + "元");

		tv_coupon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the film, cinema, seat count and current choice. The picked coupon comes
				// back in onActivityResult under REQUEST_COUPON.
				ToActivity.goToAvailableCouponActivityForResult(context, false, order.getFilmId(), order.getCinemaId(),
						order.getSeatCount(), mAvailableCoupon, REQUEST_COUPON);
			}
		});
		tv_red_package.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToActivity.goToAvailableRedPackageActivityForResult(context, false, mAvailableRedPackages,
						REQUEST_RED_PACKAGE);
			}
		});
		btn_pay_card.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doCardPay();
			}
		});
		btn_pay_alipay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkNet()) {
					loadingDialog.show();
					// Logs the Alipay payment with the chosen red package, coupon card ids and
					// member relation id. The reply arrives as SUCCESS_ALIPAY_LOG, and only then
					// is the Alipay payment itself started.
					ServiceClient.doAlipayLog(handler, SUCCESS_ALIPAY_LOG, MyApplication.getMemberId(), order.getOrderId(),
							order.getMobile(), mAvailableRedPackages.getRedId(), mAvailableCoupon.getCardIds(), getMrId());
				}
			}
		});
		btn_pay_unionpay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkNet()) {
					loadingDialog.show();
					// Unlike the Alipay log, this request sends no member relation id. Its reply
					// is SUCCESS_UNIONPAY_LOG.
					ServiceClient.doUnionPayLog(handler, SUCCESS_UNIONPAY_LOG, MyApplication.getMemberId(),
							order.getOrderId(), order.getMobile(), mAvailableRedPackages.getRedId(),
							mAvailableCoupon.getCardIds());
				}
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelOrder();
			}
		});
	}

	private boolean checkNet() {
		if (NetConnectionService.isNetConnected(context)) {
			return true;
		}
		ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		return false;
	}

	/**
	 * Returns null when no member is logged in, and that null is passed along in the Alipay log
	 * request.
	 */
	private String getMrId() {
		return Contant.LoginInfo.member != null ? Contant.LoginInfo.member.getMemberRelationId() : null;
	}

	/**
	 * 应付金额：订单金额减去优惠券和红包，最少为 0
	 */
	private String getNeedPay() {
		// Example: amount "60", coupon "15", red package "10" gives 35 before formatting. If the
		// amount cannot be parsed, the exception leaves needPay at 0. If the coupon money cannot
		// be parsed, the red package is never subtracted.
		double needPay = 0;
		try {
			needPay = Double.valueOf(order.getAmount());
			if (!StringUtil.isEmpty(mAvailableCoupon.getMoney())) {
				needPay -= Double.valueOf(mAvailableCoupon.getMoney());
			}
			if (!StringUtil.isEmpty(mAvailableRedPackages.getMoney())) {
				needPay -= Double.valueOf(mAvailableRedPackages.getMoney());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Clamps to zero when discounts exceed the amount. For example, 60 − 20 − 50 = −10 is
		// shown as the formatted 0.
		return MathUtil.double2TwoDecimal(needPay > 0 ? needPay : 0);
	}

	private void refreshAmount() {
		tv_amount.setText("应付：" + getNeedPay() + "元");
	}

	private void startCountdown() {
		// Ticks once per second across Contant.Countdown.PAY_COUNTDOWN milliseconds, showing the
		// remaining time through DateTimeUtil.Millisecond2MS.
		countDownTimer = new CountDownTimer(Contant.Countdown.PAY_COUNTDOWN, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				tv_countdown.setText("请在" + DateTimeUtil.Millisecond2MS(millisUntilFinished) + "内完成支付");
			}

			@Override
			public void onFinish() {
				tv_countdown.setText("支付超时");
				// Must be set before cancelOrder, because the SUCCESS_CANCEL branch reads it to
				// pick the toast text.
				isTimeout = true;
				cancelOrder();
			}
		};
		countDownTimer.start();
	}

	/**
	 * 会员卡余额支付：要先设置账户支付密码；会员卡支付接口不带优惠券
	 */
	private void doCardPay() {
		// 选座时 BookingSeat 带回是否已设密码；从未支付订单进入时看登录会员
		boolean hasPassword = order.getBalancePassword() != null ? "1".equals(order.getBalancePassword())
				: Contant.LoginInfo.member != null && Contant.LoginInfo.member.isBalancePassword();
		// Opens the set-password screen from the choose-seat origin and stops here. A successful
		// set there marks the logged-in member as having a password.
		if (!hasPassword) {
			ToastUtil.showMessage(context, "请先设置账户支付密码");
			MSetPayPassword mSetPayPassword = new MSetPayPassword();
			mSetPayPassword.setFrom(Contant.SetPayPWFrom.CHOOSE_SEAT);
			ToActivity.goToSetPayPasswordActivity(context, false, mSetPayPassword);
			return;
		}
		// Card pay is refused while any coupon is chosen. A red package is still allowed and is
		// sent with the request.
		if (!StringUtil.isEmpty(mAvailableCoupon.getCardIds())) {
			ToastUtil.showMessage(context, "会员卡支付不能使用优惠券，请取消优惠券或选择在线支付");
			return;
		}
		String password = et_balance_password.getText().toString().trim();
		if (password.equals("")) {
			ToastUtil.showMessage(context, "请输入账户支付密码");
			return;
		}
		if (checkNet()) {
			loadingDialog.show();
			// The password goes out as Md5Util.generatePassword of the trimmed input. The coupon
			// argument is always an empty string on this path.
			ServiceClient.doCardPay(handler, SUCCESS_CARD_PAY, MyApplication.getMemberId(), order.getOrderId(),
					order.getMobile(), mAvailableRedPackages.getRedId(), "", Md5Util.generatePassword(password),
					order.getCinemaId());
		}
	}

	private void cancelOrder() {
		if (checkNet()) {
			loadingDialog.show();
			ServiceClient.doCancelOrder(handler, SUCCESS_CANCEL, MyApplication.getMemberId(), order.getOrderId());
		}
	}

	/**
	 * 支付完成，进入购票结果
	 */
	private void toDeal() {
		// Stops the timer so that onFinish cannot cancel an order that has just been paid.
		countDownTimer.cancel();
		// Tells the caller the order's state has changed, then opens the deal screen with the
		// payment number, which may be null.
		setResult(RESULT_OK);
		ToActivity.goToDealActivity(context, true, true, order.getOrderId(), order.getMobile(), paymentNo,
				order.getFilmName(), order.getCinemaName(), order.getFilmInfo(), MyApplication.getMemberId());
	}

	/**
	 * 订单仍未支付
	 */
	private void showUnpaid(String reason) {
		// Shown after a failed or unfinished online payment. The countdown keeps running, so the
		// member can try again.
		tv_pay_state.setText(reason + "，订单未支付，请在倒计时结束前完成支付");
		tv_pay_state.setVisibility(View.VISIBLE);
	}

	/**
	 * Returns −1 for null or unparsable text. In the Alipay log branch that −1 falls to the error
	 * toast, since it is neither 0 nor positive.
	 */
	private static double toDouble(String s) {
		try {
			return Double.valueOf(s);
		} catch (Exception e) {
			return -1;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or missing data keeps the previous choice unchanged.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == REQUEST_COUPON) {
			// Replaces the whole choice. An empty cardIds from the picker switches the label back
			// to "not used".
			mAvailableCoupon = (MAvailableCoupon) data.getSerializableExtra("bundle_key_mavailable_coupon");
			tv_coupon.setText(StringUtil.isEmpty(mAvailableCoupon.getCardIds()) ? "优惠券：不使用"
					: "优惠券：" + mAvailableCoupon.getCouponNames() + " -" + mAvailableCoupon.getMoney() + "元");
		} else if (requestCode == REQUEST_RED_PACKAGE) {
			mAvailableRedPackages = (MAvailableRedPackages) data.getSerializableExtra("bundle_key_mavailable_redpackage");
			tv_red_package.setText(StringUtil.isEmpty(mAvailableRedPackages.getRedId()) ? "红包：不使用"
					: "红包：" + mAvailableRedPackages.getRedName() + " -" + mAvailableRedPackages.getMoney() + "元");
		}
		// Recomputes the amount due after either picker returns with a result.
		refreshAmount();
	}

	@Override
	protected void onDestroy() {
		// Stops the timer so that its onFinish cannot send a cancel after the screen is gone.
		countDownTimer.cancel();
		super.onDestroy();
	}

	/**
	 * Runs on the main thread. Every branch except SUCCESS_ALIPAY first dismisses the loading
	 * dialog that its request showed.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS_CARD_PAY:
				loadingDialog.dismiss();
				Cardpay cardPay = (Cardpay) msg.obj;
				if (cardPay == null) {
					ToastUtil.showMessage(context, getString(R.string.fail));
				} else if (Contant.ResStatus.OK.equals(cardPay.getStatus())) {
					toDeal();
				} else {
					ToastUtil.showMessage(context, cardPay.getMeg());
				}
				break;
			case SUCCESS_ALIPAY_LOG:
				loadingDialog.dismiss();
				AlipayLog alipayLog = (AlipayLog) msg.obj;
				if (alipayLog == null) {
					ToastUtil.showMessage(context, getString(R.string.fail));
				} else if (Contant.ResStatus.OK.equals(alipayLog.getStatus())) {
					paymentNo = alipayLog.getPaymentNo();
					// Uses the amount due as computed by the server, not the local getNeedPay
					// value. Example: "0" means discounts covered everything, so the order is
					// treated as paid at once.
					double needPay = toDouble(alipayLog.getOrderNeedpay());
					if (needPay == 0) {// 优惠券、红包已抵扣全部金额
						toDeal();
					} else if (needPay > 0) {
						// Starts the Alipay payment with the server's amount string. The result
						// comes back as SUCCESS_ALIPAY.
						ServiceClient.doAlipayForTicket(context, handler, SUCCESS_ALIPAY, paymentNo,
								alipayLog.getOrderNeedpay(), StringUtil.checkNull(order.getFilmName()),
								StringUtil.checkNull(order.getCinemaName()));
					} else {
						ToastUtil.showMessage(context, "出现异常");
					}
				} else {
					ToastUtil.showMessage(context, alipayLog.getMeg());
				}
				break;
			case SUCCESS_ALIPAY:
				// 成功码且验签通过才算支付成功
				String res = String.valueOf(msg.obj);
				// Empty defaults mean a parsing exception leaves resCode empty, which sends the
				// result to the failure branch.
				String resCode = "", waitsign = "", signed = "";
				try {
					resCode = SubStringUtil.subString(res);
					waitsign = SubStringUtil.subStringWaitSign(res);
					signed = SubStringUtil.subStringSigned(res);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Success needs both the success code and a passing signature check on the signed
				// content.
				if (resCode.equals(AlipayResType.success.getCode() + "") && AliPayUtil.checkAliPayNotify(waitsign, signed)) {
					toDeal();
				} else {
					// Starts from the generic failure text, then uses the description of the
					// AlipayResType whose code matches resCode, if any.
					String desc = AlipayResType.fail.getDesc();
					for (AlipayResType type : AlipayResType.values()) {
						if (resCode.equals(type.getCode() + "")) {
							desc = type.getDesc();
						}
					}
					ToastUtil.showMessage(context, desc);
					showUnpaid("支付宝" + desc);
				}
				break;
			case SUCCESS_UNIONPAY_LOG:
				loadingDialog.dismiss();
				UnionPayLog unionPayLog = (UnionPayLog) msg.obj;
				if (unionPayLog == null) {
					ToastUtil.showMessage(context, getString(R.string.fail));
				} else if (Contant.ResStatus.OK.equals(unionPayLog.getStatus())) {
					// 应用里没有银联支付控件，银联支付无法完成
					ToastUtil.showMessage(context, "银联支付未完成");
					// The log succeeded, but the flow stops here and always reports the order as
					// unpaid.
					showUnpaid("银联支付未完成");
				} else {
					ToastUtil.showMessage(context, unionPayLog.getMeg());
				}
				break;
			case SUCCESS_CANCEL:
				loadingDialog.dismiss();
				CancelOrderById cancel = (CancelOrderById) msg.obj;
				// Only a confirmed cancel stops the timer and closes the screen. A null reply or a
				// failed status leaves the order and countdown as they are.
				if (cancel != null && Contant.ResStatus.OK.equals(cancel.getStatus())) {
					countDownTimer.cancel();
					ToastUtil.showMessage(context, isTimeout ? "支付超时，订单已取消" : "订单已取消");
					setResult(RESULT_OK);
					finish();
				} else {
					ToastUtil.showMessage(context, cancel != null ? cancel.getMeg() : getString(R.string.fail));
				}
				break;
			default:
				break;
			}
		}
	};
}
