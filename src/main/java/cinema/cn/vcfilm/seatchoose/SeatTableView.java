/*
 * Custom view that draws a seat map as a grid of square cells, maxX columns by maxY rows, with one
 * filled square per seat and an outline around the best seats. setSeats replaces the data, clears
 * the selection and computes the best-area bounds. onMeasure sizes the view to the grid, and
 * onDraw paints each seat in the color getSeatColor picks. On touch release, seatAt finds the seat
 * under the point, and onSeatClick either toggles a free seat in selectedSeats or reports a tap on
 * a taken seat to the listener.
 */
package cinema.cn.vcfilm.seatchoose;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cinema.cn.vcfilm.model.BestAreaPoint;

import ixravia.cn.vcfilm.base.bean.allSeat.Seat;

import java.util.ArrayList;
import java.util.List;

/**
 * 座位图：maxX 列 × maxY 行的格子，每个座位一格。
 * 可选、已售（含已锁定）、已选座位颜色不同，最佳观影区画框；点击可选座位选中，再点取消。
 */
public class SeatTableView extends View {

	public static final int COLOR_FREE = Color.parseColor("#CCCCCC");// 可选
	public static final int COLOR_SOLD = Color.parseColor("#E5383B");// 已售
	public static final int COLOR_SELECTED = Color.parseColor("#35B558");// 已选
	public static final int COLOR_BEST = Color.parseColor("#2E7BD6");// 最佳观影区

	/**
	 * 点击座位的回调
	 */
	public interface OnSeatClickListener {
		void onSeatChanged(List<Seat> selectedSeats);

		void onSoldSeatClick(Seat seat);
	}

	/**
	 * Both are 0 until setSeats runs, so the view measures to zero size before then.
	 */
	private int maxX, maxY;
	private int cell;// 每格边长（像素）
	private List<Seat> seats = new ArrayList<Seat>();
	private List<Seat> selectedSeats = new ArrayList<Seat>();
	private BestAreaPoint bestAreaPoint;
	private OnSeatClickListener onSeatClickListener;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SeatTableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 32 dp converted to pixels, for example 64 px at density 2.0.
		cell = (int) (32 * context.getResources().getDisplayMetrics().density);
	}

	public void setOnSeatClickListener(OnSeatClickListener onSeatClickListener) {
		this.onSeatClickListener = onSeatClickListener;
	}

	/**
	 * 设置座位图，清空已选座位，算出最佳观影区
	 */
	public void setSeats(int maxX, int maxY, List<Seat> seats) {
		this.maxX = maxX;
		this.maxY = maxY;
		// A null list becomes empty, so drawing and hit-testing need no null checks.
		this.seats = seats != null ? seats : new ArrayList<Seat>();
		selectedSeats.clear();
		List<Rect> bestSeatList = new ArrayList<Rect>();
		for (Seat seat : this.seats) {
			if ("1".equals(seat.getIsBest())) {
				bestSeatList.add(getSeatRect(seat));
			}
		}
		bestAreaPoint = null;
		if (bestSeatList.size() > 0) {
			BestSeatArea bestSeatArea = new BestSeatArea();
			bestAreaPoint = new BestAreaPoint();
			bestAreaPoint.setMinXPoint(bestSeatArea.getLeft(bestSeatList));
			bestAreaPoint.setMaxXPoint(bestSeatArea.getRight(bestSeatList));
			bestAreaPoint.setMinYPoint(bestSeatArea.getTop(bestSeatList));
			bestAreaPoint.setMaxYPoint(bestSeatArea.getBottom(bestSeatList));
		}
		// requestLayout is needed because the measured size depends on maxX and maxY; invalidate
		// only redraws.
		requestLayout();
		invalidate();
	}

	/**
	 * Returns the live list, so any change a caller makes alters what the view draws.
	 */
	public List<Seat> getSelectedSeats() {
		return selectedSeats;
	}

	public BestAreaPoint getBestAreaPoint() {
		return bestAreaPoint;
	}

	/**
	 * 座位在图中的格子（x、y 从 1 开始）
	 */
	public Rect getSeatRect(Seat seat) {
		// For example, x "3" and y "2" with 64 px cells give left 128, top 64, right 192 and
		// bottom 128; a non-numeric value throws NumberFormatException.
		int x = Integer.parseInt(seat.getX()) - 1;
		int y = Integer.parseInt(seat.getY()) - 1;
		return new Rect(x * cell, y * cell, (x + 1) * cell, (y + 1) * cell);
	}

	/**
	 * 座位当前显示的颜色
	 */
	public int getSeatColor(Seat seat) {
		if (selectedSeats.contains(seat)) {
			return COLOR_SELECTED;
		}
		// Only "0" is free; any other status, null included, is drawn as sold.
		return "0".equals(seat.getSeatStatus()) ? COLOR_FREE : COLOR_SOLD;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(maxX * cell, maxY * cell);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With 64 px cells the gap is 8 px, leaving a 48 px square.
		int gap = cell / 8;
		paint.setStyle(Paint.Style.FILL);
		for (Seat seat : seats) {
			Rect rect = getSeatRect(seat);
			paint.setColor(getSeatColor(seat));
			canvas.drawRect(rect.left + gap, rect.top + gap, rect.right - gap, rect.bottom - gap, paint);
		}
		if (bestAreaPoint != null) {
			paint.setStyle(Paint.Style.STROKE);
			// For example, 5 px for an 8 px gap; the +1 keeps the width at least 1 when the gap is
			// 0.
			paint.setStrokeWidth(gap / 2 + 1);
			paint.setColor(COLOR_BEST);
			canvas.drawRect(bestAreaPoint.getMinXPoint(), bestAreaPoint.getMinYPoint(), bestAreaPoint.getMaxXPoint(),
					bestAreaPoint.getMaxYPoint(), paint);
		}
	}

	/**
	 * 点所在的座位，没有为 null
	 */
	public Seat seatAt(int x, int y) {
		for (Seat seat : seats) {
			if (getSeatRect(seat).contains(x, y)) {
				return seat;
			}
		}
		return null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			Seat seat = seatAt((int) event.getX(), (int) event.getY());
			if (seat != null) {
				onSeatClick(seat);
			}
		}
		// Returning true for ACTION_DOWN as well keeps the gesture coming to this view; otherwise
		// ACTION_UP would never arrive.
		return true;
	}

	private void onSeatClick(Seat seat) {
		if (selectedSeats.contains(seat)) {
			selectedSeats.remove(seat);
		} else if ("0".equals(seat.getSeatStatus())) {
			selectedSeats.add(seat);
		} else {
			// A taken seat only notifies the listener; the selection and drawing stay unchanged,
			// hence the early return.
			if (onSeatClickListener != null) {
				onSeatClickListener.onSoldSeatClick(seat);
			}
			return;
		}
		invalidate();
		if (onSeatClickListener != null) {
			onSeatClickListener.onSeatChanged(selectedSeats);
		}
	}
}
