/*
 * Holds one message: id, time, content, link and an integer type, all mutable and defaulting to
 * empty strings or 0. It is not Serializable, so it cannot be put into an Intent as a Serializable
 * extra.
 */
package cn.beldeza.book.module.bean;

/**
 * 一条消息
 */
public class Msg {

    private String id = "";//消息主键
    private String time = "";//时间
    private String content = "";//内容
    private String url = "";//链接
    private int type = 0;//消息类型

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
