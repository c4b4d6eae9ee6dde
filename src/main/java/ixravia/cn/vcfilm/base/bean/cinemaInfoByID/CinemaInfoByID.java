/*
 * Wraps the detail reply: status and meg give the outcome, and cinema holds the details, null
 * until set, so check status before reading it.
 */
package ixravia.cn.vcfilm.base.bean.cinemaInfoByID;

/**
 * Reply of the cinema detail query.
 */
public class CinemaInfoByID {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private Cinema cinema;//影院信息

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

    public Cinema getCinema() {
        return cinema;
    }

    public void setCinema(Cinema cinema) {
        this.cinema = cinema;
    }
}
