/*
 * Unlike the other replies, its message field is named msg rather than meg, so code that reads the
 * message must call getMsg here.
 */
package ixravia.cn.vcfilm.base.bean.isExistWarning;

/**
 * 排期提醒设置结果：成功时 status 为 "1"，提示信息在 msg 中。
 */
public class IsExistWarning {
    private String status;//接口返回状态，"1"成功
    private String msg;//提示信息

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
