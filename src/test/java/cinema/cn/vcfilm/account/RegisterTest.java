/*
 * Covers registration: the image-code dialog must be answered before an SMS code is sent, and the
 * SMS code, nickname and password then register and log in the member. Dialogs are found through
 * ShadowDialog and answered by typing into their fields. confirm resets the recorded toast first,
 * so each wait sees only the toast its own click caused. A mobile already registered without a
 * password leads to the set-password guide, and the agreement screen opens from the register
 * screen.
 */
package cinema.cn.vcfilm.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cinema.cn.vcfilm.ServerSupport;
import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.ui.activity.*;

/** Jobs 3 and 5: registering with the image and SMS codes, and the user agreement. */
public class RegisterTest extends ServerSupport {

	/** The image-code dialog, once it shows its image. */
	private static Dialog imageDialog() {
		// Returns the first dialog shown so far that is still showing and whose code image has a
		// drawable, or null if none does. This skips dismissed dialogs and dialogs whose image has
		// not loaded yet.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			View iv = d.findViewById(R.id.iv_code);
			if (d.isShowing() && iv != null && ((ImageView) iv).getDrawable() != null) return d;
		}
		return null;
	}

	/**
	 * Clicking the code button loads the image asynchronously, so this waits until imageDialog
	 * finds a ready dialog and then returns it.
	 */
	private static Dialog askImageCode(RegisterActivity reg) {
		reg.findViewById(R.id.btn_code).performClick();
		waitFor("image code", () -> imageDialog() != null);
		return imageDialog();
	}

	private static void confirm(Dialog d, String code, String toast) {
		((TextView) d.findViewById(R.id.et_image_code)).setText(code);
		// Resetting first means a matching toast from an earlier confirm cannot satisfy the wait.
		ShadowToast.reset();
		d.findViewById(R.id.btn_confirm).performClick();
		waitFor("toast " + toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void registerWithImageAndSmsCodesLogsInAndClosesBothScreens() {
		LoginActivity login = launch(LoginActivity.class, a -> ToActivity.goToLoginActivity(a, false, "2545"));
		login.findViewById(R.id.tv_register).performClick();
		RegisterActivity reg = start(RegisterActivity.class, next(login));
		// Asking for a code with an empty mobile is refused before any dialog appears.
		clickToast(reg, R.id.btn_code, reg.getString(R.string.register_mobile_no_null));
		String mobile = "13700000007";
		type(reg, R.id.et_mobile, mobile);

		Dialog dialog = askImageCode(reg);
		ImageView iv = (ImageView) dialog.findViewById(R.id.iv_code);
		// The drawable is cleared by hand, so the wait below can pass only once the change-image
		// click has loaded a fresh image.
		iv.setImageDrawable(null);
		dialog.findViewById(R.id.tv_change_image_code).performClick();
		waitFor("a new image", () -> iv.getDrawable() != null);
		// An empty code and then a wrong code are both rejected; the right code is then entered in
		// a dialog asked for afresh.
		confirm(dialog, "", "请输入图片验证码");
		confirm(dialog, "0000", "图片验证码错误");
		confirm(askImageCode(reg), server.imageCode(mobile), reg.getString(R.string.register_send_msg_success));
		// Once the SMS code is sent, the code button is replaced by a visible countdown.
		waitFor("countdown", () -> reg.findViewById(R.id.tv_countdown).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, reg.findViewById(R.id.btn_code).getVisibility());

		type(reg, R.id.et_code, server.smsCode(mobile));
		type(reg, R.id.et_nick_name, "新影迷");
		type(reg, R.id.et_password, "123456");
		// The password 123456 is refused with the password tip, as on the set-password screen, and
		// abc123 is then accepted.
		clickToast(reg, R.id.btn_commit, reg.getString(R.string.user_password_tips));
		type(reg, R.id.et_password, "abc123");
		reg.findViewById(R.id.btn_commit).performClick();
		// Registration closes both the register screen and the login screen that opened it.
		waitFor("registered and logged in", () -> Contant.LoginInfo.isLogin && reg.isFinishing() && login.isFinishing());
		assertEquals(mobile, Contant.LoginInfo.member.getMobile());
		assertEquals("新影迷", Contant.LoginInfo.member.getNickName());
	}

	@Test
	public void registeredMobileWithoutPasswordIsGuidedToSetOne() {
		RegisterActivity reg = launch(RegisterActivity.class, a -> ToActivity.goToRegisterActivity(a, false, "2545"));
		type(reg, R.id.et_mobile, NO_PWD);
		// For NO_PWD the image code passes, but the server answers that the mobile is already
		// registered and shows a dialog whose negative button leads to setting a password.
		confirm(askImageCode(reg), server.imageCode(NO_PWD), "该手机号已注册");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = next(reg);
		assertEquals(UserFindPasswordActivity.class.getName(), intent.getComponent().getClassName());
		// The started set-password screen carries the mobile and the guideSetPwd marker.
		assertEquals(NO_PWD, intent.getExtras().getSerializable("bundle_key_phone"));
		assertEquals("guideSetPwd", intent.getExtras().getSerializable("bundle_key_pay_from_type"));
	}

	@Test
	public void agreementOpensFromTheRegisterScreen() {
		RegisterActivity reg = launch(RegisterActivity.class, a -> ToActivity.goToRegisterActivity(a, false, "2545"));
		reg.findViewById(R.id.tv_procotol_tip).performClick();
		UserProtocolActivity protocol = start(UserProtocolActivity.class, next(reg));
		assertEquals("示例影院服务协议", text(protocol, R.id.title));
		// The agreement text is found as the first child of the first child of the content
		// container, so this lookup depends on that layout.
		ViewGroup content = (ViewGroup) protocol.findViewById(R.id.ll_base_content);
		TextView agreement = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertNotNull(agreement);
		assertTrue(agreement.getText().toString().startsWith("欢迎使用本应用"));
	}
}
