/*
 * Serializable bean choosing which tab the discount screen opens on; left unset, index is 0, which
 * is the red packet tab.
 */
package cinema.cn.vcfilm.model;

import java.io.Serializable;

/**
 * 我的优惠（ToActivity.goToMyDiscountActivity）
 */
public class MyDiscount implements Serializable {
	private static final long serialVersionUID = 1L;
	private int index;//打开哪一页：0 红包，1 优惠券

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
