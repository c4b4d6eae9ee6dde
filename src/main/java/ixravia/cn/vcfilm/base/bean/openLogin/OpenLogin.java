/*
 * Wraps a status string, a message string and one MemberInfo reference; the getter hands back the
 * same MemberInfo object that was set, so changes made through it are seen by every holder of that
 * object.
 */
package ixravia.cn.vcfilm.base.bean.openLogin;

/**
 * 第三方登录结果，会员信息在 memberinfo 中。
 */
public class OpenLogin {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private MemberInfo memberinfo;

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

    public MemberInfo getMemberinfo() {
        return memberinfo;
    }

    public void setMemberinfo(MemberInfo memberinfo) {
        this.memberinfo = memberinfo;
    }
}
