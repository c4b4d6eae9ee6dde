/*
 * Describes one film showing at a cinema: id, name, score, type id, country, format, picture, a
 * one-line review, release date, promotion, sell type and three time fields, all strings with
 * plain getters and setters. No field is derived from another and nothing is checked, so any
 * agreement between the times or codes is up to whoever fills the object.
 */
package ixravia.cn.vcfilm.base.bean.hotFilmByCinemaId;

public class Data {
    private String filmID;
    private String chname;
    /**
     * Score is text; a caller sorting or comparing films by it must parse it first, and an empty
     * or missing score will not parse.
     */
    private String score;//评分
    /**
     * Kept as an id string; no lookup of a type name happens here.
     */
    private String filmTypeId;
    private String country;//国家
    private String pixtype;//影视格式
    private String picture;
    private String onlyDescribe;//一语点评
    private String fshowtime;//上映时间
    private String promotion;
    /**
     * Compare with equals against "1"; other values are not named here.
     */
    private String sellType;//1预售
    /**
     * playTime, beginTime and endTime sit beside fshowtime as separate strings; no method relates
     * them or puts them in order.
     */
    private String playTime;
    private String beginTime;
    private String endTime;

    public String getFilmID() {
        return filmID;
    }

    public void setFilmID(String filmID) {
        this.filmID = filmID;
    }

    public String getChname() {
        return chname;
    }

    public void setChname(String chname) {
        this.chname = chname;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getFilmTypeId() {
        return filmTypeId;
    }

    public void setFilmTypeId(String filmTypeId) {
        this.filmTypeId = filmTypeId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPixtype() {
        return pixtype;
    }

    public void setPixtype(String pixtype) {
        this.pixtype = pixtype;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getOnlyDescribe() {
        return onlyDescribe;
    }

    public void setOnlyDescribe(String onlyDescribe) {
        this.onlyDescribe = onlyDescribe;
    }

    public String getFshowtime() {
        return fshowtime;
    }

    public void setFshowtime(String fshowtime) {
        this.fshowtime = fshowtime;
    }

    public String getPromotion() {
        return promotion;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public String getSellType() {
        return sellType;
    }

    public void setSellType(String sellType) {
        this.sellType = sellType;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
