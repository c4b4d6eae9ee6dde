/*
 * Describes one coupon card in detail: its id, name, face value, validity window and usage rule,
 * all held as strings with plain accessors and no checks between them.
 */
package ixravia.cn.vcfilm.base.bean.couponcardbyid;

public class Coupon {
    private String cardId;
    private String couponName;
    /**
     * Face value is text, so the caller must turn it into a number; nothing here rejects an empty
     * or non-numeric value.
     */
    private String value;//面值
    /**
     * Start and end times are independent strings; nothing checks that the start comes before the
     * end.
     */
    private String startTime;
    private String endTime;
    private String rule;//使用规则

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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
