/*
 * Holds two kinds of helper: one drains an InputStream into a UTF-8 string, and the others pull
 * fields out of an Alipay result string. The three result helpers all go through getValue. Two of
 * them then cut the result value at "&sign_type=" or around the quoted sign.
 */
package ixravia.cn.vcfilm.base.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取流；拆分支付宝的支付结果
 * resultStatus={9000};memo={...};result={...&success="true"&sign_type="RSA"&sign="..."}
 */
public class SubStringUtil {

    /**
     * 把流读成 UTF-8 字符串，读失败时返回 null
     */
    public static String convertStreamToString(InputStream is) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // The caller's stream is closed here on every path, so it cannot be read again
                // after this call.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @return 支付结果码 resultStatus，如 "9000"
     */
    public static String subString(String content) {
        return getValue(content, "resultStatus");
    }

    /**
     * @return result 中被签名的内容：sign_type 之前的部分；没有签名时为 ""
     */
    public static String subStringWaitSign(String content) {
        String result = getValue(content, "result");
        // Example: for result={a="1"&sign_type="RSA"&sign="xyz"}, this returns a="1", and
        // subStringSigned returns xyz.
        int end = result.indexOf("&sign_type=");
        return end < 0 ? "" : result.substring(0, end);
    }

    /**
     * @return result 中的签名 sign（不带引号）；没有签名时为 ""
     */
    public static String subStringSigned(String content) {
        String result = getValue(content, "result");
        String key = "&sign=\"";
        int start = result.indexOf(key);
        if (start < 0) {
            return "";
        }
        start += key.length();
        int end = result.indexOf("\"", start);
        return end < 0 ? "" : result.substring(start, end);
    }

    /**
     * 取 key={value} 中的 value；值以 "};" 或最后一个 "}" 结束
     */
    private static String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        if (start < 0) {
            return "";
        }
        start += prefix.length();
        // "};" ends a value that another field follows, as in resultStatus={9000};. result comes
        // last, so its end is the final "}", and a value that contains "};" is cut there.
        int end = content.indexOf("};", start);
        if (end < 0) {
            end = content.lastIndexOf("}");
        }
        // An empty value such as memo={} gives start == end and returns ""; end < start happens
        // when no "}" follows the value.
        return end < start ? "" : content.substring(start, end);
    }
}
