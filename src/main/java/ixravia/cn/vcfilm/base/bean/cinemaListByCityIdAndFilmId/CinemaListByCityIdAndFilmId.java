package ixravia.cn.vcfilm.base.bean.cinemaListByCityIdAndFilmId;

import java.util.List;

/**
 * Reply of the cinema list of a city that show one film.
 */
public class CinemaListByCityIdAndFilmId {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private List<Cinemas> data;//上映该片的影院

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
