package ixravia.cn.vcfilm.base.bean.bookingSeat;

/**
 * Plan and film part of a seat-map booking reply. No caller reads any of its values yet.
 */
public class PlanFilmInfoModel {
}
