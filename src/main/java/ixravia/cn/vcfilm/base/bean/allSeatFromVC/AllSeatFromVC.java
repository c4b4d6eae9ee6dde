package ixravia.cn.vcfilm.base.bean.allSeatFromVC;

import ixravia.cn.vcfilm.base.bean.allSeat.Seat;

import java.util.List;

/**
 * Reply of the seat map query of a plan, taken from the ticket system.
 */
public class AllSeatFromVC {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private List<Seat> seats;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMeg() {
        return meg;
    }

    public void setMeg(String meg) {
        this.meg = meg;
    }

    public List<Seat> getSeats() {
        return seats;
    }

    public void setSeats(List<Seat> seats) {
        this.seats = seats;
    }
}
