/*
 * Works through my discounts as the logged-in member. Exchanging a code adds a red package,
 * binding a card with its password adds a coupon, and each list leads to a detail screen and on to
 * cinemas or films. Rejected input shows the server's message as a toast. Lists are read through
 * rows, which waits for the expected count and lays the list out so that getChildAt returns the
 * row views that clickRow and text use.
 */
package cinema.cn.vcfilm.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.model.CinemaLists;
import cinema.cn.vcfilm.ui.activity.CouponInfoActivity;
import cinema.cn.vcfilm.ui.activity.MoreCinemasActivity;
import cinema.cn.vcfilm.ui.activity.MoreFilmActivity;
import cinema.cn.vcfilm.ui.activity.MovieInfoActivity;
import cinema.cn.vcfilm.ui.activity.MyDiscountActivity;
import cinema.cn.vcfilm.ui.activity.PlanActivity;
import cinema.cn.vcfilm.ui.activity.RedPackageDetailActivity;
import ixravia.cn.vcfilm.base.bean.couponcardbyid.CouponFilm;

/** Jobs 4 to 6: my discounts (exchange, bind), a red package and its cinemas, a coupon and its films. */
public class DiscountTest extends OrdersSupport {

	/**
	 * With a null extra the screen opens showing the red-package section.
	 */
	private MyDiscountActivity discounts() {
		return launch(MyDiscountActivity.class, h -> ToActivity.goToMyDiscountActivity(h, false, null));
	}

	@Test
	public void exchangedCodeAndBoundCardAppearWrongOnesToastTheServersMessage() {
		MyDiscountActivity a = discounts();
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_red).getVisibility());
		assertEquals("新人红包", text(rows(a, R.id.lv_red, 1).getChildAt(0), R.id.tv_title));// 702 已使用，不列出
		assertEquals("2D通兑券", text(rows(a, R.id.lv_coupon, 1).getChildAt(0), R.id.tv_title));

		// An empty code gets a prompt for one, and a wrong code shows the server's refusal.
		clickToast(a, R.id.btn_exchange, "请输入兑换码");
		((EditText) a.findViewById(R.id.et_voucher_code)).setText("NOPE");
		clickToast(a, R.id.btn_exchange, "兑换码无效或已被使用");
		((EditText) a.findViewById(R.id.et_voucher_code)).setText("HB2024");
		clickToast(a, R.id.btn_exchange, "兑换成功");
		// The exchanged package is added as the second row, worth 8 yuan.
		assertEquals("8元", text(rows(a, R.id.lv_red, 2).getChildAt(1), R.id.tv_right));

		a.findViewById(R.id.tv_tab_coupon).performClick();
		assertEquals(View.GONE, a.findViewById(R.id.ll_red).getVisibility());
		((EditText) a.findViewById(R.id.et_coupon_card)).setText("CP100200");
		((EditText) a.findViewById(R.id.et_coupon_password)).setText("1234");
		// Binding uses both the card number and the password; a wrong password is refused, and the
		// right one appends the coupon as the second row.
		clickToast(a, R.id.btn_bind, "券号或密码错误");
		((EditText) a.findViewById(R.id.et_coupon_password)).setText("8888");
		clickToast(a, R.id.btn_bind, "绑定成功");
		assertEquals("星河远航专享券", text(rows(a, R.id.lv_coupon, 2).getChildAt(1), R.id.tv_title));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void redPackageShowsItsRulesAndCinemasWithDistances() {
		MyDiscountActivity a = discounts();
		clickRow(rows(a, R.id.lv_red, 1), 0);
		// The intent from the row tap is started by hand to reach the detail screen.
		RedPackageDetailActivity red = start(RedPackageDetailActivity.class, next(a));
		assertEquals("新人红包", text(red, R.id.tv_name));
		assertEquals("使用规则：单笔订单可用一个，不找零", text(red, R.id.tv_rule));
		// The summary names the first cinema and the total of 2.
		waitFor("cinemas", () -> text(red, R.id.tv_more).equals("适用影院：示例影院等2家"));
		red.findViewById(R.id.rl_more).performClick();
		Intent more = next(red);
		assertEquals("38.9140", more.getStringExtra("bundle_key_latitude"));// 当前影院 2545 的坐标
		assertEquals(2, ((List<CinemaLists>) more.getSerializableExtra("bundle_key_cinemaid")).size());

		MoreCinemasActivity cinemas = start(MoreCinemasActivity.class, more);
		ListView lv = rows(cinemas, R.id.lv_list, 2);
		// The first cinema is the current one, so its distance from those coordinates is 0.0 km;
		// the second's distance is only matched to three digits before the decimal point.
		assertEquals("距离0.0km", text(lv.getChildAt(0), R.id.tv_right));
		assertEquals("示例影院沈阳店", text(lv.getChildAt(1), R.id.tv_title));
		assertTrue(text(lv.getChildAt(1), R.id.tv_right).matches("距离3\\d\\d\\.\\dkm"));
		clickRow(lv, 1);
		Intent plan = next(cinemas);
		assertEquals(PlanActivity.class.getName(), plan.getComponent().getClassName());
		// Tapping a cinema opens its showing plan with that cinema's id.
		assertEquals("2546", plan.getStringExtra("bundle_key_cinemaid"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void couponShowsItsRulesAndFilms() {
		MyDiscountActivity a = discounts();
		clickRow(rows(a, R.id.lv_coupon, 1), 0);
		Intent info = next(a);
		// The coupon row passes its id under the shared bundle key.
		assertEquals("801", info.getStringExtra(Contant.BundleKey.BUNDLE_KEY_COUPON_ID));
		CouponInfoActivity coupon = start(CouponInfoActivity.class, info);
		waitFor("coupon", () -> text(coupon, R.id.tv_name).equals("2D通兑券"));
		assertEquals("30元", text(coupon, R.id.tv_money));
		assertEquals("使用规则：限2D影片使用", text(coupon, R.id.tv_rule));
		// Like the red package, the summary names one film and the count of 5.
		assertEquals("适用影片：星河远航等5部", text(coupon, R.id.tv_more));
		coupon.findViewById(R.id.rl_more).performClick();
		Intent more = next(coupon);
		assertEquals(5, ((List<CouponFilm>) more.getSerializableExtra("bundle_key_filminfo")).size());

		MoreFilmActivity films = start(MoreFilmActivity.class, more);
		ListView lv = rows(films, R.id.lv_list, 5);
		assertEquals("海港旧事", text(lv.getChildAt(1), R.id.tv_title));
		clickRow(lv, 1);
		Intent film = next(films);
		assertEquals(MovieInfoActivity.class.getName(), film.getComponent().getClassName());
		// The second film in the list carries id 1002 to the film details.
		assertEquals("1002", film.getStringExtra("bundle_key_filmid"));
	}

	@Test
	public void unknownCouponToastsTheServersMessage() {
		CouponInfoActivity coupon = launch(CouponInfoActivity.class, h -> ToActivity.goToCouponInfoActivity(h, false, "999"));
		waitFor("toast", () -> "优惠券不存在".equals(ShadowToast.getTextOfLatestToast()));
		// When no coupon is found, the more-films row stays hidden.
		assertEquals(View.GONE, coupon.findViewById(R.id.rl_more).getVisibility());
	}
}
