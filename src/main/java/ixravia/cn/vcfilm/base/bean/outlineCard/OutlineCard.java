/*
 * Pairs a status and a message with a single CxMember; the CxMember reference is stored and
 * returned without copying, and stays null until setCxMember is called.
 */
package ixravia.cn.vcfilm.base.bean.outlineCard;

/**
 * 实体卡（线下卡）查询结果，卡的信息在 cxMember 中。
 */
public class OutlineCard {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private CxMember cxMember;//实体卡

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

    public CxMember getCxMember() {
        return cxMember;
    }

    public void setCxMember(CxMember cxMember) {
        this.cxMember = cxMember;
    }
}
