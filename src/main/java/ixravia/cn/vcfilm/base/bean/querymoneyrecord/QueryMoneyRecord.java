/*
 * Mirrors QueryRechargeConsumeRecord field for field, reusing its Record type through an import
 * instead of declaring its own, and exposes the same ArrayList reference it was given, so edits to
 * that list are shared.
 */
package ixravia.cn.vcfilm.base.bean.querymoneyrecord;

import ixravia.cn.vcfilm.base.bean.queryRechargeConsumeRecord.Record;

import java.util.ArrayList;

public class QueryMoneyRecord {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private ArrayList<Record> records;//交易记录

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

    public ArrayList<Record> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<Record> records) {
        this.records = records;
    }
}
