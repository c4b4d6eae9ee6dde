/*
 * Holds status, message and a List of Order imported from the memberOrderById package, so this
 * reply depends on that type's shape; the list is stored and returned by reference, null until
 * set.
 */
package ixravia.cn.vcfilm.base.bean.unpayorderbymemberid;

import ixravia.cn.vcfilm.base.bean.memberOrderById.Order;

import java.util.List;

public class UnPayOrderByMemberId {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private List<Order> data;//未支付订单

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

    public List<Order> getData() {
        return data;
    }

    public void setData(List<Order> data) {
        this.data = data;
    }
}
