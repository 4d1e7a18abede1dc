/*
 * Holds the current user's account data, third-party login fields, social counts and membership
 * state. Because AppPrefs stores it as json, renaming a field can leave an earlier saved value
 * unmatched, and that field then falls back to its default.
 */
package cn.beldeza.book.module.bean;

/**
 * 当前用户，由AppPrefs以json形式保存。
 * String fields start as empty strings, not null, except sex, which stays null until it is known.
 */
public class User {

    private String id = "";//用户id
    private String phone = "";//手机号码
    /**
     * Per its comment this is an md5 value, so a user's entry must be hashed the same way before
     * the two are compared.
     */
    private String pwd = "";//登录密码（md5）
    private String name = "";//昵称
    private String avator = "";//头像
    /**
     * Because getSex can return null, call equals on a literal and pass getSex() as the argument,
     * never call it on the result itself.
     */
    private String sex;//性别
    private String addr = "";//地址
    private String city = "";//城市（三方登录）
    private String signature = "";//自我简介
    /**
     * A String with only a setter here, so any arithmetic on the score needs parsing first.
     */
    private String score = "";//积分
    /**
     * openId and toke have setters but no getters, so no method of this class hands them back.
     */
    private String openId = "";//openid
    private String unionId = "";//三方登录unionid
    private String unionType = "";//三方登录类型
    private String toke = "";//三方登录token

    /**
     * An int, not a boolean, so callers test its value; a new User reads 0.
     */
    private int member = 0;//是否会员
    /**
     * Counts start at 0 and setters replace them, so a follow action must read, adjust and set:
     * following 3 becomes 4 through setFollowing(getFollowing() + 1).
     */
    private int collect = 0;//收藏数
    private int following = 0;//关注数
    private int followed = 0;//粉丝数
    private int card = 0;//借阅卡数

    /**
     * levelId and memberId can be set but not read here; levelName has both a getter and a setter.
     */
    private int levelId = 0;//会员等级id
    private String levelName = "";//会员等级名称
    private String memberId = "";//会员id
    /**
     * Kept apart from member; their setters replace each independently, so updating one leaves the
     * other unchanged.
     */
    private int status = 0;//会员状态
    private int endDate = 0;//会员到期时间

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getUnionType() {
        return unionType;
    }

    public void setUnionType(String unionType) {
        this.unionType = unionType;
    }

    public void setToke(String toke) {
        this.toke = toke;
    }

    public int getMember() {
        return member;
    }

    public void setMember(int member) {
        this.member = member;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getFollowing() {
        return following;
    }

    public void setFollowing(int following) {
        this.following = following;
    }

    public int getFollowed() {
        return followed;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public int getCard() {
        return card;
    }

    public void setCard(int card) {
        this.card = card;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getEndDate() {
        return endDate;
    }

    public void setEndDate(int endDate) {
        this.endDate = endDate;
    }
}
