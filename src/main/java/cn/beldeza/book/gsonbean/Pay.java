/*
 * Holder for a payment-order response. data.item carries the payment parameters, including appid,
 * timestamp, noncestr, packageX, signType and paySign, plus payment_id, mweb_url, order_str,
 * partnerid and prepayid.
 */
package cn.beldeza.book.gsonbean;

import java.io.Serializable;
import java.util.List;

public class Pay {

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
         * Every field starts as an empty string rather than null, and ItemBean alone among these
         * beans is Serializable.
         */
        public static class ItemBean implements Serializable{
            public String appid = "";
            public String timestamp = "";
            public String noncestr = "";
            public String packageX = "";
            public String signType = "";
            public String paySign = "";
            public String payment_id = "";
            public String mweb_url = "";
            public String order_str = "";

            public String partnerid = "";
            public String prepayid = "";
        }

        public static class MetaBean {
        }

        public static class ItemListBean {
        }
    }
}
