/*
 * Describes one cinema of a group by name and phone number; the phone can be passed to
 * SystemApplication.ToDial.
 */
package ixravia.cn.vcfilm.base.bean.cinemabygroup;

/**
 * One cinema of a group.
 */
public class Cinemas {
    private String cname;//影院名称
    private String cinemaTel;//影院电话

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCinemaTel() {
        return cinemaTel;
    }

    public void setCinemaTel(String cinemaTel) {
        this.cinemaTel = cinemaTel;
    }
}
