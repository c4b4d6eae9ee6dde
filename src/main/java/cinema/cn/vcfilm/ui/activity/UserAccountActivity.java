/*
 * Account hub for the logged-in member. Each row opens the matching screen, and onResume redraws
 * the mobile, password, third-party and hipiao rows from the shared member and saved preferences.
 * The pay-password and mobile rows go to set or change screens depending on current state. Logout
 * clears the static login state and saved credentials, signs out of the QQ and Weibo SDKs, then
 * closes the screen.
 */
package cinema.cn.vcfilm.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cinema.cn.hipiao.thirdpartylogin.AuthListener;
import cinema.cn.hipiao.thirdpartylogin.TencentLogin;
import cinema.cn.vcfilm.R;
import cinema.cn.vcfilm.base.Contant;
import cinema.cn.vcfilm.base.ToActivity;
import cinema.cn.vcfilm.model.MSetPayPassword;
import cinema.cn.vcfilm.model.ThirdParty;
import cinema.cn.vcfilm.utils.SharedPreferencesUtil;
import cinema.cn.vcfilm.utils.StringUtil;

import ixravia.cn.vcfilm.base.bean.memberLogin.Member;

/**
 * 账户管理：个人信息、手机号、登录密码、第三方账号、哈票账户、会员卡、支付密码，退出登录
 */
public class UserAccountActivity extends BaseActivity {

	private Context context;
	private TextView tv_mobile, tv_change_password, tv_third_party, tv_hipiao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.user_account_activity);
		setTitleText("账户管理");
		setBgColor(getResources().getColor(R.color.cinema_info_gray_bg));
		context = this;
		tv_mobile = (TextView) findViewById(R.id.tv_mobile);
		tv_change_password = (TextView) findViewById(R.id.tv_change_password);
		tv_third_party = (TextView) findViewById(R.id.tv_third_party);
		tv_hipiao = (TextView) findViewById(R.id.tv_hipiao);
		// Every clickable row and the logout button share one listener type, which picks the
		// action by view id.
		View[] views = { findViewById(R.id.tv_user_info), tv_mobile, tv_change_password, tv_third_party, tv_hipiao,
				findViewById(R.id.tv_vip_cards), findViewById(R.id.tv_pay_password), findViewById(R.id.btn_logout) };
		for (View view : views) {
			view.setOnClickListener(new MyClick());
		}
	}

	/**
	 * 从下一级页面回来时手机号、绑定状态可能已变
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Member member = Contant.LoginInfo.member;
		// Requires Contant.LoginInfo.member to be non-null while this screen is shown.
		boolean hasMobile = !StringUtil.isEmpty(member.getMobile());
		tv_mobile.setText(hasMobile ? "更换手机号  " + member.getMobile() : "绑定手机号");
		// Changing the password is offered only when a mobile number is bound.
		tv_change_password.setVisibility(hasMobile ? View.VISIBLE : View.GONE);
		// The third-party row shows only when a login platform is saved in preferences.
		tv_third_party.setVisibility(StringUtil.isEmpty(SharedPreferencesUtil.getOpenFrom(context)) ? View.GONE : View.VISIBLE);
		tv_hipiao.setText("哈票账户  " + (member.isBindHipiao() ? "已绑定" : "未绑定"));
	}

	public class MyClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_user_info:
				ToActivity.goToUserInfoActivity(context, false);
				break;
			case R.id.tv_mobile:
				// With no mobile, the row binds one and passes "account" as the origin. Otherwise
				// it opens the change-mobile screen.
				if (StringUtil.isEmpty(Contant.LoginInfo.member.getMobile())) {
					ToActivity.goToUserBindMobileActivity(context, false, "account");
				} else {
					ToActivity.goToUserModifyMobileActivity(context, false);
				}
				break;
			case R.id.tv_change_password:
				ToActivity.goToUserChangePasswordActivity(context, false);
				break;
			case R.id.tv_third_party:
				ThirdParty thirdParty = new ThirdParty();
				thirdParty.setOpenFrom(SharedPreferencesUtil.getOpenFrom(context));
				thirdParty.setOpenId(SharedPreferencesUtil.getOpenId(context));
				ToActivity.goToThirdPartyActivity(context, false, thirdParty);
				break;
			case R.id.tv_hipiao:
				// An already-bound hipiao account does nothing on tap.
				if (!Contant.LoginInfo.member.isBindHipiao()) {
					ToActivity.goToVerifyHipiaoActivity(context, false);
				}
				break;
			case R.id.tv_vip_cards:
				ToActivity.goToMyVIPCardsActivity(context, false);
				break;
			case R.id.tv_pay_password:
				// Uses the same member flag that the set-password screen sets. Without a password,
				// the set screen opens with the account origin.
				if (Contant.LoginInfo.member.isBalancePassword()) {
					ToActivity.goToModifyPayPasswordActivity(context, false);
				} else {
					MSetPayPassword mSetPayPassword = new MSetPayPassword();
					mSetPayPassword.setFrom(Contant.SetPayPWFrom.MY_ACCOUNT_SET);
					ToActivity.goToSetPayPasswordActivity(context, false, mSetPayPassword);
				}
				break;
			case R.id.btn_logout:
				// Logs out first, then finishes, so the screen closes with the state already
				// cleared.
				logout();
				finish();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 退出登录：清除登录信息和保存的手机号、第三方登录，下次启动不再自动登录
	 */
	private void logout() {
		Contant.LoginInfo.isLogin = false;
		Contant.LoginInfo.isLoginStatusChange = true;
		Contant.LoginInfo.member = null;
		Contant.LoginInfo.memberLogin = null;
		// Empty strings overwrite the saved member and third-party login info, so no stored
		// credentials remain for a later launch.
		SharedPreferencesUtil.saveMemberInfo(context, "", "");
		SharedPreferencesUtil.saveOpenMemberInfo(context, "", "", "");
		SharedPreferencesUtil.saveOpenFrom(context, "");
		new TencentLogin().tencentLogout(context);
		new AuthListener().weiBoLogout(context);
	}
}
