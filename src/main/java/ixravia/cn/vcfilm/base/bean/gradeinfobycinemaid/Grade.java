/*
 * Describes one membership grade of a cinema: its name, background, recharge limits, privilege
 * text, nextGrade and preGrade values, upgrade condition count and validity. It also holds record
 * values such as creator, handler, times and a delete flag, plus a list of GradeRule entries. All
 * scalar fields are Strings with plain getters and setters. Limits and counts reach callers as
 * text, and any field not yet set is null.
 */
package ixravia.cn.vcfilm.base.bean.gradeinfobycinemaid;

import java.util.ArrayList;

public class Grade {

    private String background;
    private String cinemaId;
    private String createTime;
    private String creator;
    private String dealTime;
    /**
     * delFlag is text rather than a boolean, so check it with equals against the expected value.
     */
    private String delFlag;
    private String gradeName;
    private String groupId;
    private String handler;
    private String id;
    /**
     * Both recharge limits are Strings, and nothing checks that min is not above max. Parse them
     * before comparing: "500".compareTo("1000") is positive although 500 is less than 1000.
     */
    private String maxRechargeMoney;
    private String memberPrivilege;
    private String minRechargeMoney;
    /**
     * nextGrade and preGrade are plain Strings, not Grade references, so nothing here links this
     * object to another Grade.
     */
    private String nextGrade;
    private String preGrade;
    /**
     * A count held as text, so parse it before comparing it against any tally.
     */
    private String upgradeConditionNum;
    private String validity;
    /**
     * Declared as the concrete ArrayList, so the setter accepts no other List type, such as an
     * Arrays.asList result. The getter returns the stored list itself, so adding or removing rules
     * through it changes this Grade, and the list is null until set.
     */
    private ArrayList<GradeRule> gradeRule;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public void setCinemaId(String cinemaId) {
        this.cinemaId = cinemaId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getHandler() {
        return handler;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMaxRechargeMoney() {
        return maxRechargeMoney;
    }

    public void setMaxRechargeMoney(String maxRechargeMoney) {
        this.maxRechargeMoney = maxRechargeMoney;
    }

    public String getMemberPrivilege() {
        return memberPrivilege;
    }

    public void setMemberPrivilege(String memberPrivilege) {
        this.memberPrivilege = memberPrivilege;
    }

    public String getMinRechargeMoney() {
        return minRechargeMoney;
    }

    public void setMinRechargeMoney(String minRechargeMoney) {
        this.minRechargeMoney = minRechargeMoney;
    }

    public String getNextGrade() {
        return nextGrade;
    }

    public void setNextGrade(String nextGrade) {
        this.nextGrade = nextGrade;
    }

    public String getPreGrade() {
        return preGrade;
    }

    public void setPreGrade(String preGrade) {
        this.preGrade = preGrade;
    }

    public String getUpgradeConditionNum() {
        return upgradeConditionNum;
    }

    public void setUpgradeConditionNum(String upgradeConditionNum) {
        this.upgradeConditionNum = upgradeConditionNum;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public ArrayList<GradeRule> getGradeRule() {
        return gradeRule;
    }

    public void setGradeRule(ArrayList<GradeRule> gradeRule) {
        this.gradeRule = gradeRule;
    }
}
