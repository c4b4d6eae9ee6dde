/*
 * Hashes a password string with MD5 and writes the 16-byte digest as hex.
 */
package ixravia.cn.vcfilm.base.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /**
     * 密码加密：MD5（UTF-8），32 位小写十六进制
     */
    public static String generatePassword(String password) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(password.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The & 0xf drops sign bits from shifting a negative byte: for 0xA5 (-91), -91 >>
                // 4 is -6 and -6 & 0xf is 10, giving 'a', then 5 gives "a5".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java requires every platform to support MD5 and UTF-8, so these only wrap exceptions
            // that should not occur.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
