/*
 * One transaction row with its type name, creation time and money amount, all Strings;
 * QueryMoneyRecord in another package reuses this type, so changing it affects both replies.
 */
package ixravia.cn.vcfilm.base.bean.queryRechargeConsumeRecord;

public class Record {
    private String typeName;//类型（充值/消费）
    private String createTime;
    private String money;//金额

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
