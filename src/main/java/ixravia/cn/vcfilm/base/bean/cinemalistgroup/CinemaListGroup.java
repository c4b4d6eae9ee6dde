package ixravia.cn.vcfilm.base.bean.cinemalistgroup;

import java.util.List;

/**
 * Reply of the cinema list of a group in one city.
 */
public class CinemaListGroup {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private List<Cinemas> data;//城市里集团的影院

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

    public List<Cinemas> getData() {
        return data;
    }

    public void setData(List<Cinemas> data) {
        this.data = data;
    }
}
