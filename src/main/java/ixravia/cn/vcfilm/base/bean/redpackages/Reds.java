/*
 * Describes one red package with id, name, money, validity start and end, and a rule text, all
 * Strings. It implements Serializable, and since every field is a String, an instance can be
 * written by Java serialization with no extra handling.
 */
package ixravia.cn.vcfilm.base.bean.redpackages;

import java.io.Serializable;

/**
 * One red package of the member.
 */
public class Reds implements Serializable {
    private String id;
    private String redName;
    private String money;//金额
    /**
     * endTime and startTime are stored as text without parsing, so deciding whether a package is
     * still valid means converting both in the caller; the class does not check that start
     * precedes end.
     */
    private String endTime;//有效期至
    private String startTime;//有效期起
    private String rule;//使用规则

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRedName() {
        return redName;
    }

    public void setRedName(String redName) {
        this.redName = redName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
