/*
 * Serializable bean for one cinema where a red packet can be used, holding its id, name, address
 * and coordinates as strings.
 */
package cinema.cn.vcfilm.model;

import java.io.Serializable;

/**
 * 红包可用影院列表的一项（ToActivity.goToMoreCinemasActivity）
 */
public class CinemaLists implements Serializable {
	/**
	 * Fixed value, so Java serialization keeps accepting stored or passed instances after fields
	 * change.
	 */
	private static final long serialVersionUID = 1L;
	private String cinemaId;
	private String cinemaName;
	private String address;
	/**
	 * Latitude and longitude are strings, so parse them before any distance or map use.
	 */
	private String latitude;
	private String longitude;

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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
}
