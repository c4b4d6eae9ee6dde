package cinema.cn.vcfilm.utils;

/**
 * MD5 加密，与业务库的摘要相同（注册用业务库的，注册后的登录用这里的）
 */
public class Md5Util {

	/**
	 * @return 小写十六进制的 MD5
	 */
	public static String generatePassword(String password) {
		return ixravia.cn.vcfilm.base.util.Md5Util.generatePassword(password);
	}
}
