/*
 * Enum whose getCode values, 1 and 2, are matched against a schedule's promotionType.
 */
package cinema.cn.vcfilm.data;

/**
 * 二维码优惠类型：code 对应排期的 promotionType
 */
public enum PromotionType {
	FULL_REDUCE {// 满减
		@Override
		public int getCode() {
			return 1;
		}
	},
	REDUCE_TO {// 特价
		@Override
		public int getCode() {
			return 2;
		}
	};

	public abstract int getCode();
}
