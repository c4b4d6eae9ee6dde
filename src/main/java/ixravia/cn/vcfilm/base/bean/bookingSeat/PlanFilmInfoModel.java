package ixravia.cn.vcfilm.base.bean.bookingSeat;

/**
 * Plan and film part of a seat-map booking reply.
 */
public class PlanFilmInfoModel {
    private String planDate;//放映日期，如 2024-01-06

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }
}
