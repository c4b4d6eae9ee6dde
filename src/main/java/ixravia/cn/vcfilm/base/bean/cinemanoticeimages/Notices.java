package ixravia.cn.vcfilm.base.bean.cinemanoticeimages;

/**
 * One notice page of the film list header.
 */
public class Notices {
    private String facePath;//图片路径
    private String faceUrl;//图片地址

    public String getFacePath() {
        return facePath;
    }

    public void setFacePath(String facePath) {
        this.facePath = facePath;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
