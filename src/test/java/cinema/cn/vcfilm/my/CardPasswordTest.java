/*
 * Covers the pay password, binding a physical cinema card, and recharging it, by typing into
 * fields and checking the toast each click raises. Steps within a test build on each other: the
 * password set first is the old one the change must supply, and a card is unbound before another
 * is bound. Effects on the server are checked by logging in again or by reading the member fields
 * held in Contant.LoginInfo.
 */
package cinema.cn.vcfilm.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.model.MSetPayPassword;
import cinema.cn.vcfilm.ui.activity.CinemaCardActivity;
import cinema.cn.vcfilm.ui.activity.ModifyPayPasswordActivity;
import cinema.cn.vcfilm.ui.activity.OffLineCardRechargeActivity;
import cinema.cn.vcfilm.ui.activity.SetPayPasswordActivity;
import cinema.cn.vcfilm.ui.activity.UserAccountActivity;

/** Jobs 10, 11 and 12: the pay password, the physical cinema card and its recharge. */
public class CardPasswordTest extends MySupport {

	@Test
	public void payPasswordSetFromTheAccountWithCodeThenChanged() {
		// A new member has no pay password, so the account's pay password entry leads to setting
		// one, from MY_ACCOUNT_SET.
		String mobile = newMember();
		assertFalse(Contant.LoginInfo.member.isBalancePassword());
		UserAccountActivity account = launch(UserAccountActivity.class, a -> ToActivity.goToUserAccountActivity(a, false));
		Intent toSet = opens(account, R.id.tv_pay_password, SetPayPasswordActivity.class);
		assertEquals(Contant.SetPayPWFrom.MY_ACCOUNT_SET, ((MSetPayPassword) toSet.getSerializableExtra("bundle_key_mset_pay_password")).getFrom());
		SetPayPasswordActivity set = start(SetPayPasswordActivity.class, toSet);
		assertEquals("设置支付密码", text(set, R.id.title));
		clickToast(set, R.id.btn_send_code, "验证码已发送");
		// The clicks meet the checks in a fixed order, one fixed each time: missing code, then
		// mismatched passwords, then a wrong code, then the code the server issued.
		type(set, R.id.et_password, "246810");
		type(set, R.id.et_password_again, "246811");
		clickToast(set, R.id.btn_sure, "请输入验证码和支付密码");
		type(set, R.id.et_code, "000000");
		clickToast(set, R.id.btn_sure, "两次输入的支付密码不一致");
		type(set, R.id.et_password_again, "246810");
		clickToast(set, R.id.btn_sure, "验证码错误或已过期");
		// server.smsCode reads the code the server issued to this mobile after btn_send_code.
		type(set, R.id.et_code, server.smsCode(mobile));
		clickToast(set, R.id.btn_sure, "支付密码设置成功");
		assertTrue(set.isFinishing() && Contant.LoginInfo.member.isBalancePassword());
		// Logging in again reloads the member from the server, so the flag shows the password was
		// stored there.
		login(mobile);
		assertTrue("the server counts it too", Contant.LoginInfo.member.isBalancePassword());

		// With a pay password now set, the same entry opens the change screen instead; 246810, set
		// above, is the old password it accepts.
		ModifyPayPasswordActivity m = start(ModifyPayPasswordActivity.class, opens(account, R.id.tv_pay_password, ModifyPayPasswordActivity.class));
		type(m, R.id.et_old_password, "123456");
		type(m, R.id.et_new_password, "135790");
		type(m, R.id.et_new_password_again, "135790");
		clickToast(m, R.id.btn_sure, "原支付密码错误");
		type(m, R.id.et_old_password, "246810");
		clickToast(m, R.id.btn_sure, "支付密码修改成功");
		assertTrue(m.isFinishing());
		// The forgot link reuses the set screen, this time with the recovery title.
		SetPayPasswordActivity find = start(SetPayPasswordActivity.class, opens(m, R.id.tv_forget, SetPayPasswordActivity.class));
		assertEquals("找回支付密码", text(find, R.id.title));
	}

	@Test
	public void cinemaCardUnboundThenBoundByNumberAndPassword() {
		login(WANG);
		CinemaCardActivity c = launch(CinemaCardActivity.class, a -> ToActivity.goToCinemaCardActivity(a, false));
		// WANG starts with card 8800001 bound and 300.00 on it; the recharge entry passes that
		// balance as bundle_key_unit_price.
		waitFor("bound card", () -> text(c, R.id.tv_card_num).equals("卡号：8800001"));
		assertEquals("影城储值卡", text(c, R.id.tv_card_name));
		assertEquals("余额：￥300.00", text(c, R.id.tv_card_balance));
		assertEquals("300.00", opens(c, R.id.btn_recharge, OffLineCardRechargeActivity.class).getStringExtra("bundle_key_unit_price"));
		// Unbinding sets the member's outline field to 0 and shows the bind form; a successful
		// bind sets it back to 1.
		clickToast(c, R.id.btn_unbind, "已解除绑定");
		assertEquals("0", Contant.LoginInfo.memberLogin.getOutline());
		assertEquals(View.VISIBLE, c.findViewById(R.id.ll_bind).getVisibility());
		type(c, R.id.et_card_num, "8800002");
		type(c, R.id.et_card_password, "222222");
		// Card 8800002 is accepted only with 111111; 222222 is refused.
		clickToast(c, R.id.btn_bind, "卡号或密码错误");
		type(c, R.id.et_card_password, "111111");
		clickToast(c, R.id.btn_bind, "绑定成功");
		waitFor("new card", () -> text(c, R.id.tv_card_balance).equals("余额：￥100.00"));
		assertEquals("1", Contant.LoginInfo.memberLogin.getOutline());
	}

	@Test
	public void cinemaCardRechargeIsRecordedThenAlipayAnswersUnpaid() {
		login(WANG);
		OffLineCardRechargeActivity r = launch(OffLineCardRechargeActivity.class,
				a -> ToActivity.goToOffLineCardRechargeActivity(a, false, "300.00", "影城储值卡", "8800001"));
		// The three labels are built from the name, number and balance passed to
		// goToOffLineCardRechargeActivity.
		assertEquals("影城储值卡卡号：8800001余额：￥300.00", text(r, R.id.tv_card_name) + text(r, R.id.tv_card_num) + text(r, R.id.tv_balance));
		// The amount is checked in order: empty, then zero, then 100 goes on to payment, whose
		// cancelled answer leaves the screen open.
		clickToast(r, R.id.btn_sure, "请输入充值金额");
		type(r, R.id.et_money, "0");
		clickToast(r, R.id.btn_sure, "充值金额必须大于0");
		type(r, R.id.et_money, "100");
		clickToast(r, R.id.btn_sure, "用户取消了支付");
		assertFalse(r.isFinishing());
		OffLineCardRechargeActivity other = launch(OffLineCardRechargeActivity.class,
				a -> ToActivity.goToOffLineCardRechargeActivity(a, false, "100.00", "影城储值卡", "8800002"));
		type(other, R.id.et_money, "100");
		clickToast(other, R.id.btn_sure, "请先绑定该实体卡");// 不是会员绑定的卡
	}
}
