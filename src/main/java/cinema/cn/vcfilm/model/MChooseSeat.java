/*
 * Serializable bean of extra seat-selection settings: offline type, cinema type and play date.
 */
package cinema.cn.vcfilm.model;

import java.io.Serializable;

/**
 * 进入选座的附加信息（ToActivity.goToChooseSeatActivity）
 */
public class MChooseSeat implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Public as well as having accessors; compare with equals, since "", "1" and "2" are string
	 * values.
	 */
	public String offlineType;// "":在线购票；"1":VC二维码；"2":离线卡
	private String cType;// 影院类型
	private String playTime;// 放映日期

	public void setOfflineType(String offlineType) {
		this.offlineType = offlineType;
	}

	public void setcType(String cType) {
		this.cType = cType;
	}

	public void setPlayTime(String playTime) {
		this.playTime = playTime;
	}

	public String getOfflineType() {
		return offlineType;
	}

	public String getcType() {
		return cType;
	}

	public String getPlayTime() {
		return playTime;
	}
}
