/*
 * Holder for a book's holdings across libraries. meta carries the book's title, isbn, author,
 * image, total available count and page. item_list has one entry per library, with its call number
 * and copy counts.
 */
package cn.beldeza.book.gsonbean;

import java.util.List;

public class NetBookAndLibInfoBean {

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
        }

        public static class MetaBean {

            public int totalaval_nums;
            public String img;
            public String title;
            public String isbn;
            public String author;
            public long page;
        }

        public static class ItemListBean {
            /**
             * Defaults to true for every new entry.
             */
            public boolean canAddBag = true;

            public String lib_no;
            public String libname;
            public String title;
            public String call_no;
            public int nums;
            public int aval_nums;
            public String bib_no;
            /**
             * allNums and allCanBoorNums are further int counts next to nums and aval_nums, zero
             * until set.
             */
            public int allNums;
            public int allCanBoorNums;
        }
    }
}
