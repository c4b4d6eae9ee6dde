/*
 * Describes one cinema with id, name, address, latitude and longitude, all stored as text with
 * plain accessors.
 */
package ixravia.cn.vcfilm.base.bean.redpackagecinemas;

public class RedPackageCinema {
    private String cinemaId;
    private String cname;//影院名称
    private String address;
    /**
     * Coordinates are Strings; Double.parseDouble("31.23") yields 31.23, while null throws
     * NullPointerException, so distance or map code must parse and check both values first.
     */
    private String latitude;
    private String longitude;

    public String getCinemaId() {
        return cinemaId;
    }

    public void setCinemaId(String cinemaId) {
        this.cinemaId = cinemaId;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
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
