/*
 * Holds a logged-in member's profile: ids, mobile, password, nickname, gender, birthday, points,
 * icon, grade and two flags. It implements Serializable so a whole member can pass through Java
 * serialization, and every field is a String or a boolean.
 */
package ixravia.cn.vcfilm.base.bean.memberLogin;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape; adding or
 * renaming a field changes it and makes older serialized members unreadable.
 */
public class Member implements Serializable {
    private String id;
    private String mobile;
    private String password;
    private String nickName;
    private String gender;
    private String birthday;
    /**
     * Points are text, so parse them before doing any arithmetic.
     */
    private String integral;//积分
    private String iconUrl;
    /**
     * grade and gradeName are set separately; nothing here keeps the two in step.
     */
    private String grade;
    private String gradeName;
    private String memberRelationId;
    private String openAppId;
    /**
     * The two flags are primitive booleans, so they read false until set, while the String fields
     * read null.
     */
    private boolean balancePassword;//是否有账户密码
    private boolean bindHipiao;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getMemberRelationId() {
        return memberRelationId;
    }

    public void setMemberRelationId(String memberRelationId) {
        this.memberRelationId = memberRelationId;
    }

    public String getOpenAppId() {
        return openAppId;
    }

    public void setOpenAppId(String openAppId) {
        this.openAppId = openAppId;
    }

    /**
     * Boolean getters use the is prefix, so JavaBean tools see properties named balancePassword
     * and bindHipiao.
     */
    public boolean isBalancePassword() {
        return balancePassword;
    }

    public void setBalancePassword(boolean balancePassword) {
        this.balancePassword = balancePassword;
    }

    public boolean isBindHipiao() {
        return bindHipiao;
    }

    public void setBindHipiao(boolean bindHipiao) {
        this.bindHipiao = bindHipiao;
    }
}
