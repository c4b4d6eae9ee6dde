/*
 * Serializable bean that carries the cinema and play time into the red packet picker and brings
 * back the chosen packet's id, name and amount.
 */
package cinema.cn.vcfilm.model;

import java.io.Serializable;

/**
 * 选择可用红包的参数（ToActivity.goToAvailableRedPackageActivityForResult）
 */
public class MAvailableRedPackages implements Serializable {
	private static final long serialVersionUID = 1L;

	private String cinemaId;
	private String playTime;// 放映日期和时间，查可用红包用
	/**
	 * A single id, not a comma list as in MAvailableCoupon.
	 */
	private String redId;// 选中的红包
	private String redName;
	/**
	 * The amount is a string; parse it before subtracting it from a price.
	 */
	private String money;// 红包金额

	public String getCinemaId() {
		return cinemaId;
	}

	public void setCinemaId(String cinemaId) {
		this.cinemaId = cinemaId;
	}

	public String getPlayTime() {
		return playTime;
	}

	public void setPlayTime(String playTime) {
		this.playTime = playTime;
	}

	public String getRedId() {
		return redId;
	}

	public void setRedId(String redId) {
		this.redId = redId;
	}

	public String getRedName() {
		return redName;
	}

	public void setRedName(String redName) {
		this.redName = redName;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}
}
