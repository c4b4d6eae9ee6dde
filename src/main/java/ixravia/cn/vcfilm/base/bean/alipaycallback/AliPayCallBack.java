/*
 * Holds the result of a payment callback as a Gson-mapped bean: the order and ticket details, the
 * cinema and film, contact numbers, buy status and gift info, all as strings. Gson fills the
 * private fields by reflection from the JSON keys named in @SerializedName. The getters and
 * setters only read and write those fields, so any key missing from the JSON leaves its field
 * null.
 */
package ixravia.cn.vcfilm.base.bean.alipaycallback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AliPayCallBack {
    @Expose
    @SerializedName("meg")
    private String meg;
    @SerializedName("status")
    private String status;

    @SerializedName("cinemaname")
    private String cinemaname;

    @SerializedName("cinemaId")
    private String cinemaId;

    @SerializedName("filmName")
    private String filmName;

    @SerializedName("tel")
    private String tel;

    @SerializedName("tel_two")
    private String tel_two;

    @SerializedName("ticketCode")
    private String ticketCode;

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    private String giftType;

    @SerializedName("playTime")
    private String playTime;

    @SerializedName("orderId")
    private String orderId;

    @SerializedName("buyStatus")
    private String buyStatus;

    @SerializedName("receiveSMSMobile")
    private String receiveSMSMobile;

    /**
     * Like giftType, this field is mapped by its own name, which is hasGift under Gson's default
     * policy.
     */
    private String hasGift;

    public String getHasGift() {
        return hasGift;
    }

    public void setHasGift(String hasGift) {
        this.hasGift = hasGift;
    }

    public String getBuyStatus() {
        return buyStatus;
    }

    public void setBuyStatus(String buyStatus) {
        this.buyStatus = buyStatus;
    }

    public String getMeg() {
        return meg;
    }

    public void setMeg(String meg) {
        this.meg = meg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReceiveSMSMobile() {
        return receiveSMSMobile;
    }

    public void setReceiveSMSMobile(String receiveSMSMobile) {
        this.receiveSMSMobile = receiveSMSMobile;
    }

    public String getTel_two() {
        return tel_two;
    }

    public void setTel_two(String tel_two) {
        this.tel_two = tel_two;
    }

    public String getFilmName() {
        return filmName;
    }

    public void setFilmName(String filmName) {
        this.filmName = filmName;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public void setCinemaId(String cinemaId) {
        this.cinemaId = cinemaId;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCinemaname() {
        return cinemaname;
    }

    public void setCinemaname(String cinemaname) {
        this.cinemaname = cinemaname;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Gson reads a numeric JSON value into this String field as its text, as it does for every
     * field in this bean.
     */
    @SerializedName("serialNum")
    private String serialNum;


}
