package ixravia.cn.vcfilm.base.bean.memberCardById;

public class MemberCardById {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private Card card;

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

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }
}
