/*
 * Wraps a cinema's grade reply: status, message and a list of Grade entries, typed as the concrete
 * ArrayList, so a caller holding a plain List must convert it before calling setGrade.
 */
package ixravia.cn.vcfilm.base.bean.gradeinfobycinemaid;

import java.util.ArrayList;

public class GradeInfoByCinemaId {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private ArrayList<Grade> grade;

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

    public ArrayList<Grade> getGrade() {
        return grade;
    }

    public void setGrade(ArrayList<Grade> grade) {
        this.grade = grade;
    }
}
