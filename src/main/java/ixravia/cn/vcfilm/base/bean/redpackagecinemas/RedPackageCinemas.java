/*
 * Holds status, message and a List of RedPackageCinema; the list is kept by reference with no copy
 * or null check, so an unset list reads back as null.
 */
package ixravia.cn.vcfilm.base.bean.redpackagecinemas;

import java.util.List;

public class RedPackageCinemas {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private List<RedPackageCinema> data;//红包可用的影院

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

    public List<RedPackageCinema> getData() {
        return data;
    }

    public void setData(List<RedPackageCinema> data) {
        this.data = data;
    }
}
