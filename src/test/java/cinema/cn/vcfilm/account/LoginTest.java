/*
 * Exercises the login screen against the test server: form checks before any request, a phone
 * login that saves the member, and the follow-on screen a login was asked for. It also covers the
 * guide that sends a member without a password to set one, and QQ and Weibo logins through the
 * open-login path. Each test reads the outcome from Contant.LoginInfo, toasts, started intents and
 * SharedPreferencesUtil. loginScreen opens the plain login screen for cinema 2545 that most tests
 * share.
 */
package cinema.cn.vcfilm.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cinema.cn.vcfilm.ServerSupport;
import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.model.MLogin;
import cinema.cn.vcfilm.ui.activity.*;
import cinema.cn.vcfilm.utils.Md5Util;
import cinema.cn.vcfilm.utils.SharedPreferencesUtil;

/** Jobs 1, 2 and 4: phone login, QQ and Weibo login, finding or setting a password. */
public class LoginTest extends ServerSupport {

	private LoginActivity loginScreen() {
		return launch(LoginActivity.class, a -> ToActivity.goToLoginActivity(a, false, "2545"));
	}

	@Test
	public void phoneLoginChecksTheFormThenLogsInAndIsSaved() {
		LoginActivity login = loginScreen();
		// The form checks run in this order: empty fields, then a mobile that is too short, then a
		// password that is too short; each has its own toast.
		clickToast(login, R.id.btn_login, login.getString(R.string.login_no_null));
		type(login, R.id.et_mobile, "1380000");
		type(login, R.id.et_password, PWD);
		clickToast(login, R.id.btn_login, login.getString(R.string.login_mobile));
		type(login, R.id.et_mobile, WANG);
		type(login, R.id.et_password, "12345");
		clickToast(login, R.id.btn_login, login.getString(R.string.login_password_tips));
		// No dialog has shown yet, which the test takes to mean the invalid forms were refused
		// locally without a request being sent.
		assertNull("nothing sent", ShadowDialog.getLatestDialog());
		type(login, R.id.et_password, "654321");
		// A well-formed but wrong password is refused by the server and leaves the member logged
		// out.
		clickToast(login, R.id.btn_login, "手机号或密码错误");
		assertFalse(Contant.LoginInfo.isLogin);
		type(login, R.id.et_password, PWD);
		// The plain-HTTP proxy port is changed just before the valid attempt, and the login is
		// still expected to succeed.
		System.setProperty("http.proxyPort", "1");// 登录只走 https
		clickToast(login, R.id.btn_login, login.getString(R.string.login_success));
		assertTrue(Contant.LoginInfo.isLogin);
		// On success the member comes from the server reply, the mobile and Md5Util-hashed
		// password are saved, and the login screen closes.
		assertEquals("影迷小王", Contant.LoginInfo.member.getNickName());
		assertEquals(WANG, SharedPreferencesUtil.getMemberMobile(login));
		assertEquals(Md5Util.generatePassword(PWD), SharedPreferencesUtil.getMemberPassword(login));
		assertTrue(login.isFinishing());
	}

	@Test
	public void loginAskedForByThePointsEntryOpensThePoints() {
		MLogin mLogin = new MLogin();
		// The tag records where the login was asked for; with TO_MY_SCORE_ACTIVITY, a successful
		// login is expected to start MyScoreActivity and close the login screen.
		mLogin.setTag(LoginActivity.TO_MY_SCORE_ACTIVITY);
		LoginActivity login = launch(LoginActivity.class, a -> ToActivity.goToLoginActivityForNext(a, false, "", mLogin));
		type(login, R.id.et_mobile, WANG);
		type(login, R.id.et_password, PWD);
		clickToast(login, R.id.btn_login, login.getString(R.string.login_success));
		assertEquals(MyScoreActivity.class.getName(), next(login).getComponent().getClassName());
		assertTrue(login.isFinishing());
	}

	/** The mend: a member without a login password is guided to set one, which then logs in. */
	@Test
	public void memberWithoutPasswordIsGuidedToSetOne() {
		LoginActivity login = loginScreen();
		type(login, R.id.et_mobile, NO_PWD);
		type(login, R.id.et_password, PWD);
		// The server treats NO_PWD as a member without a login password, and the screen answers
		// with this toast and a guide dialog.
		clickToast(login, R.id.btn_login, "该账号还没有登录密码，请先设置密码");
		AlertDialog guide = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button leads to setting a password; idling the main looper lets the click
		// start the next screen before that screen is read.
		guide.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = next(login);
		// The guideSetPwd extra makes the find-password screen act as a set-password screen, with
		// its own title and the mobile prefilled.
		assertEquals("guideSetPwd", intent.getExtras().getSerializable("bundle_key_pay_from_type"));

		UserFindPasswordActivity setPwd = start(UserFindPasswordActivity.class, intent);
		assertEquals("设置登录密码", text(setPwd, R.id.title));
		assertEquals(NO_PWD, text(setPwd, R.id.et_mobile));
		clickToast(setPwd, R.id.btn_code, setPwd.getString(R.string.register_send_msg_success));
		// After a code is sent, the code button stays disabled.
		assertFalse(setPwd.findViewById(R.id.btn_code).isEnabled());
		type(setPwd, R.id.et_password, "123456");
		// Commit checks run in this order: a missing code, then the password 123456, which the
		// screen rejects, then a wrong code the server refuses; only the code sent to NO_PWD
		// passes.
		clickToast(setPwd, R.id.btn_commit, setPwd.getString(R.string.register_code_no_null));
		type(setPwd, R.id.et_code, "000000");
		clickToast(setPwd, R.id.btn_commit, setPwd.getString(R.string.user_password_tips));
		type(setPwd, R.id.et_password, "abc123");
		clickToast(setPwd, R.id.btn_commit, "验证码错误或已过期");
		type(setPwd, R.id.et_code, server.smsCode(NO_PWD));
		clickToast(setPwd, R.id.btn_commit, "密码设置成功，请登录");
		assertTrue(setPwd.isFinishing());
		// The password that was set then works for a normal login.
		assertEquals("ok", loginReply(NO_PWD, "abc123").getStatus());
	}

	@Test
	public void qqAndWeiboLoginThroughTheOpenLogin() {
		Context app = RuntimeEnvironment.getApplication();
		LoginActivity login = loginScreen();
		login.tencentClick(null);
		// The open login runs asynchronously, so the login flag and the screen finishing are
		// awaited together.
		waitFor("QQ login", () -> Contant.LoginInfo.isLogin && login.isFinishing());
		assertEquals("qq", SharedPreferencesUtil.getOpenFrom(app));
		assertFalse(SharedPreferencesUtil.getOpenId(app).isEmpty());
		// The QQ member id is kept to show that the Weibo login brings in a different member.
		String qqMember = Contant.LoginInfo.member.getId();

		loggedOut();
		LoginActivity again = loginScreen();
		again.sinaweiboClick(null);
		waitFor("Weibo login", () -> Contant.LoginInfo.isLogin && again.isFinishing());
		assertEquals("wb", SharedPreferencesUtil.getOpenFrom(app));
		assertFalse(qqMember.equals(Contant.LoginInfo.member.getId()));
		// The Weibo login also leaves an access token in the weibo_token preferences.
		assertFalse(app.getSharedPreferences("weibo_token", 0).getString("access_token", "").isEmpty());
	}

	@Test
	public void failedOpenLoginLogsBothOut() {
		Context app = RuntimeEnvironment.getApplication();
		// Open-login details are saved first, so the test can check that a failure clears old
		// values and not only that nothing new is stored.
		SharedPreferencesUtil.saveOpenMemberInfo(app, "old-openid", "old-token", "7200");
		LoginActivity login = loginScreen();
		// With the server stopped, the Weibo login fails. Resetting the toast means the awaited
		// failure toast cannot be an older one.
		server.stop();
		ShadowToast.reset();
		login.sinaweiboClick(null);
		waitFor("the failure", () -> login.getString(R.string.login_fail).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(Contant.LoginInfo.isLogin);
		// A failed open login is expected to clear the open id, the platform and the Weibo token,
		// hide the progress dialog and keep the login screen open.
		assertEquals("", SharedPreferencesUtil.getOpenId(app));
		assertEquals("", SharedPreferencesUtil.getOpenFrom(app));
		assertTrue(app.getSharedPreferences("weibo_token", 0).getAll().isEmpty());
		assertFalse("the spinner is gone", ShadowDialog.getLatestDialog().isShowing());
		assertFalse(login.isFinishing());
	}
}
