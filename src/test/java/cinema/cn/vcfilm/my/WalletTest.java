/*
 * Drives the wallet screens as a logged-in member and checks what they show and which activity
 * each tap starts. It covers the wallet's two card panels, the recharge screen's amount checks,
 * the payment screen's reply, and the paged balance-detail and trading-record lists. Each test
 * opens its screen through ToActivity, waits with waitFor for the asynchronous replies, then
 * asserts on view text or on the started intents. The login state in Contant.LoginInfo is shared,
 * and the wallet test edits it to change where a tap leads.
 */
package cinema.cn.vcfilm.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.model.MSetPayPassword;
import cinema.cn.vcfilm.ui.activity.BalanceDetailActivity;
import cinema.cn.vcfilm.ui.activity.MyRechargeActivity;
import cinema.cn.vcfilm.ui.activity.OffLineCardRechargeActivity;
import cinema.cn.vcfilm.ui.activity.RechargeNewActivity;
import cinema.cn.vcfilm.ui.activity.RechargePayActivity;
import cinema.cn.vcfilm.ui.activity.SetPayPasswordActivity;
import cinema.cn.vcfilm.ui.activity.TradingRecordsActivity;
import cinema.cn.vcfilm.ui.xlistview.view.XListView;

/** Jobs 3, 7, 8 and 9: the wallet, the recharge amount and its payment, balance details and trading records. */
public class WalletTest extends MySupport {

	@Test
	public void walletShowsBothCardsAndLeadsOn() {
		login(WANG);
		MyRechargeActivity w = launch(MyRechargeActivity.class, a -> ToActivity.goToMyWalletActivity(a, false));
		// Card data arrives asynchronously; the balance and privilege fields are read without
		// waiting, so they must be filled together with the grade name.
		waitFor("online card", () -> text(w, R.id.tv_online_card_grade_name).equals("在线会员等级：普卡"));
		assertEquals("余额：￥200.00", text(w, R.id.tv_online_card_balance));
		assertEquals("会员特权：购票9.5折", text(w, R.id.tv_online_card_right));
		waitFor("physical card", () -> text(w, R.id.tv_cinema_card_balance).equals("余额：￥300.00"));
		assertEquals("实体会员卡等级：影城储值卡", text(w, R.id.tv_cinema_card_grade_name));
		opens(w, R.id.ll_online_card, RechargeNewActivity.class);
		// Tapping the physical card passes its payment number to the offline recharge screen.
		assertEquals("8800001", opens(w, R.id.ll_cinema_card, OffLineCardRechargeActivity.class).getStringExtra("bundle_key_paymentno"));
		opens(w, R.id.rl_recharge_record, TradingRecordsActivity.class);
		Contant.LoginInfo.member.setBalancePassword(false);// 没有支付密码的会员先去设置
		// Same tap as before, but with the member's pay-password flag cleared it now leads to the
		// pay-password screen instead of recharge.
		Intent set = opens(w, R.id.ll_online_card, SetPayPasswordActivity.class);
		// The passed MSetPayPassword records that the screen was opened from the account.
		assertEquals(Contant.SetPayPWFrom.MY_ACCOUNT_SET, ((MSetPayPassword) set.getSerializableExtra("bundle_key_mset_pay_password")).getFrom());
	}

	@Test
	public void rechargeAmountRulesAndWhereItLeads() {
		login(WANG);
		ConnectivityManager net = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo on = net.getActiveNetworkInfo();
		// Keeps the live network info, then clears it so this launch runs with no active network.
		shadowOf(net).setActiveNetworkInfo(null);
		RechargeNewActivity offline = launch(RechargeNewActivity.class, a -> ToActivity.goToRechargeActivity(a, false, null));
		offline.findViewById(R.id.btn_right).performClick();// 没有充值信息
		assertNull(next(offline));
		shadowOf(net).setActiveNetworkInfo(on);
		RechargeNewActivity r = launch(RechargeNewActivity.class, a -> ToActivity.goToRechargeActivity(a, false));
		waitFor("recharge info", () -> text(r, R.id.tv_balance).equals("￥200.00"));
		// The tip states the grade's limits: at least 50, at most 500 per recharge, and a balance
		// of at most 2000.
		assertEquals("普卡最低充值50元，一次性最多充值500，账户余额不超过2000元", text(r, R.id.tv_recharge_tip));
		r.findViewById(R.id.tv_recommend2).performClick();
		assertEquals("200", text(r, R.id.et_recharge_money));
		// A discount of 10.0 means full price, so 200 stays 200.0.
		assertEquals("200.0 (享受10.0折优惠)", text(r, R.id.tv_discount));
		r.findViewById(R.id.tv_recommend2).performClick();// 取消选中，自己输入
		assertTrue(r.findViewById(R.id.et_recharge_money).isFocusableInTouchMode());
		// Each pair is an input and the toast it must raise, and no activity may start. For
		// example, 20 is above zero and under 500 but below the 50.0 minimum.
		String[][] refused = { { "", "请输入充值金额" }, { ".", "充值金额必须大于0" }, { "0", "充值金额必须大于0" }, { "600", "单次充值金额不能超过500元" }, { "20", "最低充值金额50.0元" } };
		for (String[] c : refused) {
			type(r, R.id.et_recharge_money, c[0]);
			clickToast(r, R.id.btn_sure, c[1]);
			assertNull(next(r));
		}
		assertEquals("普卡", opens(r, R.id.btn_right, BalanceDetailActivity.class).getStringExtra("bundle_key_mMyOnlineCard"));
		type(r, R.id.et_recharge_money, "100");
		Intent pay = opens(r, R.id.btn_sure, RechargePayActivity.class);
		assertEquals("100", pay.getStringExtra("bundle_key_mrecharge"));
		// At full price the actual payment equals the amount and is passed as 100.0.
		assertEquals("100.0", pay.getStringExtra("bundle_key_my_discount"));
	}

	@Test
	public void payIsRecordedThenAlipayAnswersUnpaid() {
		login(WANG);
		RechargePayActivity pay = launch(RechargePayActivity.class, a -> ToActivity.goToRechargePayActivity(a, false, "100", "100.0"));
		assertEquals("账户余额充值100元\u00a0实际支付100.0元", text(pay, R.id.tv_pay_money_tip));
		clickToast(pay, R.id.btn_sure, "用户取消了支付");
		// The latest dialog has no result title, so no result dialog followed the cancelled
		// payment.
		assertNull("no result dialog", ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title));
		RechargePayActivity low = launch(RechargePayActivity.class, a -> ToActivity.goToRechargePayActivity(a, false, "20", "20.0"));
		// Launched directly with 20, the amount never passes through the recharge screen's checks,
		// and the refusal comes from the server.
		clickToast(low, R.id.btn_sure, "最低充值50元");// 服务器按等级拒绝
	}

	/**
	 * XListView wraps its adapter with header and footer views; counting the wrapped adapter gives
	 * only the data rows.
	 */
	private static int rows(XListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	@Test
	public void balanceDetailsAndTradingRecordsPage() {
		login(WANG);
		BalanceDetailActivity d = launch(BalanceDetailActivity.class, a -> ToActivity.goToBalanceDetailActivity(a, false, "普卡", "200.00"));
		assertEquals("普卡余额", text(d, R.id.tv_member_grade));
		TradingRecordsActivity t = launch(TradingRecordsActivity.class, a -> ToActivity.goToTradingRecordsActivity(a, false));
		XListView dl = (XListView) d.findViewById(R.id.xListView), tl = (XListView) t.findViewById(R.id.xListView);
		waitFor("records", () -> rows(dl) == 2 && rows(tl) == 1);
		// Index 1 of the outer adapter is the first data row, past the header at index 0.
		assertEquals("消费", ((TextView) tl.getAdapter().getView(1, null, tl).findViewById(R.id.tv_type)).getText().toString());
		// The outer adapter's last view is the footer, and its first child is the load-more label.
		TextView more = (TextView) ((ViewGroup) dl.getAdapter().getView(dl.getAdapter().getCount() - 1, null, dl)).getChildAt(0);
		more.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));// 已发出下一页的请求
		assertEquals("正在加载...", more.getText().toString());// 回复前再点不会重发
		// Once the reply arrives, the label returns to its see-more text.
		waitFor("the next page", () -> "查看更多".equals(more.getText().toString()));
		// Both activities are their lists' listeners, so loading more and refreshing are called on
		// them directly.
		for (XListView.IXListViewListener l : new XListView.IXListViewListener[] { d, t }) {
			l.onLoadMore();// 下一页是空的
			l.onRefresh();
		}
		// Nothing visible marks these requests as finished, so the test waits a fixed 1.5 s before
		// counting.
		long end = System.currentTimeMillis() + 1500;
		waitFor("pages", () -> System.currentTimeMillis() > end);
		// Neither count changes after the empty page and the refresh.
		assertEquals(2, rows(dl));
		assertEquals(1, rows(tl));
	}
}
