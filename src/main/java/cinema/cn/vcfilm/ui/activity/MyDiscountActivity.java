/*
 * Runs the member's discount screen as two panels toggled by showTab. onCreate opens the panel
 * chosen by the MyDiscount extra and starts both list loads at once, without the loading dialog.
 * All four requests reply to one handler, which tells them apart by msg.what. The red-packet and
 * coupon replies replace redList or couponList and rebuild that ListView's rows in the same order,
 * so item clicks can index the kept list. Exchange and bind show the dialog and toast the server's
 * message; on success they clear their inputs and reload only the matching list.
 */
package cinema.cn.vcfilm.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.MyApplication;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.model.MyDiscount;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.StringUtil;
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.bindcouponcard.BindCouponCard;
import ixravia.cn.vcfilm.base.bean.codexchange.CodeExchange;
import ixravia.cn.vcfilm.base.bean.couponcards.CouponCard;
import ixravia.cn.vcfilm.base.bean.couponcards.CouponCards;
import ixravia.cn.vcfilm.base.bean.redpackages.Reds;
import ixravia.cn.vcfilm.base.bean.unuseredpackages.UnUseRedPackages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的优惠：未使用的红包（getUnUseRedPackages）和优惠券（getCouponCards）两页；
 * 红包页可输入兑换码兑换（getCodeExchange），优惠券页可用券号和密码绑定（getBindCouponCard）。
 * 点红包看红包详情，点优惠券看优惠券详情。
 */
public class MyDiscountActivity extends BaseActivity {

	/**
	 * Request codes; each must be distinct because the single handler switches on them.
	 */
	private final int SUCCESS_RED = 10001, SUCCESS_COUPON = 10002, SUCCESS_EXCHANGE = 10003, SUCCESS_BIND = 10004;

	private Context context;

	private TextView tv_tab_red, tv_tab_coupon;
	private LinearLayout ll_red, ll_coupon;
	private EditText et_voucher_code, et_coupon_card, et_coupon_password;
	private ListView lv_red, lv_coupon;
	private LoadingDialog loadingDialog;

	/**
	 * Set only by an OK reply with data; item clicks read these, and a list can only have rows
	 * after that assignment.
	 */
	private List<Reds> redList;
	private List<CouponCard> couponList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.my_discount_activity);
		setTitleText("我的优惠");
		setBgColor(getResources().getColor(R.color.cinema_info_gray_bg));
		context = this;
		initView();
		MyDiscount myDiscount = (MyDiscount) getIntent().getSerializableExtra("bundle_key_my_discount");
		// With no extra the red-packet panel opens; DealCouponActivity passes index 1 for coupons.
		showTab(myDiscount == null ? 0 : myDiscount.getIndex());
		// Offline, isNetConnected shows its toast once for each of these two calls.
		getRedPackages();
		getCouponCards();
	}

	private void initView() {
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		tv_tab_red = (TextView) findViewById(R.id.tv_tab_red);
		tv_tab_coupon = (TextView) findViewById(R.id.tv_tab_coupon);
		ll_red = (LinearLayout) findViewById(R.id.ll_red);
		ll_coupon = (LinearLayout) findViewById(R.id.ll_coupon);
		et_voucher_code = (EditText) findViewById(R.id.et_voucher_code);
		et_coupon_card = (EditText) findViewById(R.id.et_coupon_card);
		et_coupon_password = (EditText) findViewById(R.id.et_coupon_password);
		lv_red = (ListView) findViewById(R.id.lv_red);
		lv_coupon = (ListView) findViewById(R.id.lv_coupon);
		Button btn_exchange = (Button) findViewById(R.id.btn_exchange);
		Button btn_bind = (Button) findViewById(R.id.btn_bind);
		// One MyClick per view; it keeps no state, so only the switch on the view id matters.
		View[] views = { tv_tab_red, tv_tab_coupon, btn_exchange, btn_bind };
		for (View view : views) {
			view.setOnClickListener(new MyClick());
		}
		lv_red.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ToActivity.goToRedPackageDetailActivity(context, false, redList.get(position));
			}
		});
		lv_coupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ToActivity.goToCouponInfoActivity(context, false, couponList.get(position).getCardId());
			}
		});
	}

	/**
	 * 0 红包页，1 优惠券页
	 */
	private void showTab(int index) {
		// Any index other than 0 is treated as the coupon panel.
		ll_red.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
		ll_coupon.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
		int selected = getResources().getColor(R.color.main_menu_text_selected_red);
		int normal = getResources().getColor(R.color.cinema_info_text_dark);
		tv_tab_red.setTextColor(index == 0 ? selected : normal);
		tv_tab_coupon.setTextColor(index == 0 ? normal : selected);
	}

	private class MyClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_tab_red:
				showTab(0);
				break;
			case R.id.tv_tab_coupon:
				showTab(1);
				break;
			case R.id.btn_exchange:
				// Trimmed so a code made only of spaces counts as empty.
				String code = et_voucher_code.getText().toString().trim();
				if (StringUtil.isEmpty(code)) {
					ToastUtil.showMessage(context, "请输入兑换码");
				} else if (isNetConnected()) {
					loadingDialog.show();
					ServiceClient.getCodeExchange(handler, SUCCESS_EXCHANGE, MyApplication.getMemberId(), code);
				}
				break;
			case R.id.btn_bind:
				String card = et_coupon_card.getText().toString().trim();
				String password = et_coupon_password.getText().toString().trim();
				if (StringUtil.isEmpty(card)) {
					ToastUtil.showMessage(context, "请输入券号");
				} else if (StringUtil.isEmpty(password)) {
					ToastUtil.showMessage(context, "请输入密码");
				} else if (isNetConnected()) {
					loadingDialog.show();
					ServiceClient.bindCouponCard(handler, SUCCESS_BIND, MyApplication.getMemberId(), card, password);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Shows the no-network toast and returns false in one step, so callers only need to skip their
	 * request.
	 */
	private boolean isNetConnected() {
		if (!NetConnectionService.isNetConnected(context)) {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
			return false;
		}
		return true;
	}

	private void getRedPackages() {
		if (isNetConnected()) {
			ServiceClient.getUnUseRedPackages(handler, SUCCESS_RED, MyApplication.getMemberId(), "0", null);
		}
	}

	private void getCouponCards() {
		if (isNetConnected()) {
			ServiceClient.getCouponCards(handler, SUCCESS_COUPON, MyApplication.getMemberId());
		}
	}

	/**
	 * 一行：名称、有效期、金额
	 */
	private Map<String, String> row(String name, String endTime, String money) {
		// Example: name "A", money "20" and end time E give name "A", time "有效期至E" and money
		// "20元"; null fields pass through StringUtil.checkNull.
		Map<String, String> map = new HashMap<String, String>();
		map.put("name", StringUtil.checkNull(name));
		map.put("time", "有效期至" + StringUtil.checkNull(endTime));
		map.put("money", StringUtil.checkNull(money) + "元");
		return map;
	}

	/**
	 * The keys map in order to tv_title, tv_content and tv_right, so name, validity and money land
	 * in those views.
	 */
	private SimpleAdapter listAdapter(List<Map<String, String>> rows) {
		return new SimpleAdapter(context, rows, R.layout.my_list_item, new String[] { "name", "time", "money" },
				new int[] { R.id.tv_title, R.id.tv_content, R.id.tv_right });
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS_RED:
				// No dialog is dismissed here because the list loads never showed one.
				UnUseRedPackages unUseRedPackages = (UnUseRedPackages) msg.obj;
				// Any failure, whether a null reply, a non-OK status or null data, is silent and
				// leaves the panel's old rows and list in place.
				if (unUseRedPackages != null && Contant.ResStatus.OK.equals(unUseRedPackages.getStatus())
						&& unUseRedPackages.getData() != null) {
					redList = unUseRedPackages.getData();
					List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
					for (Reds reds : redList) {
						rows.add(row(reds.getRedName(), reds.getEndTime(), reds.getMoney()));
					}
					lv_red.setAdapter(listAdapter(rows));
				}
				break;
			case SUCCESS_COUPON:
				CouponCards couponCards = (CouponCards) msg.obj;
				if (couponCards != null && Contant.ResStatus.OK.equals(couponCards.getStatus()) && couponCards.getData() != null) {
					couponList = couponCards.getData();
					List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
					for (CouponCard couponCard : couponList) {
						// 已使用、已过期的在名称后注明
						String state = "1".equals(couponCard.getUseStatus()) ? "（已使用）"
								: "2".equals(couponCard.getUseStatus()) ? "（已过期）" : "";
						rows.add(row(couponCard.getCouponName() + state, couponCard.getEndTime(), couponCard.getValue()));
					}
					lv_coupon.setAdapter(listAdapter(rows));
				}
				break;
			case SUCCESS_EXCHANGE:
				loadingDialog.dismiss();
				CodeExchange codeExchange = (CodeExchange) msg.obj;
				if (codeExchange == null) {
					ToastUtil.showMessage(context, context.getString(R.string.fail));
				} else {
					// The server message is shown whether or not the exchange succeeded.
					ToastUtil.showMessage(context, codeExchange.getMeg());
					if (Contant.ResStatus.OK.equals(codeExchange.getStatus())) {
						et_voucher_code.setText("");
						// Only the red-packet list is reloaded, since that is the list an exchange
						// changes.
						getRedPackages();
					}
				}
				break;
			case SUCCESS_BIND:
				loadingDialog.dismiss();
				BindCouponCard bindCouponCard = (BindCouponCard) msg.obj;
				if (bindCouponCard == null) {
					ToastUtil.showMessage(context, context.getString(R.string.fail));
				} else {
					ToastUtil.showMessage(context, bindCouponCard.getMeg());
					if (Contant.ResStatus.OK.equals(bindCouponCard.getStatus())) {
						et_coupon_card.setText("");
						et_coupon_password.setText("");
						// Only the coupon list is reloaded, since that is the list a bind changes.
						getCouponCards();
					}
				}
				break;
			default:
				break;
			}
		};
	};
}
