/*
 * Holds status, message and a List of Reds under the field name reds, while UnUseRedPackages
 * carries the same element type under data; the list is returned by reference.
 */
package ixravia.cn.vcfilm.base.bean.redpackages;

import java.util.List;

public class RedPackages {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private List<Reds> reds;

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

    public List<Reds> getReds() {
        return reds;
    }

    public void setReds(List<Reds> reds) {
        this.reds = reds;
    }
}
