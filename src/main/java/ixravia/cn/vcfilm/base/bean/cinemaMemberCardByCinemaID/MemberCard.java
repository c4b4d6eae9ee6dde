package ixravia.cn.vcfilm.base.bean.cinemaMemberCardByCinemaID;

/**
 * One member card of a cinema. No caller reads any of its values yet.
 */
public class MemberCard {
}
