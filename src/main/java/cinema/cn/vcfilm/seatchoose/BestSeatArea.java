/*
 * Computes the bounding edges of a list of seat rectangles: smallest left and top, largest right
 * and bottom. Each method scans the whole list on its own. A null or empty list gives 0, and a
 * null Rect entry counts as 0 for that edge.
 */
package cinema.cn.vcfilm.seatchoose;

import android.graphics.Rect;

import java.util.List;

public class BestSeatArea {

	/**
	 * 最左边
	 */
	public int getLeft(List<Rect> bestSeatList) {
		int temp = 0;
		if (bestSeatList == null || bestSeatList.size() == 0)
			return temp;
		for (int i = 0; i < bestSeatList.size(); i++) {
			Rect rect = bestSeatList.get(i);
			int left = 0;
			if (rect != null) {
				left = rect.left;
			}
			// The first element seeds the running minimum so the initial 0 does not win. Example:
			// lefts 30, 10, 20 give 10.
			if (i == 0) {
				temp = left;
			} else {
				if (temp >= left) {
					temp = left;
				}
			}
		}
		return temp;
	}

	/**
	 * 最右边
	 */
	public int getRight(List<Rect> bestSeatList) {
		int temp = 0;
		if (bestSeatList == null || bestSeatList.size() == 0)
			return temp;
		for (int i = 0; i < bestSeatList.size(); i++) {
			Rect rect = bestSeatList.get(i);
			int right = 0;
			if (rect != null) {
				right = rect.right;
			}
			// Example: rights 40, 90, 60 give 90. A null entry contributes 0, which only wins if
			// every other right is negative.
			if (i == 0) {
				temp = right;
			} else {
				if (right > temp) {
					temp = right;
				}
			}
		}
		return temp;
	}

	/**
	 * 最顶端
	 */
	public int getTop(List<Rect> bestSeatList) {
		int temp = 0;
		if (bestSeatList == null || bestSeatList.size() == 0)
			return temp;
		for (int i = 0; i < bestSeatList.size(); i++) {
			Rect rect = bestSeatList.get(i);
			int top = 0;
			if (rect != null) {
				top = rect.top;
			}
			if (i == 0) {
				temp = top;
			} else {
				if (temp >= top) {
					temp = top;
				}
			}
		}
		return temp;
	}

	/**
	 * 最底端
	 */
	public int getBottom(List<Rect> bestSeatList) {
		int temp = 0;
		if (bestSeatList == null || bestSeatList.size() == 0)
			return temp;
		for (int i = 0; i < bestSeatList.size(); i++) {
			Rect rect = bestSeatList.get(i);
			int bottom = 0;
			if (rect != null) {
				bottom = rect.bottom;
			}
			if (i == 0) {
				temp = bottom;
			} else {
				if (bottom > temp) {
					temp = bottom;
				}
			}
		}
		return temp;
	}
}
