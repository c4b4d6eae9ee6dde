/*
 * Holds the server's answer to a member card recharge: status and meg give the outcome, and
 * paymentNo identifies the payment created for it. All values are strings, null until set.
 */
package ixravia.cn.vcfilm.base.bean.cardcharge;

/**
 * Reply of a member card recharge.
 */
public class CardCharge {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private String paymentNo;//支付单号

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

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }
}
