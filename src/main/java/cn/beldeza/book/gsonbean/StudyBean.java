/*
 * Models the study info response: data carries item, the study itself, beside item_list, its tags.
 * item holds the id, name, description, owner nickname and avatar, book and collect counts and
 * whether it is collected; each tag has a name and a count. Every class exposes getters only, so
 * values come solely from parsing.
 */
package cn.beldeza.book.gsonbean;

import java.util.List;

/**
 * 书房信息（study_info）：item是书房本身，item_list是它的标签
 */
public class StudyBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null if the response has no item object, so check it before reading study fields.
         */
        private ItemBean item;
        private List<ItemListBean> item_list;

        public ItemBean getItem() {
            return item;
        }

        public List<ItemListBean> getItem_list() {
            return item_list;
        }

        public static class ItemBean {

            /**
             * Primitive fields in this class read as 0 or false when the response omits them.
             */
            private int study_id;
            private String study_name;
            private String describe;
            private String user_nickname;
            private String user_avatar;
            private int book_nums;
            private int collects;
            private boolean collected;

            public int getStudy_id() {
                return study_id;
            }

            public String getStudy_name() {
                return study_name;
            }

            public String getDescribe() {
                return describe;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public int getBook_nums() {
                return book_nums;
            }

            public int getCollects() {
                return collects;
            }

            public boolean isCollected() {
                return collected;
            }
        }

        public static class ItemListBean {

            private String tag_name;
            /**
             * Per-tag count; a missing value reads as 0.
             */
            private int tag_nums;

            public String getTag_name() {
                return tag_name;
            }

            public int getTag_nums() {
                return tag_nums;
            }
        }
    }
}
