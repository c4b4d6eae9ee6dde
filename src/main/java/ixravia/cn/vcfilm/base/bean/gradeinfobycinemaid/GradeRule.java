/*
 * Holds one grade rule as a type code, a name, and a dictionary key with its value, all strings
 * with no checks.
 */
package ixravia.cn.vcfilm.base.bean.gradeinfobycinemaid;

public class GradeRule {
    /**
     * Stored as text, so compare it with equals; nothing here rejects codes outside the listed
     * ones.
     */
    private String ruleType;//规则类型 1升级 2折扣 3 4
    private String ruleName;
    private String dictionary;
    private String dictionaryValue;

    public String getRuleType() {
        return ruleType;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getDictionary() {
        return dictionary;
    }

    public void setDictionary(String dictionary) {
        this.dictionary = dictionary;
    }

    public String getDictionaryValue() {
        return dictionaryValue;
    }

    public void setDictionaryValue(String dictionaryValue) {
        this.dictionaryValue = dictionaryValue;
    }
}
