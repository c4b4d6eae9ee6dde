/*
 * Serializable bean telling the login screen whether to finish itself and which screen to open
 * after login.
 */
package cinema.cn.vcfilm.model;

import java.io.Serializable;

/**
 * 登录后去哪里（ToActivity.goToLoginActivityForNext）
 */
public class MLogin implements Serializable {
	private static final long serialVersionUID = 1L;

	private boolean isFinishLoginActivity;
	/**
	 * Defaults to 0 when unset.
	 */
	private int tag;// 登录后跳转的页面，如 LoginActivity.TO_MY_SCORE_ACTIVITY

	public void setIsFinishLoginActivity(boolean isFinishLoginActivity) {
		this.isFinishLoginActivity = isFinishLoginActivity;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}
}
