/*
 * Models the borrow order list of the shared cabinet. Each item_list entry carries order and
 * cabinet ids, book code, title, author, cover, point name, three long timestamps and a status as
 * read-only values. remainTime and remainTimeShow are the only fields with setters, so the list
 * screen can update them in place while it is shown.
 */
package cn.beldeza.book.gsonbean;

import java.util.List;

/**
 * 共享书柜的借阅订单（my borrow list）
 */
public class ShareStackMyBorrowBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ItemListBean> item_list;

        public List<ItemListBean> getItem_list() {
            return item_list;
        }

        public static class ItemListBean {

            private String order_id;
            private String cab_order_id;
            private String bk_code;
            private String title;
            private String author;
            /**
             * Starts as "", so getImg returns an empty string unless a parsed value replaces it.
             */
            private String img = "";
            private String point_name;
            private long create_at;
            private long end_date;
            private long return_date;
            private int status;
            /**
             * Seconds left to fetch the book; the list screen counts it down once a second.
             */
            private int remainTime;
            /**
             * Display text for the countdown. It starts empty and changes only through
             * setRemainTimeShow, so a caller that updates remainTime should refresh this as well,
             * or the two disagree.
             */
            private String remainTimeShow = "";

            public String getOrder_id() {
                return order_id;
            }

            public String getCab_order_id() {
                return cab_order_id;
            }

            public String getBk_code() {
                return bk_code;
            }

            public String getTitle() {
                return title;
            }

            public String getAuthor() {
                return author;
            }

            public String getImg() {
                return img;
            }

            public String getPoint_name() {
                return point_name;
            }

            public long getCreate_at() {
                return create_at;
            }

            public long getEnd_date() {
                return end_date;
            }

            public long getReturn_date() {
                return return_date;
            }

            public int getStatus() {
                return status;
            }

            public int getRemainTime() {
                return remainTime;
            }

            /**
             * Overwrites the value in this object only; parsing the list again creates new items
             * carrying the server's value.
             */
            public void setRemainTime(int remainTime) {
                this.remainTime = remainTime;
            }

            public String getRemainTimeShow() {
                return remainTimeShow;
            }

            public void setRemainTimeShow(String remainTimeShow) {
                this.remainTimeShow = remainTimeShow;
            }
        }
    }
}
