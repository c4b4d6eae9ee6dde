/*
 * Describes one ticket order: order id, film and cinema ids and names, hall, show time, seats,
 * amount, a payment state, an order state and a pickup code, all plain strings.
 */
package ixravia.cn.vcfilm.base.bean.memberOrderById;

public class Order {
    private String orderId;//订单号
    private String filmId;
    private String filmName;
    private String cinemaId;
    private String cinemaName;
    private String hallName;
    private String playTime;//放映日期和时间
    /**
     * Seats arrive as one comma-separated string, so to count them split on the comma: "6排5座,6排6座"
     * gives two seats.
     */
    private String seats;//座位，如 6排5座,6排6座
    /**
     * Amount is text; parse it before doing arithmetic, and expect null if it was never set.
     */
    private String amount;//订单金额
    /**
     * payStatus and orderStatus are two separate codes; per the notes, orderStatus only has
     * meaning once payStatus is "1", and nothing here enforces that.
     */
    private String payStatus;//0 未支付 1 已支付 2 已取消
    private String orderStatus;//已支付的：0 待取票 1 已完成
    /**
     * The pickup code is kept as text, so any leading zeros it has survive.
     */
    private String ticketCode;//取票码

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getFilmId() {
        return filmId;
    }

    public void setFilmId(String filmId) {
        this.filmId = filmId;
    }

    public String getFilmName() {
        return filmName;
    }

    public void setFilmName(String filmName) {
        this.filmName = filmName;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public void setCinemaId(String cinemaId) {
        this.cinemaId = cinemaId;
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

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }
}
