/*
 * A mutable holder for one library entry, with an id, a library number, a name, and a card number
 * and password, each read and written through a plain getter and setter.
 */
package cn.beldeza.book.module.bean;

/**
 * 图书馆
 *
 */
public class BookLib {
    /**
     * All five fields start as "", so a getter returns null only after its setter was given null.
     */
    private String id = "";//图书馆主键
    private String libId = "";//图书馆编号
    private String name = "";//图书馆名称
    private String cardNum = "";//图书卡号
    private String cardPws = "";//借阅卡密码

    public String getLibId() {
        return libId;
    }

    public void setLibId(String libId) {
        this.libId = libId;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCardPws() {
        return cardPws;
    }

    public void setCardPws(String cardPws) {
        this.cardPws = cardPws;
    }

    public String getId() {
        return id;
    }


    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
