/*
 * One city with an id and a name, both Strings set and read as given; TicketCityGroup keeps a List
 * of them in its data field.
 */
package ixravia.cn.vcfilm.base.bean.ticketcitygroup;

/**
 * One city of a group.
 */
public class City {
    private String cityId;
    private String cityName;//城市名称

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
