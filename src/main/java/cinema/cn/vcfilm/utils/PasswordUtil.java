/*
 * Checks password variety: a password passes when it mixes at least two of ASCII letters, digits
 * and other characters.
 */
package cinema.cn.vcfilm.utils;

/**
 * 密码格式
 */
public class PasswordUtil {

	/**
	 * 至少包含字母、数字、符号中的两种
	 */
	public static boolean isContainLeast2(String password) {
		boolean hasLetter = false, hasDigit = false, hasSymbol = false;
		// An empty password sets no kind and fails.
		for (char c : password.toCharArray()) {
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
				hasLetter = true;
			} else if (c >= '0' && c <= '9') {
				hasDigit = true;
			} else {
				// Spaces and non-ASCII letters count as symbols, so "密码1" passes.
				hasSymbol = true;
			}
		}
		int kinds = (hasLetter ? 1 : 0) + (hasDigit ? 1 : 0) + (hasSymbol ? 1 : 0);
		return kinds >= 2;
	}
}
