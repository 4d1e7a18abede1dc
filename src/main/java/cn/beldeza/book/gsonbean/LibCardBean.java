/*
 * Holder for a library-card response. data.item describes one card, with dates, limits, pledge and
 * descriptions as strings. item_list lists cards that also carry an address, parent_id, level and
 * a type_list of card types, while meta paging is typed as ints.
 */
package cn.beldeza.book.gsonbean;

import java.io.Serializable;
import java.util.List;

public class LibCardBean {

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

        /**
         * Serializable as well, so a single card can likewise go into an Intent or Bundle.
         */
        public static class ItemBean implements Serializable {

            public String name;
            public String lib_no;
            public String begin_date;
            public String end_date;
            public String loan_date;
            public String renew_date;
            public String desc;
            public String card_no;
            public String borrow_nums;
            public String pledge;
            public String create_at;
            /**
             * status is an int, while status_desc and every other card field is a String.
             */
            public int status;
            public String status_desc;
            public String img;
            public String card_name;
            public String user_name;
        }

        public static class MetaBean {
            public int page;
            public int page_nums;
        }

        /**
         * Serializable, together with CardTypeBean, so an entry and its type_list can be passed
         * through an Intent or Bundle.
         */
        public static class ItemListBean implements Serializable {

            public String name;
            public String lib_no;
            public String begin_date;
            public String end_date;
            public String loan_date;
            public String renew_date;
            public String desc;
            public String card_no;
            public String borrow_nums;
            public String pledge;
            public String create_at;
            public int status;
            public String status_desc;
            public String user_name;
            public String address;
            public String parent_id;
            public String level;
            public String img;
            public String card_name;
            /**
             * Null until assigned; each element is a CardTypeBean, which is Serializable, so the
             * whole entry serializes.
             */
            public List<CardTypeBean> type_list;
        }

        /**
         * One card type's name, description, borrow, renew and loan values and id, all as strings.
         */
        public static class CardTypeBean implements Serializable {

            public String desc;
            public String card_name;
            public String borrow_nums;
            public String renew_date;
            public String loan_date;
            public String type_id;
        }
    }
}
