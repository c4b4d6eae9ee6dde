package cinema.cn.vcfilm.utils;

/**
 * 字符串工具
 */
public class StringUtil {

	/**
	 * null 或 "" 为空
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * null 转成 ""，其余原样返回
	 */
	public static String checkNull(String str) {
		return str == null ? "" : str;
	}
}
