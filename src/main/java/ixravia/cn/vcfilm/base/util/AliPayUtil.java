/*
 * Verifies an Alipay RSA signature, using SHA1WithRSA over the UTF-8 bytes of a string and a
 * built-in public key, and turns every failure into false.
 */
package ixravia.cn.vcfilm.base.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * 支付宝同步返回结果的验签
 */
public class AliPayUtil {

    /** 支付宝公钥（Base64 编码的 X.509 公钥） */
    private static final String ALIPAY_PUBLIC_KEY = "YOUR_ALIPAY_PUBLIC_KEY";

    private static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    /**
     * 用支付宝公钥验证签名（RSA，SHA1WithRSA）
     *
     * @param content 被签名的内容
     * @param sign    Base64 编码的签名
     * @return 验签通过时为 true；公钥或签名无效时为 false
     */
    public static boolean checkAliPayNotify(String content, String sign) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // The key is decoded and rebuilt on every call; nothing is cached.
            byte[] encodedKey = Base64.decode(ALIPAY_PUBLIC_KEY, Base64.DEFAULT);
            PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));

            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initVerify(publicKey);
            // These bytes must match the signed text exactly, such as the part
            // SubStringUtil.subStringWaitSign cuts out; one changed character makes verify return
            // false.
            signature.update(content.getBytes("UTF-8"));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
