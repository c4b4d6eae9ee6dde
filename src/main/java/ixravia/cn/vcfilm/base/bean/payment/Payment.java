/*
 * Carries a status, a message, an order id and an amount, all as Strings with plain accessors.
 */
package ixravia.cn.vcfilm.base.bean.payment;

public class Payment {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private String orderId;//订单号
    /**
     * The amount is text, so a value like "12.50" is kept exactly as given; converting it, for
     * example to BigDecimal, is left to the caller.
     */
    private String amount;//订单应付金额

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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
