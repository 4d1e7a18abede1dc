/*
 * Holder for door-to-door order data. data.item describes one order in detail, including creator
 * time, contact, library, send address, book count and books with remarks and status. item_list
 * holds summary entries, each with its own books. The four Type constants are the int values 1 to
 * 4.
 */
package cn.beldeza.book.gsonbean;

import java.io.Serializable;
import java.util.List;

public class DoorHistoryOrder {

    public static final int TypePendPay = 1;
    public static final int TypePendSend = 2;
    public static final int TypeTakeing = 3;
    public static final int TypeAlrdyOk = 4;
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

            /**
             * create_at is an int here, while order_date in the list entries is a string.
             */
            public int create_at;
            public int item_id;
            public String post_id;
            /**
             * express is a double here but a long in the list entries, so copying it from here
             * into a list entry needs an explicit cast.
             */
            public double express;
            public String user_name;
            public String phone;
            public String lib_name;
            public int status;
            public String order_id;
            public int book_count;
            public String send_address;
            public List<BooksBean> books;

            public static class BooksBean {

                public String isbn;
                public String img;
                public String book_name;
                public String author;
                public String remark;
                public int status;
            }
        }

        public static class MetaBean {
        }

        /**
         * Serializable, unlike ItemBean, so a list entry together with its books can go into an
         * Intent or Bundle.
         */
        public static class ItemListBean implements Serializable {

            public String item_id;
            public String order_id;
            public String order_date;
            public int order_status;
            public int type;
            public long express;
            public String name;
            public String lib_address;
            public String lib_phone;
            public String recv_name;
            public List<BooksBean> books;

            public static class BooksBean implements Serializable {

                public String isbn;
                public String bib_no;
                public String img;
                public String book_name;
                public String author;
            }
        }
    }
}
