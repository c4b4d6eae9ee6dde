/*
 * Wraps a coupon list reply as status, message and a list of coupon cards; the list is null until
 * setData is called, so a null list and an empty list are different cases.
 */
package ixravia.cn.vcfilm.base.bean.couponcards;

import java.util.List;

/**
 * Reply of the coupon card list of a member.
 */
public class CouponCards {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private List<CouponCard> data;//优惠券列表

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

    public List<CouponCard> getData() {
        return data;
    }

    public void setData(List<CouponCard> data) {
        this.data = data;
    }
}
