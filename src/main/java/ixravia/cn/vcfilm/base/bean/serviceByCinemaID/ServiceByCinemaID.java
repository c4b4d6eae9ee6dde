/*
 * Holds status, message and a List of CinemaServices; the setter stores the caller's list and the
 * getter returns that same object, so adding to it elsewhere changes this reply, and an unset list
 * is null.
 */
package ixravia.cn.vcfilm.base.bean.serviceByCinemaID;

import java.util.List;

public class ServiceByCinemaID {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private List<CinemaServices> cinemaServices;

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

    public List<CinemaServices> getCinemaServices() {
        return cinemaServices;
    }

    public void setCinemaServices(List<CinemaServices> cinemaServices) {
        this.cinemaServices = cinemaServices;
    }
}
