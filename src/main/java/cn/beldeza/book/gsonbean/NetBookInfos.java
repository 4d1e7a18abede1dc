/*
 * Holder for a paged book search result. Each item_list entry carries title, author, publisher,
 * pubdate, isbn, tag, image, descriptive text and bib and library numbers, and meta carries
 * page_nums.
 */
package cn.beldeza.book.gsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class and all nested beans are Serializable, so an instance can be passed through an
 * Intent or Bundle.
 */
public class NetBookInfos implements Serializable {

    public HeaderBean header;
    public DataBean data;

    public static class HeaderBean implements Serializable {
        public String version;
    }

    public static class DataBean implements Serializable {

        public int code;
        public String msg;
        public ItemBean item;
        public MetaBean meta;
        public List<ItemListBean> item_list;

        public static class ItemBean implements Serializable {
        }

        public static class MetaBean implements Serializable {
            /**
             * page_nums is the only meta field and is zero when unset.
             */
            public int page_nums;
        }

        /**
         * All eleven fields are strings, so each stays null until set.
         */
        public static class ItemListBean implements Serializable {

            public String bookinfo;
            public String isbn;
            public String author;
            public String publish;
            public String img;
            public String pubdate;
            public String title;
            public String bibno;
            public String libno;
            public String tag;
            public String authorinfo;
        }
    }
}
