/*
 * Holds one cinema entry with its id, name, address and phone as plain strings, each read and
 * written through a matching getter and setter pair with no checks.
 */
package ixravia.cn.vcfilm.base.bean.cinemalistgroup;

/**
 * One cinema of the group in a city.
 */
public class Cinemas {
    /**
     * The id is kept as text, not a number, so two ids must be compared with equals rather than
     * ==.
     */
    private String cinemaId;
    private String cname;//影院名称
    private String address;//影院地址
    private String cinemaTel;//影院电话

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

    public String getCinemaTel() {
        return cinemaTel;
    }

    public void setCinemaTel(String cinemaTel) {
        this.cinemaTel = cinemaTel;
    }
}
