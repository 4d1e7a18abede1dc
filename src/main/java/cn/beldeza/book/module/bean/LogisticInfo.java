/*
 * Holds one logistics step with a time and a description, plus a sortID that can be set but is
 * returned by no method in this class.
 */
package cn.beldeza.book.module.bean;

import java.io.Serializable;

/**
 * 物流信息，Serializable以便列表通过Intent传给LogisticInfoActivity
 */
public class LogisticInfo implements Serializable {

    private int sortID = 0;//排序号
    private String time = "";//时间
    private String desc = "";//描述

    public void setSortID(int sortID) {
        this.sortID = sortID;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
