/*
 * Enum of film formats, each constant giving its numeric filmTypeId and the label shown for it.
 */
package cinema.cn.vcfilm.data;

/**
 * 影片制式：code 对应影片的 filmTypeId
 */
public enum MovieType {
	TWO_D {
		@Override
		public int getCode() {
			return 1;
		}

		@Override
		public String getDesc() {
			return "2D";
		}
	},
	THREE_D {
		@Override
		public int getCode() {
			return 2;
		}

		@Override
		public String getDesc() {
			return "3D";
		}
	},
	IMAX_2D {
		@Override
		public int getCode() {
			return 3;
		}

		@Override
		public String getDesc() {
			return "IMAX 2D";
		}
	},
	IMAX_3D {
		@Override
		public int getCode() {
			return 4;
		}

		@Override
		public String getDesc() {
			return "IMAX 3D";
		}
	};

	/**
	 * Codes run 1 to 4 in declaration order; look formats up by getCode, not by ordinal().
	 */
	public abstract int getCode();

	public abstract String getDesc();
}
