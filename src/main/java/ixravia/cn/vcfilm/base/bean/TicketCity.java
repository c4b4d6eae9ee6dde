package ixravia.cn.vcfilm.base.bean;

/**
 * Reply of the city list query (CinemaController.getTicketCity, CinemaControl).
 */
public class TicketCity {
    private String status;//接口返回状态
    private String meg;//接口反馈信息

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
}
