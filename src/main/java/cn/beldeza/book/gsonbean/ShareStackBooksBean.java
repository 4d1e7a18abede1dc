/*
 * Models one response of shared cabinet books: data carries meta, with a total and per-tag counts,
 * beside item_list, whose entries give each book's ISBN, title, cover image, cab_order_id and an
 * integer status. Every class here exposes getters only.
 */
package cn.beldeza.book.gsonbean;

import java.util.List;

/**
 * 共享书柜里的图书：item_list是图书，meta里是标签和总数
 */
public class ShareStackBooksBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private MetaBean meta;
        /**
         * Either list may be null when its key is absent, so iterate only after a null check.
         */
        private List<ItemListBean> item_list;

        public MetaBean getMeta() {
            return meta;
        }

        public List<ItemListBean> getItem_list() {
            return item_list;
        }

        public static class MetaBean {

            /**
             * Held apart from item_list, so it can differ from the number of entries in that list.
             */
            private int total;
            private List<TagListBean> tag_list;

            public int getTotal() {
                return total;
            }

            public List<TagListBean> getTag_list() {
                return tag_list;
            }

            public static class TagListBean {

                private String tag;
                /**
                 * A String, unlike total, so arithmetic on it needs parsing first.
                 */
                private String nums;

                public String getTag() {
                    return tag;
                }

                public String getNums() {
                    return nums;
                }
            }
        }

        public static class ItemListBean {

            private String isbn;
            private String title;
            private String img;
            private String cab_order_id;
            /**
             * A primitive int, so a missing status reads as 0.
             */
            private int status;

            public String getIsbn() {
                return isbn;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public String getCab_order_id() {
                return cab_order_id;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
