package ixravia.cn.vcfilm.base.bean.cinemaPolicyByCinemaID;

/**
 * One member policy of a cinema (会员政策).
 */
public class PolicyList {
    private String title;//政策名称
    private String content;//政策内容

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
