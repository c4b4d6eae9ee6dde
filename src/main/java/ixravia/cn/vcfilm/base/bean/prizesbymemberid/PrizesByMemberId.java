package ixravia.cn.vcfilm.base.bean.prizesbymemberid;

public class PrizesByMemberId {
    private String status;//接口返回状态
    private String meg;//接口反馈信息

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
}
