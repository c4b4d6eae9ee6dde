/*
 * Drives the account screens against the test server and checks what each action leaves behind.
 * Each test starts from a login or a direct launch through ToActivity, then clicks views, types
 * into fields and checks toasts, started intents and the shared login state. Contant.LoginInfo and
 * the values kept through SharedPreferencesUtil are the state the tests read back. A test that
 * changes a password, mobile or binding also confirms the change with a fresh login reply from the
 * server, so the result does not rest only on the local member object.
 */
package cinema.cn.vcfilm.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import cinema.cn.vcfilm.ServerSupport;
import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.ui.activity.*;
import cinema.cn.vcfilm.utils.Md5Util;
import cinema.cn.vcfilm.utils.SharedPreferencesUtil;

/** Jobs 6 to 13: the account screens, settings and about, feedback, third-party and hipiao accounts. */
public class AccountTest extends ServerSupport {
	/**
	 * The application context used for the SharedPreferencesUtil reads and writes; it is taken
	 * when the test instance is built, so it belongs to the running test's application.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Logging in and also storing the mobile and the Md5Util form of the password, so tests that
	 * expect these saved values to be cleared or replaced start with them known to be set.
	 */
	private void loginSaved() {
		login(WANG, PWD);
		SharedPreferencesUtil.saveMemberInfo(app, WANG, Md5Util.generatePassword(PWD));
	}

	/**
	 * Launches the account screen through ToActivity; two tests start from it.
	 */
	private UserAccountActivity account() {
		return launch(UserAccountActivity.class, a -> ToActivity.goToUserAccountActivity(a, false));
	}

	@Test
	public void accountLeadsToItsScreensAndLogsOut() {
		loginSaved();
		UserAccountActivity account = account();
		// A member who logged in by phone sees the mobile in the change-mobile row, the hipiao row
		// reads as not bound, and the third-party row is hidden; the QQ test below checks the
		// opposite case.
		assertEquals("更换手机号  " + WANG, text(account, R.id.tv_mobile));
		assertEquals("哈票账户  未绑定", text(account, R.id.tv_hipiao));
		assertEquals(View.GONE, account.findViewById(R.id.tv_third_party).getVisibility());
		// ids and screens are parallel arrays: clicking ids[i] must start screens[i], so both must
		// keep the same order and length.
		int[] ids = { R.id.tv_user_info, R.id.tv_mobile, R.id.tv_change_password, R.id.tv_hipiao };
		Class<?>[] screens = { UserInfoActivity.class, UserModifyMobileActivity.class, UserChangePasswordActivity.class, VerifyHipiaoActivity.class };
		for (int i = 0; i < ids.length; i++) {
			account.findViewById(ids[i]).performClick();
			// Each click's started intent is read before the next click, which pairs every click
			// with its own screen.
			assertEquals(screens[i].getName(), next(account).getComponent().getClassName());
		}
		// Logout is expected to clear the in-memory login (isLogin and member) and the saved
		// mobile, which then reads back as an empty string, and to close the screen.
		account.findViewById(R.id.btn_logout).performClick();
		assertFalse(Contant.LoginInfo.isLogin);
		assertNull(Contant.LoginInfo.member);
		assertEquals("", SharedPreferencesUtil.getMemberMobile(app));
		assertTrue(account.isFinishing());
	}

	/**
	 * Runs with Robolectric's native graphics, so the image handling behind the photo pick works
	 * on real bitmaps instead of the default shadowed ones.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void profileIsSavedAndShownAgainAfterANewLogin() throws Exception {
		login(WANG, PWD);
		UserInfoActivity info = launch(UserInfoActivity.class, a -> ToActivity.goToUserInfoActivity(a, false));
		// Profile details load after the screen opens, so the test waits until the full name is
		// filled in before it checks the gender button.
		waitFor("address", () -> text(info, R.id.et_full_name).equals("王小明"));
		assertTrue(((RadioButton) info.findViewById(R.id.rb_male)).isChecked());
		type(info, R.id.et_nick_name, "小王同学");
		info.findViewById(R.id.rb_female).performClick();
		type(info, R.id.et_birthday, "1991-02-03");
		// Profile fields and the address are saved by separate buttons, and each save is confirmed
		// by its own toast.
		clickToast(info, R.id.btn_save, "保存成功");
		type(info, R.id.et_address, "大连市西岗区新路8号");
		clickToast(info, R.id.btn_save_address, "地址已保存");

		// Tapping the photo starts a content picker for a result, which the test answers itself
		// with a file from the cache directory.
		info.findViewById(R.id.iv_photo).performClick();
		Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		File photo = new File(info.getCacheDir(), "picked.png");
		// The file holds only a short byte sequence that begins with the PNG signature bytes; the
		// test only needs the upload to take place.
		Files.write(photo.toPath(), new byte[] { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 });
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// The upload counts as done once the member's icon URL takes the server's path prefix for
		// member 10001. The full value is kept so it can be compared after logging in again.
		waitFor("uploaded", () -> Contant.LoginInfo.member.getIconUrl().startsWith("images/member/10001_"));
		String icon = Contant.LoginInfo.member.getIconUrl();

		// Logging in again refreshes the member from the server, so a matching icon and matching
		// fields show that the server stored them.
		login(WANG, PWD);
		assertEquals(icon, Contant.LoginInfo.member.getIconUrl());
		UserInfoActivity again = launch(UserInfoActivity.class, a -> ToActivity.goToUserInfoActivity(a, false));
		assertEquals("小王同学", text(again, R.id.et_nick_name));
		assertTrue(((RadioButton) again.findViewById(R.id.rb_female)).isChecked());
		assertEquals("1991-02-03", text(again, R.id.et_birthday));
		// Nickname, gender and birthday are checked at once, but the address loads separately and
		// has to be waited for.
		waitFor("saved address", () -> text(again, R.id.et_address).equals("大连市西岗区新路8号"));
	}

	@Test
	public void changedPasswordLogsInAndIsSaved() {
		loginSaved();
		UserChangePasswordActivity change = launch(UserChangePasswordActivity.class, a -> ToActivity.goToUserChangePasswordActivity(a, false));
		type(change, R.id.et_old_password, "000000");
		type(change, R.id.et_password, "abc123");
		// A wrong old password must be refused with its own toast before the correct one is tried;
		// the new password typed earlier is reused for the second attempt.
		clickToast(change, R.id.btn_commit, "原密码错误");
		type(change, R.id.et_old_password, PWD);
		clickToast(change, R.id.btn_commit, "密码修改成功");
		// After success, the saved password is the Md5Util form of the new one, and the server
		// accepts only the new password on a fresh login.
		assertEquals(Md5Util.generatePassword("abc123"), SharedPreferencesUtil.getMemberPassword(app));
		assertEquals("ok", loginReply(WANG, "abc123").getStatus());
		assertEquals("error", loginReply(WANG, PWD).getStatus());
	}

	@Test
	public void newMobileAfterCodesToTheOldAndTheNew() {
		loginSaved();
		UserModifyMobileActivity one = launch(UserModifyMobileActivity.class, a -> ToActivity.goToUserModifyMobileActivity(a, false));
		assertEquals(WANG, text(one, R.id.et_mobile));
		// Changing the mobile takes two SMS codes: the first goes to the current number, prefilled
		// in step one, and the second to the new number in step two.
		clickToast(one, R.id.btn_code, one.getString(R.string.register_send_msg_success));
		type(one, R.id.et_code, server.smsCode(WANG));
		one.findViewById(R.id.btn_commit).performClick();
		// Committing step one starts step two asynchronously, so the test waits for the started
		// activity before passing its intent to start().
		waitFor("step 2", () -> shadowOf(one).peekNextStartedActivity() != null);
		UserModifyMobileStep2Activity two = start(UserModifyMobileStep2Activity.class, next(one));
		String mobile = "13600000009";
		type(two, R.id.et_mobile, mobile);
		clickToast(two, R.id.btn_code, two.getString(R.string.register_send_msg_success));
		type(two, R.id.et_code, server.smsCode(mobile));
		clickToast(two, R.id.btn_commit, "手机号更换成功");
		// The new mobile must appear on the logged-in member, in the saved preferences, and as a
		// working login with the unchanged password.
		assertEquals(mobile, Contant.LoginInfo.member.getMobile());
		assertEquals(mobile, SharedPreferencesUtil.getMemberMobile(app));
		assertEquals("ok", loginReply(mobile, PWD).getStatus());
	}

	@Test
	public void openLoginMemberBindsAMobileAndSeesTheThirdPartyAccount() {
		// The QQ login is started through the login screen's handler, and its result is awaited
		// through the shared login flag.
		launch(LoginActivity.class, a -> ToActivity.goToLoginActivity(a, false, "2545")).tencentClick(null);
		waitFor("QQ login", () -> Contant.LoginInfo.isLogin);
		UserAccountActivity account = account();
		// A member who came in through QQ has no mobile, so the mobile row offers to bind one
		// instead of changing it, and the third-party row can be clicked.
		assertEquals("绑定手机号", text(account, R.id.tv_mobile));
		account.findViewById(R.id.tv_third_party).performClick();
		ThirdPartyActivity third = start(ThirdPartyActivity.class, next(account));
		assertEquals("已通过QQ登录", text(third, R.id.tv_platform));
		// The screen shows the open id that the QQ login saved in preferences.
		assertEquals("账号标识：" + SharedPreferencesUtil.getOpenId(app), text(third, R.id.tv_open_id));

		account.findViewById(R.id.tv_mobile).performClick();
		UserBindMobileActivity bind = start(UserBindMobileActivity.class, next(account));
		String mobile = "13600000001";
		type(bind, R.id.et_mobile, mobile);
		clickToast(bind, R.id.btn_code, bind.getString(R.string.register_send_msg_success));
		type(bind, R.id.et_code, server.smsCode(mobile));
		type(bind, R.id.et_password, "abc123");
		clickToast(bind, R.id.btn_commit, "绑定成功");
		// Binding sets both a mobile and a password, so logging in with that pair must now
		// succeed.
		assertEquals("ok", loginReply(mobile, "abc123").getStatus());
	}

	@Test
	public void anotherHipiaoAccountIsBoundWithItsCodeAndPassword() {
		String other = "13700000001";
		// A second member is registered so another account exists to bind; its mobile replaces the
		// prefilled one on the verify screen.
		register(other);
		login(WANG, PWD);
		VerifyHipiaoActivity verify = launch(VerifyHipiaoActivity.class, a -> ToActivity.goToVerifyHipiaoActivity(a, false));
		assertEquals(WANG, text(verify, R.id.et_mobile));
		type(verify, R.id.et_mobile, other);
		clickToast(verify, R.id.btn_code, verify.getString(R.string.register_send_msg_success));
		BindHipiaoActivity bind = start(BindHipiaoActivity.class, next(verify));
		// The bind screen names the account that owns the entered mobile.
		assertEquals("哈票账户：新会员（手机号账户）", text(bind, R.id.tv_user_name));
		type(bind, R.id.et_code, server.smsCode(other));
		type(bind, R.id.et_password, "000000");
		// A wrong password for the other account is refused before the right one binds it.
		clickToast(bind, R.id.btn_commit, "登录密码错误");
		type(bind, R.id.et_password, PWD);
		clickToast(bind, R.id.btn_commit, "绑定成功");
		assertTrue(Contant.LoginInfo.member.isBindHipiao());
		// The bind flag must be set both on the local member and in what the server returns on a
		// new login.
		assertTrue(loginReply(WANG, PWD).getMember().isBindHipiao());
	}

	@Test
	public void feedbackNeedsAMessageAndIsAcknowledged() {
		UserFeedbackActivity feedback = launch(UserFeedbackActivity.class, a -> ToActivity.goToUserFeedbackActivity(a, false));
		// An empty message is refused first; once the message and contact are filled in, the
		// feedback is accepted and the screen closes.
		clickToast(feedback, R.id.btn_commit, "请输入反馈内容");
		type(feedback, R.id.et_message, "希望增加夜场");
		type(feedback, R.id.et_contact, WANG);
		clickToast(feedback, R.id.btn_commit, "感谢您的反馈");
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void settingsLeadToFeedbackAndAbout() {
		SettingActivity setting = launch(SettingActivity.class, a -> ToActivity.goToSettingActivity(a, false));
		setting.findViewById(R.id.tv_feedback).performClick();
		// Feedback is checked only by the component it starts, while about is actually started so
		// the name and version it shows can be read.
		assertEquals(UserFeedbackActivity.class.getName(), next(setting).getComponent().getClassName());
		setting.findViewById(R.id.tv_about).performClick();
		AboutActivity about = start(AboutActivity.class, next(setting));
		assertEquals("示例影院", text(about, R.id.tv_app_name));
		assertEquals("版本 1.4", text(about, R.id.tv_version));
	}
}
