/*
 * Carries the server's answer when a ticket order is paid through Alipay: status and meg give the
 * outcome, paymentNo names the payment, and orderNeedpay tells how much is left for Alipay to
 * collect. Every value is a string, null until set.
 */
package ixravia.cn.vcfilm.base.bean.alipaylog;

/**
 * Reply that opens an Alipay payment of a ticket order.
 */
public class AlipayLog {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private String paymentNo;//支付号
    private String orderNeedpay;//还需支付宝支付的金额，0 为已用余额付清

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

    public String getOrderNeedpay() {
        return orderNeedpay;
    }

    public void setOrderNeedpay(String orderNeedpay) {
        this.orderNeedpay = orderNeedpay;
    }
}
