/*
 * Holder for a borrowing list. item_list is a flat list of books, each with its library number and
 * name, unlike CurrentBorrow's per-library grouping. item holds a single end_date, and meta paging
 * is typed as strings.
 */
package cn.beldeza.book.gsonbean;

import java.util.List;

public class MyBorrowBean {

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
        public List<ItemListBean> item_list;

        public static class ItemBean {
            public String end_date;
        }

        public static class MetaBean {
            public String page;
            public String page_nums;
        }

        public static class ItemListBean {

            public String isbn;
            public String book_id;
            public String img;
            /**
             * book_status is the only int field on each book.
             */
            public int book_status;
            public String end_date;
            public String book_name;
            public String author;
            public String lib_no;
            public String bk_code;
            public String name;
        }
    }
}
