/*
 * Holds a send-code reply: status and message, a numeric timeout, a password flag kept as text,
 * and two user fields.
 */
package ixravia.cn.vcfilm.base.bean.registerSendCode;

/**
 * 发送注册验证码的结果。outTime 是验证码的超时时间（数字）；password 为 "false" 表示手机号已注册但没有登录密码。
 */
public class RegisterSendCode {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    /**
     * outTime is a primitive long, so an unset value reads as 0 rather than null, and code using
     * it as a countdown cannot tell a missing timeout from a zero one.
     */
    private long outTime;//验证码超时时间
    /**
     * password is a String, not a boolean, so the test is "false".equals(getPassword()), and a
     * null value does not match.
     */
    private String password;//"false"已注册无密码
    /**
     * userType holds "1" or "2" as text.
     */
    private String userType;//绑定哈票时：1 手机号账户，2 第三方账号
    private String userName;//绑定哈票时：账户昵称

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

    public long getOutTime() {
        return outTime;
    }

    public void setOutTime(long outTime) {
        this.outTime = outTime;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
