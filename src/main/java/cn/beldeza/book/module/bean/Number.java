/*
 * Wraps one immutable int, set in the constructor, to carry in events.
 */
package cn.beldeza.book.module.bean;

/**
 * 事件中传递的整数值（性别、排序方式等）
 */
public class Number {

    private int num;

    public Number(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
