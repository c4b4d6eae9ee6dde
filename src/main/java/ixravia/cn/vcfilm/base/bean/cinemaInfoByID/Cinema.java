/*
 * Holds one cinema's details from the detail reply: contact data (name, address, two phones, logo
 * path), sale and member-card settings, and map coordinates. Values arrive as strings, so numbers
 * and coordinates must be parsed before use.
 */
package ixravia.cn.vcfilm.base.bean.cinemaInfoByID;

/**
 * One cinema's details. Every flag is text, so test it with "1".equals(...) and the like;
 * null means the server did not send it.
 */
public class Cinema {
    private String cname;//影院名称
    private String address;//影院地址
    private String tel;//影院电话
    private String telTwo;//影院第二个电话
    private String logo;//影院logo路径
    private String ctype;//影院类型
    /**
     * Enabled only when equal to "1"; offlineMember below uses "2" for enabled, so the two flags
     * cannot share one test.
     */
    private String isGrade;//是否开通线上会员卡 1开通
    private String memberGroupId;//会员组id
    /**
     * Enabled is "2" here, not "1" as for isGrade and offlineRecharge.
     */
    private String offlineMember;//线下会员卡 2开通
    private String offlineRecharge;//是否开通线下充值 1开通
    private String isSale;//售票状态
    private String dockingFlag;//对接标识
    /**
     * Minutes as text: with "30", a show at 19:30 stops selling online at 19:00.
     */
    private String sellTopTime;//开场前停止在线售票的分钟数
    /**
     * Parse latitude and longitude with Double.parseDouble; a null or empty value throws, so check
     * each first.
     */
    private String latitude;//纬度
    private String longitude;//经度

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTelTwo() {
        return telTwo;
    }

    public void setTelTwo(String telTwo) {
        this.telTwo = telTwo;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public String getIsGrade() {
        return isGrade;
    }

    public void setIsGrade(String isGrade) {
        this.isGrade = isGrade;
    }

    public String getMemberGroupId() {
        return memberGroupId;
    }

    public void setMemberGroupId(String memberGroupId) {
        this.memberGroupId = memberGroupId;
    }

    public String getOfflineMember() {
        return offlineMember;
    }

    public void setOfflineMember(String offlineMember) {
        this.offlineMember = offlineMember;
    }

    public String getOfflineRecharge() {
        return offlineRecharge;
    }

    public void setOfflineRecharge(String offlineRecharge) {
        this.offlineRecharge = offlineRecharge;
    }

    public String getIsSale() {
        return isSale;
    }

    public void setIsSale(String isSale) {
        this.isSale = isSale;
    }

    public String getDockingFlag() {
        return dockingFlag;
    }

    public void setDockingFlag(String dockingFlag) {
        this.dockingFlag = dockingFlag;
    }

    public String getSellTopTime() {
        return sellTopTime;
    }

    public void setSellTopTime(String sellTopTime) {
        this.sellTopTime = sellTopTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
