/*
 * General-purpose response holder. Item gathers book fields and user-profile fields in one class,
 * Meta carries a verify_code, paging and a registered flag, and ItemList declares nothing.
 */
package cn.beldeza.book.gsonbean;

import java.util.List;

public class NetDataBean {

    public HeaderBean header;
    public DataBean data;

    public static class HeaderBean {
        public String version;
    }

    public static class DataBean {

        /**
         * msg starts as an empty string and code starts at -1 rather than 0, so an unset code is
         * not read as 0.
         */
        public String msg = "";
        public int code = -1;
        public Meta meta;
        public Item item;
        /**
         * Named itemList in camel case, unlike the item_list field in the other beans.
         */
        public List<ItemList> itemList;

        public static class Meta {
            public String verify_code;
            public int page;
            public int page_nums;
            public boolean registered;
        }

        public static class Item {
            public String publish_house;
            /**
             * publish_time is a long and nums an int; the other Item fields are strings.
             */
            public long publish_time;
            public String author;
            public int nums;

            public String openId;
            public String user_id;
            public String phone;
            public String area;
            public String code;
            public String describe;
            public String score;
            public String title;
            public String nickname;
            public String avatar;
            public String sex;
            public String donatecode;
            public String img;
        }

        public static class ItemList {
        }
    }
}
