/*
 * Holds the reply to a verification-code check: a query code, an unlock deadline, a message and a
 * status, each a String kept as given.
 */
package ixravia.cn.vcfilm.base.bean.checkVerificationCode;

public class CheckVerificationCode {
    private String password;//用户查询码
    /**
     * The deadline is raw text, so comparing it with the current time means parsing it into a date
     * first.
     */
    private String outTime;//验证码解锁截止时间
    private String meg;//接口反馈信息
    private String status;//接口返回状态

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public String getMeg() {
        return meg;
    }

    public void setMeg(String meg) {
        this.meg = meg;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
