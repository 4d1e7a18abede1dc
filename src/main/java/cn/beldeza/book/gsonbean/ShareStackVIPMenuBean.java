/*
 * Models the member plan menu of the shared cabinet: each item_list entry is a level with id,
 * title, description and its settings, and each setting has an id, name and amount. Levels and
 * settings both carry a ck flag that, unlike every other field, has a setter, so selection state
 * lives in the parsed objects themselves.
 */
package cn.beldeza.book.gsonbean;

import java.util.List;

/**
 * 共享书柜会员套餐：item_list是会员等级，每个等级的settings是它的价格选项
 */
public class ShareStackVIPMenuBean {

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

            private int level_id;
            private String title;
            private String desc;
            /**
             * Null when a level arrives without settings, so check it before iterating.
             */
            private List<SettingsBean> settings;
            private boolean ck;//界面上是否选中

            public int getLevel_id() {
                return level_id;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public List<SettingsBean> getSettings() {
                return settings;
            }

            public boolean isCk() {
                return ck;
            }

            /**
             * Sets this level alone; clearing the flag on other levels, so that only one stays
             * selected, is left to the caller.
             */
            public void setCk(boolean ck) {
                this.ck = ck;
            }

            public static class SettingsBean {

                private int setting_id;
                private String name;
                private int amount;
                private boolean ck;//界面上是否选中

                public int getSetting_id() {
                    return setting_id;
                }

                public String getName() {
                    return name;
                }

                public int getAmount() {
                    return amount;
                }

                public boolean isCk() {
                    return ck;
                }

                public void setCk(boolean ck) {
                    this.ck = ck;
                }
            }
        }
    }
}
