/*
 * Holds the bounds of the best-selection area as minimum and maximum x and y integers, set and
 * read through plain accessors with no check that each minimum stays below its maximum.
 */
package cinema.cn.vcfilm.model;

/**
 * 最佳选择区域
 */
public class BestAreaPoint {
	private int minXPoint;
	private int maxXPoint;
	private int minYPoint;
	private int maxYPoint;
	
	public int getMinXPoint() {
		return minXPoint;
	}
	public void setMinXPoint(int minXPoint) {
		this.minXPoint = minXPoint;
	}
	public int getMaxXPoint() {
		return maxXPoint;
	}
	public void setMaxXPoint(int maxXPoint) {
		this.maxXPoint = maxXPoint;
	}
	public int getMinYPoint() {
		return minYPoint;
	}
	public void setMinYPoint(int minYPoint) {
		this.minYPoint = minYPoint;
	}
	public int getMaxYPoint() {
		return maxYPoint;
	}
	public void setMaxYPoint(int maxYPoint) {
		this.maxYPoint = maxYPoint;
	}
}
