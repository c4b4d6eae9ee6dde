/*
 * Pairs a notice id with the address of its image; both are plain strings that stay null until
 * set, since no constructor fills them.
 */
package ixravia.cn.vcfilm.base.bean.cinemanoticeimages;

/**
 * One notice image of a cinema.
 */
public class ImgItem {
    private String id;//公告id
    private String faceUrl;//图片地址

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
