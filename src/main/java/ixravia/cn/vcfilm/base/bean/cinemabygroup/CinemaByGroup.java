/*
 * Wraps a group's cinema reply: status and meg give the outcome, and cinemas lists each cinema of
 * the group with its name and phone. The list is null until set.
 */
package ixravia.cn.vcfilm.base.bean.cinemabygroup;

import java.util.List;

/**
 * Reply of the cinema list of a group.
 */
public class CinemaByGroup {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private List<Cinemas> cinemas;//集团下的影院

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

    public List<Cinemas> getCinemas() {
        return cinemas;
    }

    public void setCinemas(List<Cinemas> cinemas) {
        this.cinemas = cinemas;
    }
}
