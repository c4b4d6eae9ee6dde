/*
 * Wraps a cinema's discount reply: status and meg give the outcome, and preferentialList holds
 * PreferentialList entries, each a title and content to show. The list is null until set, so
 * callers test it before iterating.
 */
package ixravia.cn.vcfilm.base.bean.cinemaPreferentialByCinemaID;

import java.util.List;

/**
 * Reply of the discounts of a cinema.
 */
public class CinemaPreferentialByCinemaID {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private List<PreferentialList> preferentialList;//优惠活动列表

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

    public List<PreferentialList> getPreferentialList() {
        return preferentialList;
    }

    public void setPreferentialList(List<PreferentialList> preferentialList) {
        this.preferentialList = preferentialList;
    }
}
