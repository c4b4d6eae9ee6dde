/*
 * Holds one coupon the member can use, with id, name, deduction value and end date as strings and
 * no validation.
 */
package ixravia.cn.vcfilm.base.bean.effectivecard;

/**
 * One usable coupon of the member.
 */
public class Coupon {
    private String cardId;
    private String couponName;
    /**
     * Parsing this amount into a number, and handling empty text, is left to the caller.
     */
    private String value;//抵扣金额
    private String endTime;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
