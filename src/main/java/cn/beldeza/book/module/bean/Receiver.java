/*
 * Holds one receiver or contact: id, name, phone, address and a default flag, all defaulting to ""
 * or false. Being Serializable, it needs any field added later to be Serializable too.
 */
package cn.beldeza.book.module.bean;

import java.io.Serializable;

/**
 * 收货人/联系人，Serializable以便通过Intent传递，且Order会被序列化
 */
public class Receiver implements Serializable {

    private String id = "";//主键
    private String name = "";//姓名
    private String phone = "";//电话
    private String addr = "";//地址
    /**
     * Nothing here stops two receivers from being marked default, so code that sets it on one must
     * clear it on the others.
     */
    private boolean def = false;//是否默认联系人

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public boolean isDef() {
        return def;
    }

    public void setDef(boolean def) {
        this.def = def;
    }
}
