/*
 * Holds the data for one seat-selection step: the seat grid bounds and hall id, the show day, a
 * nested film-plan object, member names and balance, payment-way and promotion values, the nested
 * order promotion, and a status with a message. Every field is either a String or a nested bean.
 * Its getter and setter store and return the value as given, with no parsing or checks. Any field
 * not yet set stays null, and numbers arrive as text.
 */
package ixravia.cn.vcfilm.base.bean.bookingSeat;

public class BookingSeat {
    /**
     * maxX and maxY are Strings, so a seat grid sized from them needs Integer.parseInt first, and
     * a null or non-numeric value makes that call throw.
     */
    private String maxX;//座位图中所有座位的最大X坐标
    private String maxY;//座位图中所有座位的最大Y坐标
    private String mrId;//座位图归属的影厅的ID
    private String status;//接口返回状态
    private String dayName;
    private String dayOfWeek;
    /**
     * Holds a reference: the getter hands back the same PlanFilmInfoModel object, so changes made
     * through it are seen by this bean too.
     */
    private PlanFilmInfoModel planFilmInfoModel;
    private String currentMemberName;
    private String defaultMemberName;
    /**
     * balance and promotionPrice are text, so compare them as numbers and not as strings:
     * "9.5".compareTo("10") is positive although 9.5 is less than 10.
     */
    private String balance;
    private String payWayMixing;
    private String payWayOpen;
    private String promotionPrice;//活动价
    /**
     * A String flag rather than a boolean, so test it with equals against the expected text, never
     * with ==.
     */
    private String isPromotion;
    private String meg;
    private String balancePassword;//账户密码 0无密码 1有密码
    private OrderPromotion orderPromotion;

    public String getMeg() {
        return meg;
    }

    public void setMeg(String meg) {
        this.meg = meg;
    }

    public String getIsPromotion() {
        return isPromotion;
    }

    public void setIsPromotion(String isPromotion) {
        this.isPromotion = isPromotion;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getPayWayOpen() {
        return payWayOpen;
    }

    public void setPayWayOpen(String payWayOpen) {
        this.payWayOpen = payWayOpen;
    }

    public String getPayWayMixing() {
        return payWayMixing;
    }

    public void setPayWayMixing(String payWayMixing) {
        this.payWayMixing = payWayMixing;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getDefaultMemberName() {
        return defaultMemberName;
    }

    public void setDefaultMemberName(String defaultMemberName) {
        this.defaultMemberName = defaultMemberName;
    }

    public String getCurrentMemberName() {
        return currentMemberName;
    }

    public void setCurrentMemberName(String currentMemberName) {
        this.currentMemberName = currentMemberName;
    }

    public PlanFilmInfoModel getPlanFilmInfoModel() {
        return planFilmInfoModel;
    }

    public void setPlanFilmInfoModel(PlanFilmInfoModel planFilmInfoModel) {
        this.planFilmInfoModel = planFilmInfoModel;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMaxY() {
        return maxY;
    }

    public void setMaxY(String maxY) {
        this.maxY = maxY;
    }

    public String getMaxX() {
        return maxX;
    }

    public void setMaxX(String maxX) {
        this.maxX = maxX;
    }

    public String getMrId() {
        return mrId;
    }

    public void setMrId(String mrId) {
        this.mrId = mrId;
    }

    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }


    public String getBalancePassword() {
        return balancePassword;
    }

    public void setBalancePassword(String balancePassword) {
        this.balancePassword = balancePassword;
    }

    public OrderPromotion getOrderPromotion() {
        return orderPromotion;
    }

    public void setOrderPromotion(OrderPromotion orderPromotion) {
        this.orderPromotion = orderPromotion;
    }
}
