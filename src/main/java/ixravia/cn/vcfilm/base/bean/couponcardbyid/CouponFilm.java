package ixravia.cn.vcfilm.base.bean.couponcardbyid;

import java.io.Serializable;

/**
 * One film a coupon card is good for. Serializable, since a list of them travels in a Bundle.
 */
public class CouponFilm implements Serializable {
    private String filmID;
    private String chname;//影片名称

    public String getFilmID() {
        return filmID;
    }

    public void setFilmID(String filmID) {
        this.filmID = filmID;
    }

    public String getChname() {
        return chname;
    }

    public void setChname(String chname) {
        this.chname = chname;
    }
}
