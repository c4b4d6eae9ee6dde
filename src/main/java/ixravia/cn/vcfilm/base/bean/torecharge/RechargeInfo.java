/*
 * Holds one member level's recharge terms: grade name, balance, minimum recharge, discount and a
 * background image value, all Strings.
 */
package ixravia.cn.vcfilm.base.bean.torecharge;

public class RechargeInfo {
    private String gradeName;
    private String balance;//余额
    /**
     * minRechargeMoney is text, so checking an entered 50 against a minimum of "100" needs parsing
     * first; comparing the Strings directly would order "50" after "100".
     */
    private String minRechargeMoney;//最低充值
    /**
     * The discount is stored as given; its scale is not fixed by this class.
     */
    private String rechargediscount;//充值折扣
    private String backGround;//等级图片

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

    public String getMinRechargeMoney() {
        return minRechargeMoney;
    }

    public void setMinRechargeMoney(String minRechargeMoney) {
        this.minRechargeMoney = minRechargeMoney;
    }

    public String getRechargediscount() {
        return rechargediscount;
    }

    public void setRechargediscount(String rechargediscount) {
        this.rechargediscount = rechargediscount;
    }

    public String getBackGround() {
        return backGround;
    }

    public void setBackGround(String backGround) {
        this.backGround = backGround;
    }
}
