/*
 * Serializable bean bundling everything the seat screen needs to reload after a schedule switch:
 * film, cinema and hall details, the new plan id, price and promotion fields, and the nested
 * MChooseSeat settings. Each field is a plain value set and read through its own accessor, and
 * nothing checks one field against another.
 */
package cinema.cn.vcfilm.model;

import java.io.Serializable;

/**
 * 切换场次后重新选座的参数，随 what 20006 发给选座页面
 */
public class MChooseSeatHandler implements Serializable {
	/**
	 * Fixed value, so serialization stays compatible when fields are added.
	 */
	private static final long serialVersionUID = 1L;

	private String filmName;
	private String cinemaName;
	private String cinemaAddress;
	private String filmInfo;
	/**
	 * Prices are strings, so parse them before any arithmetic.
	 */
	private String filmPrice;
	private String hallName;
	/**
	 * The plan id is what ServiceClient.getAllSeat takes to load the new schedule's seat map.
	 */
	private String planId;
	private String cinemaId;
	/**
	 * Defaults to false when the setter is never called.
	 */
	private boolean isOrignalPrice;
	private String sPrice;
	/**
	 * The promotion fields are strings; parse promotionType before comparing it with the
	 * PromotionType codes 1 and 2.
	 */
	private String promotion;
	private String promotionType;
	private String promotionValue;
	private String filmId;
	/**
	 * MChooseSeat is also Serializable, so the whole object can travel as one Serializable value.
	 */
	private MChooseSeat mChooseSeat;

	public void setFilmName(String filmName) {
		this.filmName = filmName;
	}

	public void setCinemaName(String cinemaName) {
		this.cinemaName = cinemaName;
	}

	public void setCinemaAddress(String cinemaAddress) {
		this.cinemaAddress = cinemaAddress;
	}

	public void setFilmInfo(String filmInfo) {
		this.filmInfo = filmInfo;
	}

	public void setFilmPrice(String filmPrice) {
		this.filmPrice = filmPrice;
	}

	public void setHallName(String hallName) {
		this.hallName = hallName;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public void setCinemaId(String cinemaId) {
		this.cinemaId = cinemaId;
	}

	public void setIsOrignalPrice(boolean isOrignalPrice) {
		this.isOrignalPrice = isOrignalPrice;
	}

	public void setsPrice(String sPrice) {
		this.sPrice = sPrice;
	}

	public void setPromotion(String promotion) {
		this.promotion = promotion;
	}

	public void setPromotionType(String promotionType) {
		this.promotionType = promotionType;
	}

	public void setPromotionValue(String promotionValue) {
		this.promotionValue = promotionValue;
	}

	public void setFilmId(String filmId) {
		this.filmId = filmId;
	}

	public void setmChooseSeat(MChooseSeat mChooseSeat) {
		this.mChooseSeat = mChooseSeat;
	}

	public String getFilmName() {
		return filmName;
	}

	public String getCinemaName() {
		return cinemaName;
	}

	public String getCinemaAddress() {
		return cinemaAddress;
	}

	public String getFilmInfo() {
		return filmInfo;
	}

	public String getFilmPrice() {
		return filmPrice;
	}

	public String getHallName() {
		return hallName;
	}

	public String getPlanId() {
		return planId;
	}

	public String getCinemaId() {
		return cinemaId;
	}

	public boolean getIsOrignalPrice() {
		return isOrignalPrice;
	}

	public String getsPrice() {
		return sPrice;
	}

	public String getPromotion() {
		return promotion;
	}

	public String getPromotionType() {
		return promotionType;
	}

	public String getPromotionValue() {
		return promotionValue;
	}

	public String getFilmId() {
		return filmId;
	}

	public MChooseSeat getmChooseSeat() {
		return mChooseSeat;
	}
}
