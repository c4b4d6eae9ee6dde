/*
 * Runs the member flows of UserController end to end. Each test chains replies: codes handed out
 * during a flow are read back through server.imageCode and server.smsCode and fed into the next
 * call. Every change is then confirmed by logging in or reading the record again. A step often
 * depends on state written by an earlier one, such as a new password or mobile, so the order of
 * calls inside a test must be kept.
 */
package ixravia.cn.vcfilm.base.businesscontrol;

import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;

import ixravia.cn.vcfilm.base.LibrarySupport;
import ixravia.cn.vcfilm.base.bean.applyCardAsny.ApplyCardAsny;
import ixravia.cn.vcfilm.base.bean.cancelorderbyid.CancelOrderById;
import ixravia.cn.vcfilm.base.bean.checkCardStatus.CheckCardStatus;
import ixravia.cn.vcfilm.base.bean.checkVerificationCode.CheckVerificationCode;
import ixravia.cn.vcfilm.base.bean.codexchange.CodeExchange;
import ixravia.cn.vcfilm.base.bean.feedback.Feedback;
import ixravia.cn.vcfilm.base.bean.findpassword.FindPassword;
import ixravia.cn.vcfilm.base.bean.memberCardById.MemberCardById;
import ixravia.cn.vcfilm.base.bean.memberLogin.MemberLogin;
import ixravia.cn.vcfilm.base.bean.memberOrderById.MemberOrderById;
import ixravia.cn.vcfilm.base.bean.memberaddress.MemberAddress;
import ixravia.cn.vcfilm.base.bean.modifypassword.ModifyPassword;
import ixravia.cn.vcfilm.base.bean.openLogin.OpenLogin;
import ixravia.cn.vcfilm.base.bean.payment.Payment;
import ixravia.cn.vcfilm.base.bean.redpackages.RedPackages;
import ixravia.cn.vcfilm.base.bean.register.Register;
import ixravia.cn.vcfilm.base.bean.registerAndSendCode.RegisterAndSendCode;
import ixravia.cn.vcfilm.base.bean.registerSendCode.RegisterSendCode;
import ixravia.cn.vcfilm.base.bean.unpayorderbymemberid.UnPayOrderByMemberId;
import ixravia.cn.vcfilm.base.bean.unuseredpackages.UnUseRedPackages;
import ixravia.cn.vcfilm.base.bean.updatememberaddress.UpdateMemberAddress;
import ixravia.cn.vcfilm.base.bean.updatemobile.UpdateMobile;
import ixravia.cn.vcfilm.base.bean.updatemobileone.UpdateMobileOne;
import ixravia.cn.vcfilm.base.bean.updatenickname.UpdateNickName;
import ixravia.cn.vcfilm.base.config.Constants;
import ixravia.cn.vcfilm.base.util.Md5Util;

/** Job 3: the member calls of UserController. */
public class UserControllerTest extends LibrarySupport {

	/**
	 * Opens the address with java.net.URL and reads the whole reply. Try-with-resources closes the
	 * stream even when reading throws, and any I/O error propagates to the test.
	 */
	private static byte[] fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	/**
	 * Sends the password as its Md5Util digest, the lower-case MD5 that LibraryRulesTest pins
	 * down, so callers pass plain text.
	 */
	private static MemberLogin memberLogin(String mobile, String password) {
		return call(MemberLogin.class, l -> UserController.getMemberLogin(mobile, Md5Util.generatePassword(password), "2545", "0", l));
	}

	@Test
	public void registerWithImageAndSmsCodesThenLogIn() throws Exception {
		String mobile = "13711112222";
		// The registration reply gives only a relative image path. HOST is put in front and the
		// mobile appended as a query parameter to form the image address.
		String imgUrl = Constants.HOST + call(RegisterAndSendCode.class, l -> UserController.getRegisterAndSendCode("2545", mobile, "98", l)).getImgUrl() + "?mobile=" + mobile;
		// Only the request matters here; the returned bytes are dropped before server.imageCode is
		// read.
		fetch(imgUrl);
		String imgCode = server.imageCode(mobile);
		// The image code is checked with the same type 98 as the registration call. Its outTime is
		// carried into both register calls below.
		CheckVerificationCode sent = call(CheckVerificationCode.class, l -> UserController.checkVerificationCode(imgCode, "2545", mobile, "98", l));
		assertEquals("ok", sent.getStatus());
		// The wrong SMS code "1" must be refused before the real code from server.smsCode is
		// accepted. Both outcomes use the same outTime.
		assertEquals("error", call(Register.class, l -> UserController.getRegister(mobile, "1", sent.getOutTime(), "新影迷", "abc123", "2545", "0", l)).getStatus());
		assertEquals("ok", call(Register.class, l -> UserController.getRegister(mobile, server.smsCode(mobile), sent.getOutTime(), "新影迷", "abc123", "2545", "0", l)).getStatus());

		// Logging in with the new number and abc123 confirms the account kept the nickname given
		// at registration.
		assertEquals("新影迷", memberLogin(mobile, "abc123").getMember().getNickName());
		assertEquals("true", call(RegisterSendCode.class, l -> UserController.getRegisterSendCode(mobile, "98", "2545", l)).getPassword());
		assertEquals("false", memberLogin("13900000000", "").getPassword());

		// The first open login makes a member from the QQ nickname. The second has a new token,
		// the same open id qq-1 and a null nickname, and must resolve to the same member id, so a
		// repeat login adds no member.
		OpenLogin qq = call(OpenLogin.class, l -> UserController.getOpenLogin("token", "qq-1", "QQ影迷", "qq", "7776000", "12", l));
		assertEquals("QQ影迷", qq.getMemberinfo().getNickName());
		assertEquals(qq.getMemberinfo().getId(), call(OpenLogin.class, l -> UserController.getOpenLogin("token2", "qq-1", null, "qq", null, "12", l)).getMemberinfo().getId());
	}

	@Test
	public void profilePasswordsAndMobileChange() throws Exception {
		assertEquals("ok", call(UpdateNickName.class, l -> UserController.getUpdateNickName("10001", "新昵称", "1991-01-01", "2", "50001", l)).getStatus());
		assertEquals("ok", call(ModifyPassword.class, l -> UserController.getModifyPassword("10001", "123456", "654321", "50001", l)).getStatus());
		// Member 10001 logs in under 13800000000 with the new password, and the nickname set above
		// must show in the login reply.
		MemberLogin again = memberLogin("13800000000", "654321");
		assertEquals("新昵称", again.getMember().getNickName());
		assertEquals("1", again.getOutline());

		// A mobile change takes two SMS codes. The old number's code is exchanged for updateCode,
		// and the final call needs updateCode together with the new number's code.
		call(RegisterSendCode.class, l -> UserController.getRegisterSendCode("13800000000", "2", "2545", l));
		String updateCode = call(UpdateMobileOne.class, l -> UserController.getUpdateMobileOne("13800000000", server.smsCode("13800000000"), "", l)).getUpdateCode();
		call(RegisterSendCode.class, l -> UserController.getRegisterSendCode("13600000000", "2", "2545", l));
		assertEquals("ok", call(UpdateMobile.class, l -> UserController.getUpdateMobile("13600000000", server.smsCode("13600000000"), "", "10001", "13800000000", updateCode, l)).getStatus());
		// The new number logs in with the password changed earlier in this same test.
		assertEquals("ok", memberLogin("13600000000", "654321").getStatus());

		call(RegisterSendCode.class, l -> UserController.getRegisterSendCode("13900000000", "99", "2545", l));
		// A reset by SMS code for 13900000000 sets qwe123, which the next login checks.
		assertEquals("ok", call(FindPassword.class, l -> UserController.getFindPassword("13900000000", server.smsCode("13900000000"), "", "qwe123", "2545", "0", l)).getStatus());
		assertEquals("ok", memberLogin("13900000000", "qwe123").getStatus());

		// The update's reply is not checked; reading the address back is the assertion.
		call(UpdateMemberAddress.class, l -> UserController.getUpdateMemberAddress("10001", "王大明", "示例路3号", l));
		assertEquals("示例路3号", call(MemberAddress.class, l -> UserController.getMemberAddress("10001", l)).getAddress());
		assertEquals("ok", call(Feedback.class, l -> UserController.getFeedback("座椅很舒服", "12", "10001", "13600000000", "50001", l)).getStatus());
	}

	@Test
	public void ordersRedPackagesAndCards() {
		// Books seats 3-3 and 3-4 on plan 310202. 90.00 for two seats works out at 45.00 each.
		Payment order = call(Payment.class, l -> UserController.getPayment("310202", "2545", "", "3-3,3-4", "", "10001", "102", "1", "0", "50001", "", l));
		assertEquals("90.00", order.getAmount());
		assertEquals(1, call(UnPayOrderByMemberId.class, l -> UserController.getUnPayOrderByMemberId("10001", "", "2545", l)).getData().size());
		assertEquals("ok", call(CancelOrderById.class, l -> UserController.getCancelOrderById(order.getOrderId(), "10001", l)).getStatus());
		// Seat 3-4 is booked again after the cancel, so this ok shows the cancelled order released
		// it.
		assertEquals("ok", call(Payment.class, l -> UserController.getPayment("310202", "2545", "", "3-4", "", "10001", "102", "1", "0", "50001", "", l)).getStatus());
		MemberOrderById finished = call(MemberOrderById.class, l -> UserController.getMemberOrderById("10001", "1", "1", null, null, "2545", l));
		assertEquals("62088001", finished.getData().get(0).getTicketCode());

		assertEquals(1, call(RedPackages.class, l -> UserController.getRedPackages("10001", "2545", tomorrow(), l)).getReds().size());
		assertEquals("ok", call(CodeExchange.class, l -> UserController.getCodeExchange("10001", "HB2024", l)).getStatus());
		assertEquals(2, call(UnUseRedPackages.class, l -> UserController.getUnUseRedPackages("10001", "0", "2545", "1", "10", l)).getData().size());

		// Member 10002 has no card at first, so the status check fails. After the apply call the
		// same check passes and the card's grade can be read.
		assertEquals("error", call(CheckCardStatus.class, l -> UserController.getCheckCardStatus("10002", "2545", l)).getStatus());
		assertEquals("ok", call(ApplyCardAsny.class, l -> UserController.getApplyCardAsny("10002", "2545", l)).getStatus());
		assertEquals("ok", call(CheckCardStatus.class, l -> UserController.getCheckCardStatus("10002", "2545", l)).getStatus());
		assertEquals("普卡", call(MemberCardById.class, l -> UserController.getMemberCardById("10002", "2545", null, "0", l)).getCard().getGradeName());
	}
}
