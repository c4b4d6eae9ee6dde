/*
 * Describes one seat as text: the labels shown to the member (seatId, rowId, columnId), its grid
 * position (x, y), its sale state and the best-area flag. Grid position and labels are separate
 * fields and need not match.
 */
package ixravia.cn.vcfilm.base.bean.allSeat;

/**
 * One seat of a plan's seat map (also used by AllSeatFromVC).
 */
public class Seat {
    private String seatId;//座位编号，如 5-6
    private String rowId;//排号
    private String columnId;//座号
    /**
     * Parse with Integer.parseInt before use as a grid index; x "3" with y "2" is the third column
     * of the second row.
     */
    private String x;//座位图中的列坐标，1 到 maxX
    private String y;//座位图中的行坐标，1 到 maxY
    /**
     * Only "0" is selectable; compare with equals, since the value is a string.
     */
    private String seatStatus;//0 可选 1 已售 2 已锁定
    private String isBest;//1 最佳观影区

    public String getSeatId() {
        return seatId;
    }

    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public String getSeatStatus() {
        return seatStatus;
    }

    public void setSeatStatus(String seatStatus) {
        this.seatStatus = seatStatus;
    }

    public String getIsBest() {
        return isBest;
    }

    public void setIsBest(String isBest) {
        this.isBest = isBest;
    }
}
