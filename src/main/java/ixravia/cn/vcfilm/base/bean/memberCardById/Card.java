/*
 * Describes one member card: cinema name, grade name, balance, background and logo images, and a
 * list of online rules, all set and read as given.
 */
package ixravia.cn.vcfilm.base.bean.memberCardById;

import java.util.ArrayList;

public class Card {
    private String cname;//影院名称
    private String gradeName;
    /**
     * Balance is text; parse it before doing arithmetic, and expect null if it was never set.
     */
    private String balance;//余额
    private String backgroundImg;
    private String logoImg;
    /**
     * Typed as the concrete ArrayList and stored by reference, so setOnlineRule needs an
     * ArrayList, and later edits to that list show through the getter.
     */
    private ArrayList<OnlineRule> onlineRule;

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    public ArrayList<OnlineRule> getOnlineRule() {
        return onlineRule;
    }

    public void setOnlineRule(ArrayList<OnlineRule> onlineRule) {
        this.onlineRule = onlineRule;
    }
}
