/*
 * Public-field holder for a current-borrowing response. header carries a version, data carries
 * code and msg, and meta carries paging. item_list groups the borrowed books by library, with each
 * entry holding a name, lib_no, city and its own books list.
 */
package cn.beldeza.book.gsonbean;

import java.util.List;

public class CurrentBorrow {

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
            /**
             * Paging values are typed as strings here, unlike the int paging in LibCardBean's
             * meta.
             */
            public String page;
            public String page_nums;
        }

        public static class ItemListBean {

            public String name;
            public String lib_no;
            public String city;
            public List<BooksBean> books;

            public static class BooksBean {

                public String isbn;
                public String book_id;
                public String img;
                public String end_date;
                public String book_name;
                public String author;
                /**
                 * book_status is the only numeric book field; the rest, including end_date, are
                 * strings.
                 */
                public int book_status;

                @Override
                public String toString() {
                    // Includes all seven fields, with string values quoted and null fields shown
                    // as null.
                    return "BooksBean{" +
                            "book_id='" + book_id + '\'' +
                            ", book_status=" + book_status +
                            ", isbn='" + isbn + '\'' +
                            ", end_date='" + end_date + '\'' +
                            ", img='" + img + '\'' +
                            ", book_name='" + book_name + '\'' +
                            ", author='" + author + '\'' +
                            '}';
                }
            }
        }
    }
}
