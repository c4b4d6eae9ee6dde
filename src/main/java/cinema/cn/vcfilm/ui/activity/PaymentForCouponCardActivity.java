/*
 * Pays for a coupon order identified by the order id in the intent. onCreate loads the order into
 * orderInfo, and both pay buttons do nothing until that load succeeds, because isReady returns
 * false while orderInfo is null. The Alipay path runs order, payment log, Alipay, checkPaid; the
 * UnionPay path runs order, payment log, checkPaid. Unless Alipay reports cancel, both paths end
 * with getCouponPayCallback, whose reply opens DealCouponActivity with the outcome. All replies
 * arrive on one handler keyed by the five codes, and it dismisses the loading dialog first.
 */
package cinema.cn.vcfilm.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.MyApplication;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.data.AlipayResType;
import cinema.cn.vcfilm.model.DealCoupon;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.StringUtil;
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.alipaylog.AlipayLog;
import ixravia.cn.vcfilm.base.bean.paycallback.PayCallBack;
import ixravia.cn.vcfilm.base.bean.queryorderinfo.QueryOrderInfo;
import ixravia.cn.vcfilm.base.bean.unionpaylog.UnionPayLog;
import ixravia.cn.vcfilm.base.util.SubStringUtil;

/**
 * 买券支付（页面里下的买券订单，bundle_key_orderid）：显示订单，用支付宝或银联支付。
 * 支付宝：服务器记下支付（getAliPayLog），再调支付宝；银联：服务器记下支付（getUnionPay），应用里没有银联控件。
 * 之后向服务器确认是否已支付（getPayCallback），结果在 DealCouponActivity 显示；支付宝返回“取消”时只提示。
 */
public class PaymentForCouponCardActivity extends BaseActivity {

	/**
	 * Distinct codes let one handler tell the five replies apart.
	 */
	private final int SUCCESS_ORDER = 10001, SUCCESS_ALIPAY_LOG = 10002, SUCCESS_ALIPAY = 10003, SUCCESS_UNIONPAY = 10004,
			SUCCESS_CALLBACK = 10005;

	private Context context;

	private TextView tv_coupon_name, tv_amount;
	private LoadingDialog loadingDialog;

	private String orderId;
	private QueryOrderInfo orderInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.payment_for_coupon_activity);
		setTitleText("买券支付");
		context = this;
		orderId = getIntent().getStringExtra("bundle_key_orderid");
		tv_coupon_name = (TextView) findViewById(R.id.tv_coupon_name);
		tv_amount = (TextView) findViewById(R.id.tv_amount);
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		findViewById(R.id.btn_alipay).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When isReady returns true it has already shown the loading dialog, and the
				// handler dismisses it when the reply comes.
				if (isReady()) {
					ServiceClient.getCouponAliPayLog(handler, SUCCESS_ALIPAY_LOG, MyApplication.getMemberId(), orderId);
				}
			}
		});
		findViewById(R.id.btn_unionpay).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isReady()) {
					ServiceClient.getCouponUnionPay(handler, SUCCESS_UNIONPAY, MyApplication.getMemberId(), orderId);
				}
			}
		});
		if (NetConnectionService.isNetConnected(context)) {
			loadingDialog.show();
			ServiceClient.getQueryOrderInfo(handler, SUCCESS_ORDER, MyApplication.getMemberId(), orderId);
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}

	/**
	 * 订单已取到且有网络时才能支付
	 */
	private boolean isReady() {
		// Returns false with no message while the order is still loading or after it failed to
		// load, so a tap at that point does nothing visible.
		if (orderInfo == null) {
			return false;
		}
		if (!NetConnectionService.isNetConnected(context)) {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
			return false;
		}
		loadingDialog.show();
		return true;
	}

	/**
	 * 向服务器确认支付结果
	 */
	private void checkPaid() {
		loadingDialog.show();
		// Asks by order id alone, so the same check ends both the Alipay and the UnionPay path.
		ServiceClient.getCouponPayCallback(handler, SUCCESS_CALLBACK, MyApplication.getMemberId(), orderId);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs for every message, the Alipay result included, so any step that continues the
			// chain must show the dialog again, as checkPaid does.
			loadingDialog.dismiss();
			switch (msg.what) {
			case SUCCESS_ORDER:
				QueryOrderInfo queryOrderInfo = (QueryOrderInfo) msg.obj;
				if (queryOrderInfo == null) {
					ToastUtil.showMessage(context, context.getString(R.string.fail));
				} else if (Contant.ResStatus.OK.equals(queryOrderInfo.getStatus())) {
					orderInfo = queryOrderInfo;
					tv_coupon_name.setText(StringUtil.checkNull(orderInfo.getCouponName()) + " × " + StringUtil.checkNull(orderInfo.getCount()));
					tv_amount.setText("应付金额：" + StringUtil.checkNull(orderInfo.getAmount()) + "元");
				} else {
					ToastUtil.showMessage(context, queryOrderInfo.getMeg());
				}
				break;
			case SUCCESS_ALIPAY_LOG:
				AlipayLog alipayLog = (AlipayLog) msg.obj;
				if (alipayLog == null) {
					ToastUtil.showMessage(context, context.getString(R.string.fail));
				} else if (Contant.ResStatus.OK.equals(alipayLog.getStatus())) {
					// The charged amount comes from the payment log's getOrderNeedpay, not from
					// the order amount shown on screen.
					ServiceClient.doAlipayForCoupon(context, handler, SUCCESS_ALIPAY, alipayLog.getPaymentNo(),
							alipayLog.getOrderNeedpay(), StringUtil.checkNull(orderInfo.getCouponName()), Contant.PayType.COUPON);
				} else {
					ToastUtil.showMessage(context, alipayLog.getMeg());
				}
				break;
			case SUCCESS_ALIPAY:
				// Any code other than cancel, failure codes included, goes on to checkPaid, so the
				// pay callback's status decides success rather than the Alipay code.
				String resCode = "";
				try {
					resCode = SubStringUtil.subString(msg.obj.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (resCode.equals(AlipayResType.cancel.getCode() + "")) {
					ToastUtil.showMessage(context, AlipayResType.cancel.getDesc());
				} else {
					checkPaid();
				}
				break;
			case SUCCESS_UNIONPAY:
				UnionPayLog unionPayLog = (UnionPayLog) msg.obj;
				if (unionPayLog == null) {
					ToastUtil.showMessage(context, context.getString(R.string.fail));
				} else if (Contant.ResStatus.OK.equals(unionPayLog.getStatus())) {
					// For UnionPay, an accepted payment log leads straight to the callback check.
					checkPaid();
				} else {
					ToastUtil.showMessage(context, unionPayLog.getMeg());
				}
				break;
			case SUCCESS_CALLBACK:
				PayCallBack payCallBack = (PayCallBack) msg.obj;
				if (payCallBack == null) {
					ToastUtil.showMessage(context, context.getString(R.string.fail));
				} else {
					// Built from orderInfo, which is non-null here because both pay buttons must
					// pass isReady before any payment step runs.
					DealCoupon dealCoupon = new DealCoupon();
					dealCoupon.setOrderId(orderId);
					dealCoupon.setCouponName(orderInfo.getCouponName());
					dealCoupon.setCount(orderInfo.getCount());
					dealCoupon.setAmount(orderInfo.getAmount());
					// Success depends only on the callback status. A non-null reply with another
					// status still opens the result screen and carries its message there.
					dealCoupon.setSuccess(Contant.ResStatus.OK.equals(payCallBack.getStatus()));
					dealCoupon.setMeg(payCallBack.getMeg());
					ToActivity.goToDealCouponActivity(context, dealCoupon.isSuccess(), dealCoupon);// 未支付时留在本页可再付
				}
				break;
			default:
				break;
			}
		};
	};
}
