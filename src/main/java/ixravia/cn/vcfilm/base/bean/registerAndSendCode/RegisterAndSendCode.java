/*
 * Adds an image address string to the usual status and message; all three are stored as set, with
 * no check that imgUrl is well formed.
 */
package ixravia.cn.vcfilm.base.bean.registerAndSendCode;

public class RegisterAndSendCode {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private String imgUrl;//图片验证码地址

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
