/*
 * Lets a logged-in member pick or type a recharge amount, shows what the discount makes them pay,
 * and checks the amount before handing it to the payment screen. onCreate builds the views and
 * requests the member's recharge info. The reply arrives on MyHandler, which stores rechargeInfo
 * and calls refreshLayout to fill in the balance, grade image, discount rate and minimum. The text
 * watcher recomputes discountMoney on every edit, and the preset buttons write into the same
 * field, so both paths feed it. The confirm click reads rechargeDiscountD, minRechargeMoneyD and
 * discountMoney, which keep their defaults until the reply has been handled.
 */
package cinema.cn.vcfilm.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.utils.HLog;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.MathUtil;
import cinema.cn.vcfilm.utils.StringUtil;
import cinema.cn.vcfilm.utils.ToastUtil;
import cinema.cn.vcfilm.utils.imageview.ImageLoaderInputSize;
import cinema.cn.vcfilm.view.ViewAnimation;

import ixravia.cn.vcfilm.base.bean.torecharge.RechargeInfo;
import ixravia.cn.vcfilm.base.bean.torecharge.ToRecharge;

import java.lang.ref.WeakReference;

public class RechargeNewActivity extends BaseActivity {

	private Context context;
	private TextView tv_balance, tv_recharge_tip, tv_recommend1, tv_recommend2, tv_recommend3, tv_discount;
	private ImageView iv_grade_logo;
	private EditText et_recharge_money;
	private Button btn_sure;
	private LoadingDialog loadingDialog;
	/**
	 * SUCCESS_RECHARGE_INFO is the message code passed to ServiceClient.toRecharge and matched in
	 * MyHandler to recognise the recharge-info reply.
	 */
	private final int SUCCESS_RECHARGE = 10001, SUCCESS_RECHARGE_INFO = 10003;

	/**
	 * Discount rate in tenths, as shown in the 折 tip, e.g. 9.5; 0 means no discount and is kept
	 * when the server sends none.
	 */
	double rechargeDiscountD = 0;
	/**
	 * Amount the member will actually pay, as text; mTextWatcher rewrites it and the confirm click
	 * passes it on to the payment screen.
	 */
	String discountMoney = "";
	private String TAG = RechargeNewActivity.class.getSimpleName();
	private MyHandler handler = new MyHandler(this);
	/**
	 * Discount tip shown in tv_discount; it stays empty when there is no discount.
	 */
	private String discountMoneyTip = "";
	private RechargeInfo rechargeInfo;
	private TextView tv_balance_record;
	private LinearLayout ll_main;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.recharge_new_activity);
		setTitleText(getString(R.string.recharge_title));
		context = this;

		initViews();
		loadRechargeInfo();
	}

	private void initViews() {
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);

		iv_grade_logo = (ImageView) findViewById(R.id.iv_grade_logo);

		tv_balance = (TextView) findViewById(R.id.tv_balance);
		tv_recharge_tip = (TextView) findViewById(R.id.tv_recharge_tip);

		tv_recommend1 = (TextView) findViewById(R.id.tv_recommend1);
		tv_recommend2 = (TextView) findViewById(R.id.tv_recommend2);
		tv_recommend3 = (TextView) findViewById(R.id.tv_recommend3);

		tv_discount = (TextView) findViewById(R.id.tv_discount);

		et_recharge_money = (EditText) findViewById(R.id.et_recharge_money);

		btn_sure = (Button) findViewById(R.id.btn_sure);

		et_recharge_money.addTextChangedListener(mTextWatcher);

		ll_main = (LinearLayout) findViewById(R.id.ll_main);

		//余额明细
		tv_balance_record = (TextView) findViewById(R.id.btn_right);
		tv_balance_record.setText("余额明细");
		tv_balance_record.setVisibility(View.VISIBLE);

		// Each view gets its own Myclick, which dispatches on the view id, so a new clickable view
		// also needs a case there.
		View[] v={tv_recommend1, tv_recommend2, tv_recommend3,btn_sure,tv_balance_record};

		for (View view:v) {
			view.setOnClickListener(new Myclick());
		}
	}

	private void refreshLayout() {

		//等级图片
		loadGradeLoag();

		//余额文字
		tv_balance.setText("￥" + rechargeInfo.getBalance());
		// The 500 single-recharge cap in this text matches the check in Myclick, so both need to
		// change together.
		tv_recharge_tip.setText(rechargeInfo.getGradeName()+"最低充值"+rechargeInfo.getMinRechargeMoney()+"元，一次性最多充值500，账户余额不超过2000元");
		//折扣金额
		String rechargeDiscount = rechargeInfo.getRechargediscount();
		// Only a non-empty value replaces the default of 0, after rounding through
		// MathUtil.double2DecimalOne.
		if (!StringUtil.isEmpty(rechargeDiscount))
		{
			rechargeDiscountD = Double.valueOf(rechargeDiscount);
			rechargeDiscountD = MathUtil.double2DecimalOne(rechargeDiscountD);
		}

		if (rechargeDiscountD != 0)
		{
			// With rechargeDiscountD at 9.5, the tip reads (享受9.5折优惠).
			discountMoneyTip = "(享受" + rechargeDiscountD + "折优惠)";
			tv_discount.setText(discountMoneyTip);
		}

		String minRechargeMoney = rechargeInfo.getMinRechargeMoney();
		if (!StringUtil.isEmpty(minRechargeMoney))
		{
			minRechargeMoneyD = Double.valueOf(minRechargeMoney);
			minRechargeMoneyD = MathUtil.double2DecimalOne(minRechargeMoneyD);
		}
		// Built even when no minimum was sent, in which case it shows 0.0; it is the toast text
		// for amounts under the minimum.
		minRecharge =  "最低充值金额" + minRechargeMoneyD + "元";

	}

	private void loadGradeLoag() {

		String urlLogo = rechargeInfo.getBackGround();
		// Relative paths get the image base URL in front; absolute http(s) URLs and null pass
		// through unchanged.
		if (urlLogo != null && !urlLogo.startsWith("http")){
			urlLogo = Contant.URL.getImageBaseUrl() + urlLogo;
		}
		HLog.d(TAG, " -->>urlLogo="+urlLogo);

		ImageLoaderInputSize imageLoaderInputSize = new ImageLoaderInputSize(urlLogo,iv_grade_logo,true,300);
		imageLoaderInputSize.displayImage();
	}

	/**
	 * 获取充值信息
	 */
	private void loadRechargeInfo(){

		// Without a network the loading dialog is never shown and only a toast appears, so the
		// screen keeps its empty values.
		if (NetConnectionService.isNetConnected(context)) {
			if (loadingDialog != null) {
				loadingDialog.show();
			}

			String mgroupId = null;
			// The member group id is optional and is sent as null when no cinema info is loaded,
			// but the member in Contant.LoginInfo must be set.
			if (Contant.CinemaInfo.cinemaInfo != null) {
				mgroupId = Contant.CinemaInfo.cinemaInfo.getMemberGroupId();
			}
			ServiceClient.toRecharge(Contant.LoginInfo.member.getId(), Contant.CinemaInfo.cinemaId,
					Contant.LoginInfo.member.getMemberRelationId(), mgroupId, handler, SUCCESS_RECHARGE_INFO);

		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}

	/**
	 * Receives the toRecharge reply on the main thread; the weak reference lets it drop the
	 * message once the activity is gone.
	 */
	private class MyHandler extends Handler {
		WeakReference<RechargeNewActivity> mActivityReference;

		MyHandler(RechargeNewActivity activity){
			mActivityReference = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {

			final RechargeNewActivity activity = mActivityReference.get();
			if (activity != null){
				super.handleMessage(msg);
				switch (msg.what) {
					case SUCCESS_RECHARGE_INFO:
						if (loadingDialog != null) {
							loadingDialog.dismiss();
						}


						// The main layout is revealed whatever the result, so a failed reply shows
						// the default empty values.
						ViewAnimation.hiddenOrShowViewAnimation(ll_main, true);

						ToRecharge toRecharge = (ToRecharge) msg.obj;
						if (toRecharge != null)
						{
							// Any status other than ok leaves rechargeInfo null and skips
							// refreshLayout, and the balance-detail button then does nothing.
							if (toRecharge.getStatus().equals("ok"))
							{
								rechargeInfo = toRecharge.getRecharge();
								activity.refreshLayout();
							}
						}
						break;
				}

			}
		}
	}


	TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			// A cleared field shows the discount tip alone, without an amount.
			if ("".equals(s.toString())) {
				tv_discount.setText(discountMoneyTip);
			} else {
				double enteredMoney = 0;
				if (!StringUtil.isEmpty(s.toString()))
				{
					try {
						// Text that does not parse leaves enteredMoney at 0.
						enteredMoney = Double.valueOf(s.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// A zero amount leaves discountMoney as it was after the previous edit.
				if (enteredMoney != 0)
				{
					// rechargeDiscountD counts tenths, so 200 entered at 9.5 gives 200 × 9.5 × 0.1
					// = 190 to pay; with no discount the entered amount passes through as is.
					if (rechargeDiscountD != 0)
					{
						// 减去折扣，充入的钱
						discountMoney = MathUtil.double2Decimal(enteredMoney * rechargeDiscountD *0.1) + "";
					} else {
						// 充入的钱 和充入的金额一样
						discountMoney = enteredMoney + "";
					}
				}
				// The amount to pay is shown ahead of the tip, so both are visible together.
				tv_discount.setText(discountMoney + " " + discountMoneyTip);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	/**
	 * Toast text for amounts under the minimum, set by refreshLayout.
	 */
	private String minRecharge;
	/**
	 * Minimum amount; it stays 0 until recharge info is loaded, so until then the minimum check
	 * lets any positive amount through.
	 */
	private double minRechargeMoneyD =0;

	private class Myclick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
				switch (v.getId()){
					case R.id.tv_recommend1:
						setRecommendMoney(v.getId());
						break;
					case R.id.tv_recommend2:
						setRecommendMoney(v.getId());
						break;
					case R.id.tv_recommend3:
						setRecommendMoney(v.getId());
						break;
					// Checks run in order: empty, not positive, above 500, below the minimum; the
					// first one that fails shows a toast and stops.
					case R.id.btn_sure:
						String enteredMoney = et_recharge_money.getText().toString().trim();
						String msg_content;
						if (enteredMoney == null || enteredMoney.equals(""))
						{
							msg_content = context.getString(R.string.recharge_please_input_money);
							ToastUtil.showMessage(context, msg_content);
							return;
						}
						// Text that fails to parse stays 0 and is then rejected by the
						// not-positive check.
						Double etMoneyDouble = 0d;
						try {
							etMoneyDouble = Double.valueOf(enteredMoney);
						}catch (Exception e){
							e.printStackTrace();
						}
						if (etMoneyDouble<=0){
							msg_content = context.getString(R.string.recharge_cant_zero);
							ToastUtil.showMessage(context, msg_content);
							return;
						}
						if (etMoneyDouble>500){
							msg_content = context.getString(R.string.recharge_single_tip);
							ToastUtil.showMessage(context,msg_content);
							return;
						}

						if (etMoneyDouble < minRechargeMoneyD){
							msg_content = minRecharge;
							ToastUtil.showMessage(context,msg_content);
							return;
						}

						// Passes the entered text unchanged, plus discountMoney as last computed
						// by mTextWatcher.
						ToActivity.goToRechargePayActivity(context, true, enteredMoney, discountMoney);
						break;
					case R.id.btn_right:
						// Ignored until the recharge-info reply has set rechargeInfo.
						if (rechargeInfo != null) {
							ToActivity.goToBalanceDetailActivity(context,false,rechargeInfo.getGradeName(),rechargeInfo.getBalance());
						}
						break;
					default:
						break;
				}

		}
	}

	/**
	 * 设置推荐的钱数在编辑框里显示
	 */
	private void setRecommendMoney(int clickId) {
		int fontColorSelected = getResources().getColor(R.color.white);

		// A preset counts as selected when its text is white. Tapping it again deselects it,
		// clears the field and makes the field editable by touch. Tapping another preset
		// highlights that one, resets the other two and fills in 100, 200 or 500.
		switch (clickId) {
			case R.id.tv_recommend1:
				if (tv_recommend1.getCurrentTextColor() == fontColorSelected) {
					setDefaultTextAndBackgroundColor(tv_recommend1, true);
					et_recharge_money.setText("");
					et_recharge_money.setFocusableInTouchMode(true);
				} else {
					setDefaultTextAndBackgroundColor(tv_recommend1, false);
					setDefaultTextAndBackgroundColor(tv_recommend2, true);
					setDefaultTextAndBackgroundColor(tv_recommend3, true);
					setRecommendShowEditText("100");
				}
				break;

			case R.id.tv_recommend2:
				if (tv_recommend2.getCurrentTextColor() == fontColorSelected) {
					setDefaultTextAndBackgroundColor(tv_recommend2, true);
					et_recharge_money.setText("");
					et_recharge_money.setFocusableInTouchMode(true);
				} else {
					setDefaultTextAndBackgroundColor(tv_recommend1, true);
					setDefaultTextAndBackgroundColor(tv_recommend2, false);
					setDefaultTextAndBackgroundColor(tv_recommend3, true);

					setRecommendShowEditText("200");
				}
				break;

			case R.id.tv_recommend3:
				if (tv_recommend3.getCurrentTextColor() == fontColorSelected) {
					setDefaultTextAndBackgroundColor(tv_recommend3, true);
					et_recharge_money.setText("");
					et_recharge_money.setFocusableInTouchMode(true);
				} else {
					setDefaultTextAndBackgroundColor(tv_recommend1, true);
					setDefaultTextAndBackgroundColor(tv_recommend2, true);
					setDefaultTextAndBackgroundColor(tv_recommend3, false);

					setRecommendShowEditText("500");
				}
				break;

			default:
				break;
		}
	}

	/**
	 * isDef true gives the default look of gray text on the general background; false gives white
	 * text on red, which setRecommendMoney reads back as selected.
	 */
	private void setDefaultTextAndBackgroundColor(TextView tv, boolean isDef) {
		int fontColorSelected = getResources().getColor(R.color.white);
		int bgColorSelected = getResources().getColor(
				R.color.main_menu_text_selected_red);
		int fontColorDef = getResources().getColor(
				R.color.coupon_info_gray_666666);
		int bgColorDef = getResources().getColor(R.color.general_bg);

		if (isDef) {
			tv.setTextColor(fontColorDef);
			tv.setBackgroundColor(bgColorDef);
		} else {
			tv.setTextColor(fontColorSelected);
			tv.setBackgroundColor(bgColorSelected);
		}
	}

	/**
	 * Field stops taking focus on touch after a preset is chosen, until the preset is tapped again.
	 * The cursor is placed at the end of the new text.
	 */
	private void setRecommendShowEditText(String string) {
		et_recharge_money.setFocusableInTouchMode(false);
		// setText fires mTextWatcher, so discountMoney and the discount line update for the preset
		// amount.
		et_recharge_money.setText(string);
		et_recharge_money.setSelection(et_recharge_money.getText().length());
	}

}
