/*
 * Wraps a cinema's policy reply: status and meg give the outcome, and policyList holds PolicyList
 * entries with a title and content each. The list is null until set, so an empty reply needs a
 * null check.
 */
package ixravia.cn.vcfilm.base.bean.cinemaPolicyByCinemaID;

import java.util.List;

/**
 * Reply of the payment policies of a cinema.
 */
public class CinemaPolicyByCinemaID {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private List<PolicyList> policyList;//支付策略列表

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

    public List<PolicyList> getPolicyList() {
        return policyList;
    }

    public void setPolicyList(List<PolicyList> policyList) {
        this.policyList = policyList;
    }
}
