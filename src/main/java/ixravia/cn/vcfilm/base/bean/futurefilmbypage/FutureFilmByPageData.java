/*
 * Holds the details of one film in a paged listing: its ids, chname and enname, people, country,
 * publisher, release time, synopsis, one-line review, picture, stage photo and trailer, length and
 * formats, score, language, and the sell, save, promotion and colour values. Every field is a
 * String with a plain getter and setter. The class stores values exactly as given, converts none
 * of them, and leaves any field that was never set as null.
 */
package ixravia.cn.vcfilm.base.bean.futurefilmbypage;

public class FutureFilmByPageData {
    /**
     * sellType and saveType are plain text, and no fixed set of allowed values is enforced here.
     */
    private String sellType;
    private String actorName;
    private String chname;
    private String country;//国家
    private String directorName;//导演
    private String enname;
    /**
     * filmID is a String, so match ids with equals, because == compares references and can fail
     * for equal text.
     */
    private String filmID;
    private String filmPublisher;//发行
    private String filmTypeId;//类型id
    /**
     * Kept as text, so ordering release times by string comparison is correct only when every
     * value has the same fixed-width format; parse it before any date arithmetic.
     */
    private String fshowtime;//实际上映时间
    private String gutdescipty;//故事简介
    private String onlyDescribe;//一语点评
    private String picture;
    /**
     * Length is text, so add such values only after parsing: "120" + "95" on Strings gives
     * "12095", not 215.
     */
    private String pixlength;//片长
    /**
     * Nothing here checks that pixnumber agrees with the number of formats given in pixtype, since
     * the two are set independently.
     */
    private String pixnumber;//影视格式个数
    private String pixtype;//影视格式
    private String saveType;
    /**
     * Parse the score before ranking films: as Strings, "10".compareTo("9.5") is negative, which
     * would place 10 below 9.5.
     */
    private String score;//评分
    private String soundLanguage;//语言
    private String stagePhoto;
    private String trailer;
    /**
     * promotion here is a single String, while CinemaNoticeImages keeps promotions as a list of
     * PromotionItem objects.
     */
    private String promotion;
    private String filmColor;

    public String getFilmColor() {
        return filmColor;
    }

    public void setFilmColor(String filmColor) {
        this.filmColor = filmColor;
    }

    public String getActorName() {
        return actorName;
    }

    public void setActorName(String actorName) {
        this.actorName = actorName;
    }

    public String getChname() {
        return chname;
    }

    public void setChname(String chname) {
        this.chname = chname;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDirectorName() {
        return directorName;
    }

    public void setDirectorName(String directorName) {
        this.directorName = directorName;
    }

    public String getEnname() {
        return enname;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public String getFilmID() {
        return filmID;
    }

    public void setFilmID(String filmID) {
        this.filmID = filmID;
    }

    public String getFilmPublisher() {
        return filmPublisher;
    }

    public void setFilmPublisher(String filmPublisher) {
        this.filmPublisher = filmPublisher;
    }

    public String getFilmTypeId() {
        return filmTypeId;
    }

    public void setFilmTypeId(String filmTypeId) {
        this.filmTypeId = filmTypeId;
    }

    public String getFshowtime() {
        return fshowtime;
    }

    public void setFshowtime(String fshowtime) {
        this.fshowtime = fshowtime;
    }

    public String getGutdescipty() {
        return gutdescipty;
    }

    public void setGutdescipty(String gutdescipty) {
        this.gutdescipty = gutdescipty;
    }

    public String getOnlyDescribe() {
        return onlyDescribe;
    }

    public void setOnlyDescribe(String onlyDescribe) {
        this.onlyDescribe = onlyDescribe;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPixlength() {
        return pixlength;
    }

    public void setPixlength(String pixlength) {
        this.pixlength = pixlength;
    }

    public String getPixnumber() {
        return pixnumber;
    }

    public void setPixnumber(String pixnumber) {
        this.pixnumber = pixnumber;
    }

    public String getPixtype() {
        return pixtype;
    }

    public void setPixtype(String pixtype) {
        this.pixtype = pixtype;
    }

    public String getSaveType() {
        return saveType;
    }

    public void setSaveType(String saveType) {
        this.saveType = saveType;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSoundLanguage() {
        return soundLanguage;
    }

    public void setSoundLanguage(String soundLanguage) {
        this.soundLanguage = soundLanguage;
    }

    public String getStagePhoto() {
        return stagePhoto;
    }

    public void setStagePhoto(String stagePhoto) {
        this.stagePhoto = stagePhoto;
    }

    public String getTrailer() {
        return trailer;
    }

    public void setTrailer(String trailer) {
        this.trailer = trailer;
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
}
