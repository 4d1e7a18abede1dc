/*
 * Describes one library option in a multi-select list: a name, a library number and whether the
 * option is currently checked.
 */
package cn.beldeza.book.module.bean;

public class LibSearchMultiItem{

    private String libName;

    private String libNo;

    /**
     * Read through isCheck and written through setCheck, so under JavaBean naming the property is
     * "check", not "isCheck".
     */
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getLibName() {
        return libName;
    }

    public void setLibName(String libName) {
        this.libName = libName;
    }

    /**
     * The accessors are named getLib_no and setLib_no although the field is libNo, so anything
     * binding by bean property name sees "lib_no".
     */
    public String getLib_no() {
        return libNo;
    }

    public void setLib_no(String libNo) {
        this.libNo = libNo;
    }

    public LibSearchMultiItem(String libName, String libNo, boolean isCheck) {
        this.libName = libName;
        this.libNo = libNo;
        this.isCheck = isCheck;
    }
}
