package cn.beldeza.book.module.bean;

import java.io.Serializable;

/**
 * 书柜，Serializable因为Order会被序列化
 */
public class BookStack implements Serializable {
}
