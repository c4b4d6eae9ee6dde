package ixravia.cn.vcfilm.base.bean.couponcardbyid;

import java.io.Serializable;

/**
 * One film a coupon card is good for. Serializable, since a list of them travels in a Bundle.
 */
public class CouponFilm implements Serializable {
}
