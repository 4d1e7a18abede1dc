/*
 * Models a study's book list response: data wraps item_list, and each read-only entry gives a book
 * id, ISBN, title, cover image and total.
 */
package cn.beldeza.book.gsonbean;

import java.util.List;

/**
 * 书房的图书列表（book_list）
 */
public class StudyBookListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when the response lacks item_list, so callers must check it before iterating.
         */
        private List<ItemListBean> item_list;

        public List<ItemListBean> getItem_list() {
            return item_list;
        }

        public static class ItemListBean {

            private int book_id;
            private String isbn;
            private String title;
            private String img;
            /**
             * A value on each book entry, not a list size; as an int it reads as 0 when absent.
             */
            private int total;

            public int getBook_id() {
                return book_id;
            }

            public String getIsbn() {
                return isbn;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public int getTotal() {
                return total;
            }
        }
    }
}
