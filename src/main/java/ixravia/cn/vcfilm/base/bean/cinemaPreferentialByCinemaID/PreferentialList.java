/*
 * Describes one discount as two strings, a title and its content, both null until set.
 */
package ixravia.cn.vcfilm.base.bean.cinemaPreferentialByCinemaID;

/**
 * One discount of a cinema.
 */
public class PreferentialList {
    private String title;//优惠名称
    private String content;//优惠内容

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
