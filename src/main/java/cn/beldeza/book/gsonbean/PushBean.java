/*
 * Private code and opt_arg behind getters and setters; code is 0 and opt_arg null until set.
 */
package cn.beldeza.book.gsonbean;

public class PushBean {

    private int code;
    private String opt_arg;

    public String getOpt_arg() {
        return opt_arg;
    }

    public void setOpt_arg(String opt_arg) {
        this.opt_arg = opt_arg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
