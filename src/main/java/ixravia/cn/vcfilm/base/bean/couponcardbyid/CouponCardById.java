/*
 * Wraps a coupon card query reply: the status and message, the single coupon it describes, and the
 * list of films the coupon applies to, each returned as stored.
 */
package ixravia.cn.vcfilm.base.bean.couponcardbyid;

import java.util.List;

/**
 * Reply of the coupon card detail query.
 */
public class CouponCardById {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private Coupon coupon;//优惠券
    private List<CouponFilm> films;//适用影片

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMeg() {
        return meg;
    }

    public void setMeg(String meg) {
        this.meg = meg;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public List<CouponFilm> getFilms() {
        return films;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * through getFilms.
     */
    public void setFilms(List<CouponFilm> films) {
        this.films = films;
    }
}
