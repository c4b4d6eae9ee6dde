package ixravia.cn.vcfilm.base.bean.cinemanoticeimages;

/**
 * The system notice of a cinema.
 */
public class Warning {
    private String noticeContent;//公告内容

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }
}
