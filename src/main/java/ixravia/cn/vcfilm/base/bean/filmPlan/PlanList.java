/*
 * Describes one showing: its plan, cinema and film ids, hall, start and end times, a display time,
 * projection type, language, three prices and a stop-sale flag. It implements Serializable, and
 * since every field is a String, whole instances go through standard Java serialization with no
 * extra work.
 */
package ixravia.cn.vcfilm.base.bean.filmPlan;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding or
 * removing a field changes it and older serialized copies then fail to read.
 */
public class PlanList implements Serializable {
    private String planId;//排期ID
    private String cinemaId;
    private String filmId;
    private String hallName;//影厅名称
    /**
     * Start and end are separate strings, with no check that the end comes after the start.
     */
    private String playtime;//开场时间
    private String endtime;//散场时间
    /**
     * Kept beside playtime rather than derived from it, so the two can disagree if only one of
     * them is set.
     */
    private String playTimeShow;
    private String typeName;//放映类型
    private String filmLanguage;//语言
    /**
     * price, sprice and vcSPrice are independent strings; no method here picks one or compares
     * them, and parsing is left to the caller.
     */
    private String price;
    private String sprice;//影院价
    private String vcSPrice;//会员价
    private String isSale;//1停售

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public void setCinemaId(String cinemaId) {
        this.cinemaId = cinemaId;
    }

    public String getFilmId() {
        return filmId;
    }

    public void setFilmId(String filmId) {
        this.filmId = filmId;
    }

    public String getHallName() {
        return hallName;
    }

    public void setHallName(String hallName) {
        this.hallName = hallName;
    }

    public String getPlaytime() {
        return playtime;
    }

    public void setPlaytime(String playtime) {
        this.playtime = playtime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getPlayTimeShow() {
        return playTimeShow;
    }

    public void setPlayTimeShow(String playTimeShow) {
        this.playTimeShow = playTimeShow;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getFilmLanguage() {
        return filmLanguage;
    }

    public void setFilmLanguage(String filmLanguage) {
        this.filmLanguage = filmLanguage;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSprice() {
        return sprice;
    }

    public void setSprice(String sprice) {
        this.sprice = sprice;
    }

    public String getVcSPrice() {
        return vcSPrice;
    }

    public void setVcSPrice(String vcSPrice) {
        this.vcSPrice = vcSPrice;
    }

    public String getIsSale() {
        return isSale;
    }

    public void setIsSale(String isSale) {
        this.isSale = isSale;
    }
}
