package ixravia.cn.vcfilm.base.util;

public class StringUtil {

    /**
     * @return true 当 str 为 null 或 ""
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
