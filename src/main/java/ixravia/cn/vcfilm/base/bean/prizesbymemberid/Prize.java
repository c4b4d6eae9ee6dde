/*
 * Describes one prize entry with four String fields; PrizesByMemberId keeps a list of these.
 */
package ixravia.cn.vcfilm.base.bean.prizesbymemberid;

public class Prize {
    private String prizeName;//奖品名称
    private String cinemaName;//领奖影院
    private String getTime;//获奖时间
    /**
     * status is compared as text, so a check for a collected prize has to use "1".equals(status)
     * rather than a numeric test, and a null status matches neither documented value.
     */
    private String status;//0 未领取 1 已领取

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public String getGetTime() {
        return getTime;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
