/*
 * Models the list of followed studies as read-only nested objects: data wraps item_list, and each
 * entry gives the owner's user id, nickname, avatar and area, a book count and a both_collected
 * flag.
 */
package cn.beldeza.book.gsonbean;

import java.util.List;

/**
 * 我关注的书房（collects_study）
 */
public class MyFollowBean {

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

            private String user_id;
            private String nickname;
            private String avatar;
            /**
             * Starts as "" rather than null, so getArea returns an empty string unless a parsed
             * value replaces it.
             */
            private String area = "";
            /**
             * An int, so an absent count reads as 0.
             */
            private int book_nums;
            private boolean both_collected;

            public String getUser_id() {
                return user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getArea() {
                return area;
            }

            public int getBook_nums() {
                return book_nums;
            }

            public boolean isBoth_collected() {
                return both_collected;
            }
        }
    }
}
