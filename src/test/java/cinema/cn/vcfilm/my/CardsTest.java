/*
 * Checks the grade benefit pages, claiming a cinema's member card and then viewing it, and the
 * list of a member's cards. Two helpers flatten views into strings, one line per TextView joined
 * with '|' and one character per pager dot, so a whole grade page is compared in one assertion.
 * Each test logs in or registers first, then launches its screen through ToActivity.
 */
package cinema.cn.vcfilm.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.model.MSetPayPassword;
import cinema.cn.vcfilm.ui.activity.MyOnlineCardActivity;
import cinema.cn.vcfilm.ui.activity.MyVIPCardsActivity;
import cinema.cn.vcfilm.ui.activity.UserAccountActivity;
import cinema.cn.vcfilm.ui.activity.OnLineCardGradeNewActivity;
import cinema.cn.vcfilm.ui.activity.ReceiveVIPCardActivity;
import cinema.cn.vcfilm.ui.activity.SetPayPasswordActivity;

/** Jobs 4, 5 and 6: grade benefits, claiming a member card, my online card and my cards. */
public class CardsTest extends MySupport {

	/**
	 * Every child must be a TextView. Each trimmed text is followed by '|', so two lines a and b
	 * give a|b| and an empty layout gives the empty string.
	 */
	private static String lines(OnLineCardGradeNewActivity a, int id) {
		LinearLayout l = (LinearLayout) a.findViewById(id);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < l.getChildCount(); i++) sb.append(((TextView) l.getChildAt(i)).getText().toString().trim()).append('|');
		return sb.toString();
	}

	/** The dots under the pager, "o" for the selected one. */
	private static String dots(OnLineCardGradeNewActivity a) {
		LinearLayout l = (LinearLayout) a.findViewById(R.id.ll_viewpager_circle);
		String dots = "";
		for (int i = 0; i < l.getChildCount(); i++) {
			// A dot is selected when its drawable was made from ic_focus_select; three pages shown
			// on page 1 give .o.
			dots += shadowOf(((ImageView) l.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.ic_focus_select ? "o" : ".";
		}
		return dots;
	}

	@Test
	public void gradePagesShowDiscountAndDotsFollow() {
		login(WANG);
		OnLineCardGradeNewActivity g = launch(OnLineCardGradeNewActivity.class, a -> ToActivity.goToOnLineCardGradeActivity(a, false));
		// Three dots means all three grades have loaded. Page 0 is the highest grade, so its
		// level-up line says there is none above it.
		waitFor("grades", () -> dots(g).length() == 3);
		assertEquals("钻石卡|累计消费满30次|", lines(g, R.id.ll_get_type));
		assertEquals("购票8折|", lines(g, R.id.ll_grade_discount));
		assertEquals("当前已为最高等级|", lines(g, R.id.ll_grade_level_up));
		assertEquals("o..", dots(g));
		((ViewPager) g.findViewById(R.id.viewPager)).setCurrentItem(1);
		assertEquals("金卡|累计消费满1000元|", lines(g, R.id.ll_get_type));
		assertEquals("累计充值满2000元|", lines(g, R.id.ll_grade_rule));
		assertEquals("钻石卡|累计消费满30次|", lines(g, R.id.ll_grade_level_up));
		assertEquals(".o.", dots(g));
		((ViewPager) g.findViewById(R.id.viewPager)).setCurrentItem(2);
		assertEquals("金卡|累计消费满1000元|", lines(g, R.id.ll_grade_level_up));
		assertEquals("..o", dots(g));
		Contant.CinemaInfo.cinemaId = "2546";// 没有等级的影院
		OnLineCardGradeNewActivity none = launch(OnLineCardGradeNewActivity.class, a -> ToActivity.goToOnLineCardGradeActivity(a, false));
		// No dots ever appear for this cinema, so the test waits for the latest dialog to close
		// and then expects an empty dot row.
		waitFor("the reply", () -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("", dots(none));
	}

	@Test
	public void claimCardThenMyOnlineCard() {
		newMember();
		ReceiveVIPCardActivity r = launch(ReceiveVIPCardActivity.class, a -> ToActivity.goToReceiveVIPCardActivity(a, false, "示例影院", "2545"));
		// The card image loads asynchronously; a BitmapDrawable background shows it has arrived.
		waitFor("card image", () -> r.findViewById(R.id.iv_card).getBackground() instanceof BitmapDrawable);
		clickToast(r, R.id.btn_apply, "领取成功");
		// A successful claim makes the member a VIP and shows a dialog naming the cinema passed
		// in. Its button starts MyOnlineCardActivity for that cinema id and finishes the claim
		// screen.
		assertTrue(Contant.LoginInfo.isVIP);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("    恭喜您，成功领取了示例影院影院会员卡，将以线上会员价购票", ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
		dialog.findViewById(R.id.btn_know).performClick();
		Intent toCard = next(r);
		assertEquals("2545", toCard.getStringExtra("bundle_key_cinemaid"));
		assertTrue(r.isFinishing());
		MyOnlineCardActivity card = start(MyOnlineCardActivity.class, toCard);
		waitFor("card", () -> text(card, R.id.tv_grade_name).equals("会员等级：普卡"));
		assertEquals("余额：￥0.00", text(card, R.id.tv_balance));
		// The new member has no pay password, so recharge first leads to setting one, from
		// MY_ONLINE_CARD.
		Intent set = opens(card, R.id.btn_recharge, SetPayPasswordActivity.class);
		assertEquals(Contant.SetPayPWFrom.MY_ONLINE_CARD, ((MSetPayPassword) set.getSerializableExtra("bundle_key_mset_pay_password")).getFrom());
		clickToast(r, R.id.btn_apply, "您已领取过该影院的会员卡");// 再领：服务器拒绝
	}

	@Test
	public void myCardsFromTheAccountExpandOnTap() {
		login(WANG);
		UserAccountActivity account = launch(UserAccountActivity.class, a -> ToActivity.goToUserAccountActivity(a, false));
		MyVIPCardsActivity cards = start(MyVIPCardsActivity.class, opens(account, R.id.tv_vip_cards, MyVIPCardsActivity.class));
		ListView list = (ListView) cards.findViewById(R.id.lv_cards);
		// The list has no adapter until the cards arrive.
		waitFor("cards", () -> list.getAdapter() != null);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("示例影院", ((TextView) row.findViewById(R.id.tv_cinema_name_title)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.layout_my_card_open).getVisibility());
		// Tapping a row's title expands it, and a fresh getView shows it still expanded, so the
		// open state is kept by the adapter and not just by the row view.
		row.findViewById(R.id.layout_my_card_title).performClick();
		assertEquals(View.VISIBLE, row.findViewById(R.id.layout_my_card_open).getVisibility());
		assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.layout_my_card_open).getVisibility());
	}
}
