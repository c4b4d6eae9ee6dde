/*
 * Holds one card's number, name and balance as three Strings with plain getters and setters; the
 * balance stays text, so any comparison or sum must parse it first, and it is null when never set.
 */
package ixravia.cn.vcfilm.base.bean.outlineCard;

public class CxMember {
    private String cardNumber;//卡号
    private String cardName;
    private String balance;//余额

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
