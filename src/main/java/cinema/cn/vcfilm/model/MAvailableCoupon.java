/*
 * Serializable bean that carries the play time into the coupon picker and brings back the chosen
 * coupon ids, names and total discount.
 */
package cinema.cn.vcfilm.model;

import java.io.Serializable;

/**
 * 选择可用优惠券的参数（ToActivity.goToAvailableCouponActivityForResult）
 */
public class MAvailableCoupon implements Serializable {
	private static final long serialVersionUID = 1L;

	private String playTime;// 放映日期和时间，查可用优惠券用
	/**
	 * Splitting an empty string on commas gives one empty element, not none, so check for empty
	 * before splitting.
	 */
	private String cardIds;// 选中的优惠券，逗号分隔
	private String couponNames;
	private String money;// 选中的优惠券共抵扣的金额

	public String getPlayTime() {
		return playTime;
	}

	public void setPlayTime(String playTime) {
		this.playTime = playTime;
	}

	public String getCardIds() {
		return cardIds;
	}

	public void setCardIds(String cardIds) {
		this.cardIds = cardIds;
	}

	public String getCouponNames() {
		return couponNames;
	}

	public void setCouponNames(String couponNames) {
		this.couponNames = couponNames;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}
}
