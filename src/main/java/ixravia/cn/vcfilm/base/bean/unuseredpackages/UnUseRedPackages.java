/*
 * Holds status, message and a List of Reds reused from the redpackages package, under the field
 * name data rather than reds as in RedPackages; the list is kept by reference.
 */
package ixravia.cn.vcfilm.base.bean.unuseredpackages;

import ixravia.cn.vcfilm.base.bean.redpackages.Reds;

import java.util.List;

public class UnUseRedPackages {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private List<Reds> data;//未使用的红包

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

    public List<Reds> getData() {
        return data;
    }

    public void setData(List<Reds> data) {
        this.data = data;
    }
}
