/*
 * Carries the server's answer when a recharge is paid through Alipay: status and meg give the
 * outcome, paymentNo identifies the payment, and the amount and T0 fields say what to charge and
 * where. Every value is a string, null until set.
 */
package ixravia.cn.vcfilm.base.bean.alipay4recharge;

/**
 * Reply that opens an Alipay recharge payment. Amounts are text; parse orderNeedpay
 * before comparing it.
 */
public class AliPayLog4RECHARGE {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private String paymentNo;//支付单号
    private String orderNeedpay;//需支付金额
    /**
     * rechargeMoney and orderNeedpay are separate fields; nothing here derives one from the other.
     */
    private String rechargeMoney;//充值金额
    /**
     * Test with "1".equals(payTzero), which is also false when the value is null.
     */
    private String payTzero;//是否走T0模式 1是
    /**
     * Only meaningful when payTzero is "1".
     */
    private String payConfig;//T0模式的收款账号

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

    public String getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public String getPayTzero() {
        return payTzero;
    }

    public void setPayTzero(String payTzero) {
        this.payTzero = payTzero;
    }

    public String getPayConfig() {
        return payConfig;
    }

    public void setPayConfig(String payConfig) {
        this.payConfig = payConfig;
    }
}
