/*
 * Holds a status, a message and a List of Prize; the list reference is stored and returned as is,
 * so it is null when unset and callers iterating it must check first.
 */
package ixravia.cn.vcfilm.base.bean.prizesbymemberid;

import java.util.List;

public class PrizesByMemberId {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private List<Prize> data;//奖品列表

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

    public List<Prize> getData() {
        return data;
    }

    public void setData(List<Prize> data) {
        this.data = data;
    }
}
