/*
 * Holds one library card: number, holder, library id and name, and three lending counts. Every
 * field starts with a default, so an empty card has empty strings and zero counts.
 */
package cn.beldeza.book.module.bean;

import java.io.Serializable;

/**
 * 图书馆借阅卡，Serializable以便通过Intent传递，且Order会被序列化
 */
public class LibCard implements Serializable {

    private String no = "";//卡号
    private String userName = "";//持卡人
    /**
     * Set-only, like number, freeNumber and leftAmount: no method in this class returns any of
     * them.
     */
    private String libID = "";//图书馆编号
    private String libName = "";//图书馆名称
    private int number = 0;//可借数量
    private int freeNumber = 0;//剩余可借数量
    /**
     * A String, unlike the int counts above it.
     */
    private String leftAmount = "";//可借册数

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setLibID(String libID) {
        this.libID = libID;
    }

    public String getLibName() {
        return libName;
    }

    public void setLibName(String libName) {
        this.libName = libName;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setFreeNumber(int freeNumber) {
        this.freeNumber = freeNumber;
    }

    public void setLeftAmount(String leftAmount) {
        this.leftAmount = leftAmount;
    }
}
