/*
 * Mutable holder for one member's account values: seven String fields and two boolean flags, each
 * read and written only through its own getter and setter with no checks or conversion. OpenLogin
 * keeps one instance of it. Unset Strings stay null and both flags default to false, so a reader
 * cannot tell an absent flag from an explicit false.
 */
package ixravia.cn.vcfilm.base.bean.openLogin;

public class MemberInfo {
    private String id;
    private String mobile;
    /**
     * The password is stored and returned exactly as set; the class does not transform it.
     */
    private String password;
    private String nickName;
    private String birthday;
    /**
     * integral is kept as text, so any arithmetic on it needs parsing by the caller, which fails
     * on null or non-numeric values.
     */
    private String integral;
    private String openAppId;
    private boolean balancePassword;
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

    public String getOpenAppId() {
        return openAppId;
    }

    public void setOpenAppId(String openAppId) {
        this.openAppId = openAppId;
    }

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
