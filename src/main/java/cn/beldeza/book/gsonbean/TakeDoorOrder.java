/*
 * Holder for a door-order creation response. item carries the order id, an address with province,
 * city and region names and codes, a receiver's phone and name, and an express fee. item_list is
 * typed List<?>, so its elements carry no declared type.
 */
package cn.beldeza.book.gsonbean;

import java.util.List;

public class TakeDoorOrder {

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
        public List<?> item_list;

        public static class ItemBean {

            public String order_id;
            public AddressBean address;
            public ReceiverBean receiver;
            public FeeBean fee;

            public static class AddressBean {

                public String city;
                public String city_code;
                public String detail;
                public String province;
                public String province_code;
                public String region;
                public String region_code;
                /**
                 * type is a String here, unlike the int type in SendAddrInfoskBean's address
                 * entries.
                 */
                public String type;

                @Override
                public String toString() {
                    // Includes all eight address fields, in a different order from their
                    // declaration.
                    return "AddressBean{" +
                            "detail='" + detail + '\'' +
                            ", city='" + city + '\'' +
                            ", province_code='" + province_code + '\'' +
                            ", type='" + type + '\'' +
                            ", province='" + province + '\'' +
                            ", region='" + region + '\'' +
                            ", region_code='" + region_code + '\'' +
                            ", city_code='" + city_code + '\'' +
                            '}';
                }
            }

            public static class ReceiverBean {

                public String phone;
                public String user_name;
            }

            public static class FeeBean {

                /**
                 * A double here, whereas DoorHistoryOrder's list entries hold express as a long.
                 */
                public double express;
            }
        }

        public static class MetaBean {
        }
    }
}
