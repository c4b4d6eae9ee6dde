/*
 * Holds status, message and a List of City in data; the list is neither copied nor defaulted, so
 * it reads as null until setData is called.
 */
package ixravia.cn.vcfilm.base.bean.ticketcitygroup;

import java.util.List;

public class TicketCityGroup {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private List<City> data;//集团的城市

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

    public List<City> getData() {
        return data;
    }

    public void setData(List<City> data) {
        this.data = data;
    }
}
