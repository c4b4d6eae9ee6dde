/*
 * One still of a film, a single picture string, kept in ViewFilmInfo's picList.
 */
package ixravia.cn.vcfilm.base.bean.viewFilmInfo;

public class PicList {
    private String picture;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
