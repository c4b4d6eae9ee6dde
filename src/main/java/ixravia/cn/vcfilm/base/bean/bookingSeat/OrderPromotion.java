/*
 * Carries the promotion attached to an order: its type, a reduction given as a type and value, a
 * condition given as a type and value, an accumulation flag and a gift name. Each field is a
 * String with a plain getter and setter. Nothing here checks that a type matches its value or
 * converts any value to a number.
 */
package ixravia.cn.vcfilm.base.bean.bookingSeat;

public class OrderPromotion {
    private String promotionType;
    private String reducetype;
    /**
     * reducevalue and conditionvalue are text and need parsing before any price arithmetic; a null
     * means the value was never set.
     */
    private String reducevalue;
    private String conditiontype;
    private String conditionvalue;
    private String isaccumulative;
    private String giftName;

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public String getReducetype() {
        return reducetype;
    }

    public void setReducetype(String reducetype) {
        this.reducetype = reducetype;
    }

    public String getReducevalue() {
        return reducevalue;
    }

    public void setReducevalue(String reducevalue) {
        this.reducevalue = reducevalue;
    }

    public String getConditiontype() {
        return conditiontype;
    }

    public void setConditiontype(String conditiontype) {
        this.conditiontype = conditiontype;
    }

    public String getConditionvalue() {
        return conditionvalue;
    }

    public void setConditionvalue(String conditionvalue) {
        this.conditionvalue = conditionvalue;
    }

    public String getIsaccumulative() {
        return isaccumulative;
    }

    public void setIsaccumulative(String isaccumulative) {
        this.isaccumulative = isaccumulative;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }
}
