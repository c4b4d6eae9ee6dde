/*
 * Adds an iconUrl string to status and message; the path is kept as given, so whether it is
 * relative or absolute depends on whatever set it.
 */
package ixravia.cn.vcfilm.base.bean.updateusericon;

public class UpdateUserIcon {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private String iconUrl;//新头像（图片路径）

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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
