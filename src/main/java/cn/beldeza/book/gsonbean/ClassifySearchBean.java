/*
 * Models the category search response: data wraps item_list, and each entry holds one book's
 * title, ISBN and cover image.
 */
package cn.beldeza.book.gsonbean;

import java.util.List;

/**
 * 按分类搜索到的图书（book_query）
 */
public class ClassifySearchBean {

    /**
     * Has no setter, so it stays null unless deserialization supplies a data object; check it
     * before calling getItem_list.
     */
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

            private String title;
            private String isbn;
            private String img;

            public String getTitle() {
                return title;
            }

            public String getIsbn() {
                return isbn;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
