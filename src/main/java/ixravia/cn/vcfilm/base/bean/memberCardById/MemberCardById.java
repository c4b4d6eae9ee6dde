/*
 * Wraps a member card reply that holds both a single card and a list of all the member's cards;
 * the two fields are set independently, neither is filled from the other, and either may be null.
 */
package ixravia.cn.vcfilm.base.bean.memberCardById;

import java.util.List;

public class MemberCardById {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private Card card;
    private List<Card> cardList;//会员的全部会员卡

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

    public List<Card> getCardList() {
        return cardList;
    }

    public void setCardList(List<Card> cardList) {
        this.cardList = cardList;
    }
}
