package ixravia.cn.vcfilm.base.bean.cinemanoticeimages;

/**
 * One promotion shown among the notice images.
 */
public class PromotionItem {
    private String id;//活动id
    private String smallPic;//活动小图地址

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }
}
