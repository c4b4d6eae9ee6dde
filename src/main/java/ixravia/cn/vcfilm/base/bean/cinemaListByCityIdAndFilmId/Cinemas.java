/*
 * Describes one cinema in the list of a city's cinemas showing a film, as id, name and address
 * strings. The same simple name is used in cinemabygroup, so imports must pick the right package.
 */
package ixravia.cn.vcfilm.base.bean.cinemaListByCityIdAndFilmId;

/**
 * One cinema of a city that shows the film.
 */
public class Cinemas {
    private String cinemaId;
    private String cname;//影院名称
    private String address;//影院地址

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
}
