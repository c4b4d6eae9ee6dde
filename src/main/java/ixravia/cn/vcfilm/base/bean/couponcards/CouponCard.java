/*
 * Holds one entry of a member's coupon list: id, name, face value, expiry and a use state code,
 * all strings set and read through plain accessors.
 */
package ixravia.cn.vcfilm.base.bean.couponcards;

public class CouponCard {
    private String cardId;
    private String couponName;
    private String value;//面值
    private String endTime;//有效期至
    /**
     * The state is a string, so compare it with equals against "0", "1" or "2"; any other value
     * has none of the listed meanings.
     */
    private String useStatus;//0 未使用 1 已使用 2 已过期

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

    public String getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }
}
