/*
 * Gathers one response for a cinema's notice images: a status, lists of images, promotions and
 * activity focus items, and a warning. Gson binds each to the JSON key named in its SerializedName
 * and leaves it null when that key is absent.
 */
package ixravia.cn.vcfilm.base.bean.cinemanoticeimages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CinemaNoticeImages {
    /**
     * status is the only field marked Expose, so under excludeFieldsWithoutExposeAnnotation the
     * lists and the warning would all be skipped.
     */
    @Expose
    @SerializedName("status")
    private String status;
    @SerializedName("imgList")
    private List<ImgItem> imgList;
    @SerializedName("promotions")
    private List<PromotionItem> promotions;
    @SerializedName("activityFocus")
    private List<ActivityFocusItem> activityFocus;
    @SerializedName("warning")
    private Warning warning;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ImgItem> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgItem> imgList) {
        this.imgList = imgList;
    }

    public List<PromotionItem> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<PromotionItem> promotions) {
        this.promotions = promotions;
    }

    /**
     * Typed as a raw List, so elements come back as Object and need a cast to ActivityFocusItem,
     * and the setter accepts a list of any element type.
     */
    public List getActivityFocus() {
        return activityFocus;
    }

    public void setActivityFocus(List activityFocus) {
        this.activityFocus = activityFocus;
    }

    public Warning getWarning() {
        return warning;
    }

    public void setWarning(Warning warning) {
        this.warning = warning;
    }
}
