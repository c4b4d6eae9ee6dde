/*
 * Flat holder for one order's details: status and message plus ten String fields for film, cinema,
 * hall, play time, seats, amount, ticket code, payment state, and coupon name and count. No field
 * is derived from another; each is set and read independently. Ticket-style and coupon-style
 * fields live in the same object, so for a given order some of them may simply stay null.
 */
package ixravia.cn.vcfilm.base.bean.queryorderinfo;

public class QueryOrderInfo {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private String filmName;
    private String cinemaName;
    private String hallName;
    private String playTime;
    private String seats;
    private String amount;
    private String ticketCode;//取票码
    /**
     * A branch on payStatus compares Strings: "2".equals(payStatus) identifies a cancelled order,
     * and null matches none of the three documented values.
     */
    private String payStatus;//0 未支付 1 已支付 2 已取消
    private String couponName;//买券订单：券名
    /**
     * count is a String, so "2" stays text and must be parsed before it can be multiplied by a
     * price.
     */
    private String count;//买券订单：张数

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

    public String getFilmName() {
        return filmName;
    }

    public void setFilmName(String filmName) {
        this.filmName = filmName;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public String getHallName() {
        return hallName;
    }

    public void setHallName(String hallName) {
        this.hallName = hallName;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getSeats() {
        return seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
