/*
 * Serializable wrapper that ServiceClient.getFilmPlan fills with the schedule reply and the film
 * id and date it was requested for.
 */
package cinema.cn.vcfilm.model;

import ixravia.cn.vcfilm.base.bean.filmPlan.FilmPlan;

import java.io.Serializable;

/**
 * 排期结果和它所请求的影片、日期，用来丢掉过时的回复
 */
public class MFilmPlan implements Serializable {
	private static final long serialVersionUID = 1L;

	private FilmPlan filmPlan;
	/**
	 * Compare filmId and planDate with the screen's current choice before using filmPlan.
	 */
	private String filmId;
	private String planDate;

	public FilmPlan getFilmPlan() {
		return filmPlan;
	}

	public void setFilmPlan(FilmPlan filmPlan) {
		this.filmPlan = filmPlan;
	}

	public String getFilmId() {
		return filmId;
	}

	public void setFilmId(String filmId) {
		this.filmId = filmId;
	}

	public String getPlanDate() {
		return planDate;
	}

	public void setPlanDate(String planDate) {
		this.planDate = planDate;
	}
}
