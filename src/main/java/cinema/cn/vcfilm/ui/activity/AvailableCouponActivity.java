/*
 * Lets the member pick coupons for one showing and hands the choice back to the caller as an
 * activity result. onCreate reads the film, cinema, seat count and a MAvailableCoupon from the
 * launching intent, then loadData asks ServiceClient for the member's usable cards. The reply
 * arrives on handler, which fills coupons and calls initData to build a multiple-choice list with
 * earlier picks pre-checked. The click listener caps checked rows at seatCount. returnChoice
 * writes the checked ids, names and summed value into that same MAvailableCoupon and finishes with
 * RESULT_OK.
 */
package cinema.cn.vcfilm.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.MyApplication;
import cinema.cn.vcfilm.model.MAvailableCoupon;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.MathUtil;
import cinema.cn.vcfilm.utils.StringUtil;
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.effectivecard.Coupon;
import ixravia.cn.vcfilm.base.bean.effectivecard.EffectiveCard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 本场可用的优惠券：一张优惠券抵一张票，最多选座位数张，选好后返回支付页
 */
public class AvailableCouponActivity extends BaseActivity {

	/**
	 * Message what value that tags the card query reply, so handler can tell it apart from other
	 * messages.
	 */
	private final int SUCCESS = 10001;

	private Context context;
	private LoadingDialog loadingDialog;
	private ListView lv_coupon;
	private Button btn_sure;

	private String filmId, cinemaId;
	private int seatCount;
	private MAvailableCoupon mAvailableCoupon;
	private List<Coupon> coupons = new ArrayList<Coupon>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.available_coupon_activity);
		setTitleText("可用优惠券");
		context = this;

		Bundle bundle = getIntent().getExtras();
		filmId = bundle.getString("bundle_key_filmid");
		cinemaId = bundle.getString("bundle_key_cinemaid");
		seatCount = bundle.getInt("bundle_key_seatcount");
		mAvailableCoupon = (MAvailableCoupon) bundle.getSerializable("bundle_key_mavailable_coupon");

		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		lv_coupon = (ListView) findViewById(R.id.lv_coupon);
		btn_sure = (Button) findViewById(R.id.btn_sure);
		lv_coupon.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		lv_coupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list has already toggled the row when this runs, so a new check that pushes
				// the count past seatCount is undone. With seatCount 2 and two rows checked, a
				// third check makes the count 3, and that row is unchecked again.
				if (lv_coupon.isItemChecked(position) && lv_coupon.getCheckedItemCount() > seatCount) {
					lv_coupon.setItemChecked(position, false);
					ToastUtil.showMessage(context, "最多可选" + seatCount + "张优惠券");
				}
			}
		});
		btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				returnChoice();
			}
		});
		loadData();
	}

	private void loadData() {
		if (NetConnectionService.isNetConnected(context)) {
			loadingDialog.show();
			ServiceClient.getEffectiveCard(handler, SUCCESS, MyApplication.getMemberId(), filmId, cinemaId,
					mAvailableCoupon.getPlayTime());
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}

	private void initData() {
		List<String> items = new ArrayList<String>();
		for (Coupon coupon : coupons) {
			items.add(StringUtil.checkNull(coupon.getCouponName()) + "  抵" + StringUtil.checkNull(coupon.getValue()) + "元  有效期至"
					+ StringUtil.checkNull(coupon.getEndTime()));
		}
		lv_coupon.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_multiple_choice, items));
		// 已选的优惠券保持选中
		List<String> chosen = Arrays.asList(StringUtil.checkNull(mAvailableCoupon.getCardIds()).split(","));
		for (int i = 0; i < coupons.size(); i++) {
			lv_coupon.setItemChecked(i, chosen.contains(coupons.get(i).getCardId()));
		}
		// The adapter is set even for an empty list, so the page shows an empty list and then this
		// toast.
		if (coupons.size() == 0) {
			ToastUtil.showMessage(context, "暂无可用优惠券");
		}
	}

	/**
	 * 把选中的优惠券返回给支付页
	 */
	private void returnChoice() {
		// Only positions below coupons.size() are read, so the checked state lines up with the
		// coupons list that the adapter was built from.
		StringBuilder ids = new StringBuilder(), names = new StringBuilder();
		double money = 0;
		SparseBooleanArray checked = lv_coupon.getCheckedItemPositions();
		for (int i = 0; i < coupons.size(); i++) {
			if (checked != null && checked.get(i)) {
				Coupon coupon = coupons.get(i);
				// Ids and names are joined without a leading comma: cards A and B give "A,B", the
				// form that initData splits again.
				ids.append(ids.length() == 0 ? "" : ",").append(coupon.getCardId());
				names.append(names.length() == 0 ? "" : ",").append(coupon.getCouponName());
				// A value that Double.valueOf cannot parse, or a null one, is logged and adds
				// nothing to money, but the card still appears in ids and names.
				try {
					money += Double.valueOf(coupon.getValue());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		mAvailableCoupon.setCardIds(ids.toString());
		mAvailableCoupon.setCouponNames(names.toString());
		// With nothing checked, money is an empty string rather than a formatted zero. Otherwise,
		// values 10 and 5.5 sum to 15.5 and go through double2TwoDecimal.
		mAvailableCoupon.setMoney(ids.length() == 0 ? "" : MathUtil.double2TwoDecimal(money));
		Intent intent = new Intent();
		// The result goes back under the key the object came in with, so the caller reads it with
		// that same key.
		intent.putExtra("bundle_key_mavailable_coupon", mAvailableCoupon);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * The handler is built while the activity is constructed on the UI thread, so replies are
	 * handled on that thread and may touch views and the dialog.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				loadingDialog.dismiss();
				// A null reply means the request failed, and only a generic failure toast is
				// shown.
				EffectiveCard effectiveCard = (EffectiveCard) msg.obj;
				if (effectiveCard == null) {
					ToastUtil.showMessage(context, getString(R.string.fail));
				} else if (Contant.ResStatus.OK.equals(effectiveCard.getStatus())) {
					// A null coupon list keeps the current, initially empty, list, so initData
					// still runs and shows the empty-list toast.
					if (effectiveCard.getCoupons() != null) {
						coupons = effectiveCard.getCoupons();
					}
					initData();
				} else {
					ToastUtil.showMessage(context, effectiveCard.getMeg());
				}
				break;
			default:
				break;
			}
		}
	};
}
