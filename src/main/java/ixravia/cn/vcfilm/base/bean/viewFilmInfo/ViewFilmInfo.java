/*
 * Holds the film detail reply: a status string, a message, one Film and a list of stills.
 */
package ixravia.cn.vcfilm.base.bean.viewFilmInfo;

import java.util.List;

public class ViewFilmInfo {
    /**
     * When Gson fills this bean, as HttpHelper.getData does for any class, JSON keys map to these
     * field names, so renaming a field leaves it null.
     */
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private Film film;//影片
    /**
     * A reply without this key leaves the list null rather than empty, so check it before
     * iterating.
     */
    private List<PicList> picList;//剧照

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMeg() {
        return meg;
    }

    public void setMeg(String meg) {
        this.meg = meg;
    }

    public Film getFilm() {
        return film;
    }

    public void setFilm(Film film) {
        this.film = film;
    }

    public List<PicList> getPicList() {
        return picList;
    }

    public void setPicList(List<PicList> picList) {
        this.picList = picList;
    }
}
