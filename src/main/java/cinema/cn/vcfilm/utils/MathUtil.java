/*
 * Rounds half up to one or two decimals through BigDecimal.valueOf, which uses the double's
 * shortest string, so 2.675 becomes 2.68. The string form keeps trailing zeros, e.g. 25 gives
 * "25.00".
 */
package cinema.cn.vcfilm.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额、折扣的小数位（四舍五入）
 */
public class MathUtil {

	/** 保留一位小数 */
	public static double double2DecimalOne(double d) {
		return BigDecimal.valueOf(d).setScale(1, RoundingMode.HALF_UP).doubleValue();
	}

	/** 保留两位小数 */
	public static double double2Decimal(double d) {
		return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	/** 保留两位小数的字符串，如 25 得 "25.00" */
	public static String double2TwoDecimal(double d) {
		return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}
}
