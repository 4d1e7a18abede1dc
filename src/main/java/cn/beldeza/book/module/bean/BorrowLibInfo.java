/*
 * Holds a library name with two counts, canBorrow and totalNum, all supplied by the only
 * constructor and replaceable through setters.
 */
package cn.beldeza.book.module.bean;

public class BorrowLibInfo {
    String libName;
    /**
     * Both counts are stored exactly as given; nothing here keeps canBorrow between 0 and
     * totalNum.
     */
    int canBorrow;
    int totalNum;
    public BorrowLibInfo(String libName, int canBorrow, int totalNum) {
        this.libName = libName;
        this.canBorrow = canBorrow;
        this.totalNum = totalNum;
    }

    public String getLibName() {
        return libName;
    }

    public void setLibName(String libName) {
        this.libName = libName;
    }

    public int getCanBorrow() {
        return canBorrow;
    }

    public void setCanBorrow(int canBorrow) {
        this.canBorrow = canBorrow;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
