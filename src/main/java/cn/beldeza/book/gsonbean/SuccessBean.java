/*
 * Holder for a bare result, where only code and msg carry data. The nested beans are empty and
 * item_list is private.
 */
package cn.beldeza.book.gsonbean;

import java.util.List;

public class SuccessBean {

    public HeaderBean header;
    public DataBean data;

    public static class HeaderBean {
        public String version;
    }

    public static class DataBean {

        public int code;
        public String msg;
        public ItemBean item;
        public MetaBean meta;
        private List<ItemListBean> item_list;

        public static class ItemBean {
        }

        public static class MetaBean {
        }

        public static class ItemListBean {
        }
    }
}
