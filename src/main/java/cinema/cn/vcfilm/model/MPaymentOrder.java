/*
 * Serializable bean carrying an unpaid order into the payment screen: order, film, cinema and seat
 * details, the server-computed amount, the account balance, whether a payment password exists, the
 * number for the ticket SMS, and which screen the payment started from. Fields are set and read
 * independently, and nothing here checks one against another.
 */
package cinema.cn.vcfilm.model;

import java.io.Serializable;

/**
 * 待支付订单（ToActivity.goToPaymentOrderActivity）
 */
public class MPaymentOrder implements Serializable {
	/**
	 * Fixed value, so serialization stays compatible when fields are added.
	 */
	private static final long serialVersionUID = 1L;

	private String orderId;// 订单号
	private String filmId;
	private String filmName;
	private String cinemaId;
	private String cinemaName;
	private String filmInfo;// 片种、放映时间、语言
	private String hallName;
	/**
	 * A single string holding both date and time; split or parse it as needed.
	 */
	private String playTime;// 放映日期和时间，如 2024-01-06 19:30
	private String seatNames;// 如 5排6座,5排7座
	/**
	 * Kept apart from seatNames; nothing here checks that it equals the number of comma-separated
	 * names, for example 2 for 5排6座,5排7座.
	 */
	private int seatCount;
	/**
	 * Amount and balance are strings; parse both before comparing them, for example to decide
	 * whether the balance covers the amount.
	 */
	private String amount;// 应付金额（服务器算出）
	private String balance;// 账户余额
	/**
	 * Test with "1".equals(...) so that a null value needs no separate check.
	 */
	private String balancePassword;// "1":已设置账户支付密码
	private String mobile;// 接收取票短信的手机号
	/**
	 * Stored as a string, so compare it with equals.
	 */
	private String payFromType;// Contant.PayFromType.NO_PAY：从未支付订单进入

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getFilmId() {
		return filmId;
	}

	public void setFilmId(String filmId) {
		this.filmId = filmId;
	}

	public String getFilmName() {
		return filmName;
	}

	public void setFilmName(String filmName) {
		this.filmName = filmName;
	}

	public String getCinemaId() {
		return cinemaId;
	}

	public void setCinemaId(String cinemaId) {
		this.cinemaId = cinemaId;
	}

	public String getCinemaName() {
		return cinemaName;
	}

	public void setCinemaName(String cinemaName) {
		this.cinemaName = cinemaName;
	}

	public String getFilmInfo() {
		return filmInfo;
	}

	public void setFilmInfo(String filmInfo) {
		this.filmInfo = filmInfo;
	}

	public String getHallName() {
		return hallName;
	}

	public void setHallName(String hallName) {
		this.hallName = hallName;
	}

	public String getPlayTime() {
		return playTime;
	}

	public void setPlayTime(String playTime) {
		this.playTime = playTime;
	}

	public String getSeatNames() {
		return seatNames;
	}

	public void setSeatNames(String seatNames) {
		this.seatNames = seatNames;
	}

	public int getSeatCount() {
		return seatCount;
	}

	public void setSeatCount(int seatCount) {
		this.seatCount = seatCount;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getBalancePassword() {
		return balancePassword;
	}

	public void setBalancePassword(String balancePassword) {
		this.balancePassword = balancePassword;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPayFromType() {
		return payFromType;
	}

	public void setPayFromType(String payFromType) {
		this.payFromType = payFromType;
	}
}
