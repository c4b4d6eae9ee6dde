/*
 * Pairs a rule name with its dictionary value as two strings; it is the element type of the
 * onlineRule list kept on Card.
 */
package ixravia.cn.vcfilm.base.bean.memberCardById;

public class OnlineRule {
    private String ruleName;
    private String dictionaryValue;

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getDictionaryValue() {
        return dictionaryValue;
    }

    public void setDictionaryValue(String dictionaryValue) {
        this.dictionaryValue = dictionaryValue;
    }
}
