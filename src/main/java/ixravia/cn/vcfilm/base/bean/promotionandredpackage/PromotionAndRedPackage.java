/*
 * Reports two counts alongside a status and a message, with both counts held as Strings.
 */
package ixravia.cn.vcfilm.base.bean.promotionandredpackage;

public class PromotionAndRedPackage {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    /**
     * Counts arrive as text; Integer.parseInt("3") gives 3, but a null or empty value throws
     * NumberFormatException, so callers converting these must guard both cases.
     */
    private String promotion;//活动数
    private String redpackage;//红包数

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

    public String getRedpackage() {
        return redpackage;
    }

    public void setRedpackage(String redpackage) {
        this.redpackage = redpackage;
    }
}
