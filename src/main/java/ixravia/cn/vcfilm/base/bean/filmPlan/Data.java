/*
 * Wraps the list of schedule entries inside a film plan reply; the list is stored by reference and
 * is null until set.
 */
package ixravia.cn.vcfilm.base.bean.filmPlan;

import java.util.List;

public class Data {
    private List<PlanList> planList;//排期列表

    public List<PlanList> getPlanList() {
        return planList;
    }

    public void setPlanList(List<PlanList> planList) {
        this.planList = planList;
    }
}
