/*
 * Holds one book comment for display and for passing to the detail page: author name, avatar and
 * user id, text, score, time, like state and count, and an essence flag. Every field has a
 * default, so a new instance shows empty text and zero counts.
 */
package cn.beldeza.book.module.bean;

import java.io.Serializable;

/**
 * 图书评论，Serializable以便通过Intent传给评论详情页
 */
public class Comment implements Serializable {

    private String id = "";//评论主键
    private String userName = "";//评论者昵称
    private String headerUrl = "";//评论者头像
    private String content = "";//评论内容
    /**
     * Kept apart from praiseNum, so a like toggle should update both: liking a comment at 4 sets
     * praise true and praiseNum 5, otherwise the icon and the count disagree.
     */
    private boolean praise = false;//当前用户是否已点赞
    private int praiseNum = 0;//点赞数
    /**
     * A double, so half points such as 4.5 are kept.
     */
    private double score = 0;//评分
    private String time = "";//评论时间
    private boolean essences = false;//是否精华（热门）评论
    /**
     * Distinct from id: that one names the comment, while this one names the user who wrote it.
     */
    private String aimUserId = "";//评论者的用户id

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isEssences() {
        return essences;
    }

    public void setEssences(boolean essences) {
        this.essences = essences;
    }

    public String getAimUserId() {
        return aimUserId;
    }

    public void setAimUserId(String aimUserId) {
        this.aimUserId = aimUserId;
    }
}
