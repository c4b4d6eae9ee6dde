/*
 * Serializable bean with no fields of its own, used as the recharge screen's argument type.
 */
package cinema.cn.vcfilm.model;

import java.io.Serializable;

/**
 * 一卡通充值（ToActivity.goToRechargeNewActivity）
 */
public class MRecharge implements Serializable {
	private static final long serialVersionUID = 1L;
}
