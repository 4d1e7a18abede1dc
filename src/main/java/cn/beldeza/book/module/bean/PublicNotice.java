/*
 * Holds one home notice. Only describe has a getter; id, start and end time and level are
 * set-only, so no method here returns them. The times stay Strings.
 */
package cn.beldeza.book.module.bean;

/**
 * 首页公告
 */
public class PublicNotice {

    private String id = "";//公告主键
    private String describe = "";//内容
    private String startTime = "";//开始时间
    private String endTime = "";//结束时间
    private int level = 0;//级别

    public void setId(String id) {
        this.id = id;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
