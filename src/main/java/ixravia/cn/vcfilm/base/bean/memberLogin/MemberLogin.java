/*
 * Besides status and message, it carries a Member, an outline flag and a password flag; the flags
 * are strings, not booleans, so a check must compare text such as "false" with equals.
 */
package ixravia.cn.vcfilm.base.bean.memberLogin;

/**
 * 登录结果。member 是会员信息；outline 为 "1" 表示会员有实体卡。
 */
public class MemberLogin {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    /**
     * Null until set, so check it before reading any of its fields.
     */
    private Member member;
    private String outline;//1有实体卡
    private String password;//"false"无登录密码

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

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
