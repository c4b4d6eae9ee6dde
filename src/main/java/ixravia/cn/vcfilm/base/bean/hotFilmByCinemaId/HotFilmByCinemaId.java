/*
 * Wraps a cinema's current film reply as status, message and a list of this package's Data
 * entries, not the filmPlan Data class that shares the name.
 */
package ixravia.cn.vcfilm.base.bean.hotFilmByCinemaId;

import java.util.List;

public class HotFilmByCinemaId {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private List<Data> data;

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

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }
}
