/*
 * Shows one coupon card's details, fetched by the id in the "bundle_key_coupon_id" extra. onCreate
 * finds the views, hides the films row and, when online, shows the loading dialog and starts
 * ServiceClient.getCouponCardById. The reply comes back to handler as SUCCESS_COUPON. handler
 * keeps the response in couponCardById, fills the texts and reveals the films row only when the
 * film list is non-empty, so the row's click handler, which reads that field, can only be reached
 * after a reply that has films.
 */
package cinema.cn.vcfilm.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.service.NetConnectionService;
import cinema.cn.vcfilm.service.ServiceClient;
import cinema.cn.vcfilm.utils.LoadingDialog;
import cinema.cn.vcfilm.utils.StringUtil;
import cinema.cn.vcfilm.utils.ToastUtil;

import ixravia.cn.vcfilm.base.bean.couponcardbyid.Coupon;
import ixravia.cn.vcfilm.base.bean.couponcardbyid.CouponCardById;

/**
 * 优惠券详情（getCouponCardById）：面值、有效期、使用规则和适用影片，点影片一栏进入影片列表（MoreFilmActivity）。
 */
public class CouponInfoActivity extends BaseActivity {

	/**
	 * Request code passed to ServiceClient and matched against msg.what in handler.
	 */
	private final int SUCCESS_COUPON = 10001;

	private Context context;

	private TextView tv_name, tv_money, tv_time, tv_rule, tv_more;
	private RelativeLayout rl_more;
	private LoadingDialog loadingDialog;

	/**
	 * Last reply, kept so the films-row click can hand its film list to the film list screen.
	 */
	private CouponCardById couponCardById;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.discount_detail_activity);
		setTitleText("优惠券详情");
		setBgColor(getResources().getColor(R.color.cinema_info_gray_bg));
		context = this;
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_money = (TextView) findViewById(R.id.tv_money);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_rule = (TextView) findViewById(R.id.tv_rule);
		tv_more = (TextView) findViewById(R.id.tv_more);
		rl_more = (RelativeLayout) findViewById(R.id.rl_more);
		// Hidden until a reply lists at least one film.
		rl_more.setVisibility(View.GONE);
		rl_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToActivity.goToMoreFilmsActivity(context, false, couponCardById.getFilms());
			}
		});
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
		// Offline, no request is made and the dialog never shows, so the page keeps its layout
		// text after the toast.
		if (NetConnectionService.isNetConnected(context)) {
			loadingDialog.show();
			ServiceClient.getCouponCardById(handler, SUCCESS_COUPON, getIntent().getStringExtra("bundle_key_coupon_id"));
		} else {
			ToastUtil.showMessage(context, getResources().getString(R.string.msg_no_network));
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS_COUPON:
				// Dismissed before any check, so the dialog closes on a null reply, an error and a
				// success alike.
				loadingDialog.dismiss();
				couponCardById = (CouponCardById) msg.obj;
				if (couponCardById == null) {
					ToastUtil.showMessage(context, context.getString(R.string.fail));
				} else if (Contant.ResStatus.OK.equals(couponCardById.getStatus()) && couponCardById.getCoupon() != null) {
					Coupon coupon = couponCardById.getCoupon();
					tv_name.setText(StringUtil.checkNull(coupon.getCouponName()));
					tv_money.setText(StringUtil.checkNull(coupon.getValue()) + "元");
					tv_time.setText("有效期：" + StringUtil.checkNull(coupon.getStartTime()) + " 至 "
							+ StringUtil.checkNull(coupon.getEndTime()));
					tv_rule.setText("使用规则：" + StringUtil.checkNull(coupon.getRule()));
					// Example: three films with the first named X give "适用影片：X等3部".
					if (couponCardById.getFilms() != null && !couponCardById.getFilms().isEmpty()) {
						tv_more.setText("适用影片：" + couponCardById.getFilms().get(0).getChname() + "等"
								+ couponCardById.getFilms().size() + "部");
						rl_more.setVisibility(View.VISIBLE);
					}
				} else {
					ToastUtil.showMessage(context, couponCardById.getMeg());
				}
				break;
			default:
				break;
			}
		};
	};
}
