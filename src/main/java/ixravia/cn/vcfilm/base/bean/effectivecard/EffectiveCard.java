/*
 * Wraps the reply that lists a member's usable coupons: status, message and a coupons list of this
 * package's Coupon type, not the one in the couponcardbyid package.
 */
package ixravia.cn.vcfilm.base.bean.effectivecard;

import java.util.List;

public class EffectiveCard {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private List<Coupon> coupons;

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

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }
}
