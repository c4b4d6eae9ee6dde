/*
 * Serializable bean naming a third-party account by its platform and that platform's user id.
 */
package cinema.cn.vcfilm.model;

import java.io.Serializable;

/**
 * 第三方账户（ToActivity.goToThirdPartyActivity）
 */
public class ThirdParty implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Lower-case strings; compare them with equals.
	 */
	private String openFrom;// 登录平台：qq、wb
	private String openId;// 平台的用户标识

	public String getOpenFrom() {
		return openFrom;
	}

	public void setOpenFrom(String openFrom) {
		this.openFrom = openFrom;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}
}
