/*
 * Serializable bean holding a chosen city's id and display name.
 */
package cinema.cn.vcfilm.model;

import java.io.Serializable;

/**
 * 所选城市（ToActivity.goToChooseCinemasFromCityActivity）
 */
public class MCity implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The id is what cityId parameters, such as the one in ServiceClient.getCinemaListGroup, take.
	 */
	private String cityId;
	private String cityName;

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
