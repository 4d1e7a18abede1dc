/*
 * Holds one message session: id, title, latest content, icon, time and unread count, each mutable
 * and defaulting to "" or 0.
 */
package cn.beldeza.book.module.bean;

/**
 * 消息会话
 */
public class MsgSession {

    private String id = "";//会话主键
    private String title = "";//标题
    /**
     * Holds a single text, so setting a newer message replaces the previous content.
     */
    private String content = "";//最新消息内容
    private String img = "";//图标
    private String time = "";//时间
    /**
     * An int count, so a session created without data shows 0 unread.
     */
    private int unreadNum = 0;//未读数

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }
}
