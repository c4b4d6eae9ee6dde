/*
 * Enum of Alipay result status codes, each constant giving its numeric code and a Chinese message
 * to show the user.
 */
package cinema.cn.vcfilm.data;

/**
 * 支付宝结果串 resultStatus={…} 里的结果码
 */
public enum AlipayResType {
	success {
		@Override
		public int getCode() {
			return 9000;
		}

		@Override
		public String getDesc() {
			return "支付成功";
		}
	},
	processing {
		@Override
		public int getCode() {
			return 8000;
		}

		@Override
		public String getDesc() {
			return "正在处理中";
		}
	},
	fail {
		@Override
		public int getCode() {
			return 4000;
		}

		@Override
		public String getDesc() {
			return "支付失败";
		}
	},
	cancel {
		@Override
		public int getCode() {
			return 6001;
		}

		@Override
		public String getDesc() {
			return "用户取消了支付";
		}
	},
	neterror {
		@Override
		public int getCode() {
			return 6002;
		}

		@Override
		public String getDesc() {
			return "网络连接出错";
		}
	};

	/**
	 * Match a parsed resultStatus against getCode; a code not listed here matches no constant, so
	 * callers need a fallback.
	 */
	public abstract int getCode();

	public abstract String getDesc();
}
