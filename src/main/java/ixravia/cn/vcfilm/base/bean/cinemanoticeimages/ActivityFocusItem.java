/*
 * Describes one activity focus image entry, which Gson maps from JSON by field names and
 * SerializedName keys.
 */
package ixravia.cn.vcfilm.base.bean.cinemanoticeimages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivityFocusItem {
    /**
     * The key "id" equals the field name, so this annotation leaves Gson's default mapping
     * unchanged.
     */
    @SerializedName("id")
    private String id;
    private String focusImgFlag;
    private String ctype;
    /**
     * Expose matters only when Gson is built with excludeFieldsWithoutExposeAnnotation, and then
     * this is the only field of the class that is read or written.
     */
    @Expose
    @SerializedName("uploadActivityFouseImg")
    private String uploadActivityFouseImg;

    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public String getFocusImgFlag() {
        return focusImgFlag;
    }

    public void setFocusImgFlag(String focusImgFlag) {
        this.focusImgFlag = focusImgFlag;
    }

    public String getUploadActivityFouseImg() {
        return uploadActivityFouseImg;
    }

    public void setUploadActivityFouseImg(String uploadActivityFouseImg) {
        this.uploadActivityFouseImg = uploadActivityFouseImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
