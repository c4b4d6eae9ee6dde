/*
 * Models a film schedule reply: status and message, promotion details with a type and value, a
 * member card name, and a Data object holding the list of PlanList entries, so reaching one
 * showing means calling getData and then getPlanList.
 */
package ixravia.cn.vcfilm.base.bean.filmPlan;

public class FilmPlan {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private String promotion;//活动
    private String promotionType;//活动类型
    /**
     * Promotion type and value are separate strings; nothing here ties one to the other or parses
     * the value.
     */
    private String promotionValue;//活动值
    private String cardName;//会员卡名称
    /**
     * Null until set, so callers must check it before calling getPlanList on it.
     */
    private Data data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMeg() {
        return meg;
    }

    public void setMeg(String meg) {
        this.meg = meg;
    }

    public String getPromotion() {
        return promotion;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public String getPromotionValue() {
        return promotionValue;
    }

    public void setPromotionValue(String promotionValue) {
        this.promotionValue = promotionValue;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
