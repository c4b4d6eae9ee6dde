/*
 * Serializable bean holding an int that tells the set-pay-password screen where it was opened
 * from; an unset value reads 0.
 */
package cinema.cn.vcfilm.model;

import java.io.Serializable;

/**
 * 设置支付密码的来源（Contant.SetPayPWFrom）
 */
public class MSetPayPassword implements Serializable {
	private static final long serialVersionUID = 1L;

	private int from;

	public int getFrom() {
		return from;
	}

	public void setFrom(int from) {
		this.from = from;
	}
}
