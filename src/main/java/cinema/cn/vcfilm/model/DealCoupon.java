/*
 * Serializable bean describing the outcome of buying a coupon: order id, coupon name, count,
 * amount paid, whether payment went through, and the server's message.
 */
package cinema.cn.vcfilm.model;

import java.io.Serializable;

/**
 * 买券结果（ToActivity.goToDealCouponActivity）
 */
public class DealCoupon implements Serializable {
	private static final long serialVersionUID = 1L;
	private String orderId;
	private String couponName;
	/**
	 * Count and amount are strings, so callers parse them before any arithmetic.
	 */
	private String count;
	private String amount;//支付金额
	/**
	 * Defaults to false, so a result built without setSuccess reads as unpaid.
	 */
	private boolean success;//是否已支付
	private String meg;//服务器的说明

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getCouponName() {
		return couponName;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMeg() {
		return meg;
	}

	public void setMeg(String meg) {
		this.meg = meg;
	}
}
