/*
 * Adds an updateCode string to status and message; the value is stored and returned unchanged and
 * stays null when never set, so a caller passing it on must check for null first.
 */
package ixravia.cn.vcfilm.base.bean.updatemobileone;

public class UpdateMobileOne {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private String updateCode;//第二步用的凭证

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

    public String getUpdateCode() {
        return updateCode;
    }

    public void setUpdateCode(String updateCode) {
        this.updateCode = updateCode;
    }
}
