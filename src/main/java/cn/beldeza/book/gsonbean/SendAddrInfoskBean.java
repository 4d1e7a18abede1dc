/*
 * Holder for a delivery-address response, plus a helper that marks the closest entry. Each
 * ItemListBean has a type, region names and codes, a point, detail, a distance string,
 * coordinates, a default flag and fees. setNeares parses the distances and moves isNearest along
 * the list to the smallest one. The int constants give default-flag values, edit types and the two
 * address types.
 */
package cn.beldeza.book.gsonbean;

import java.io.Serializable;
import java.util.List;

public class SendAddrInfoskBean {

    public static final int DefAddrYes = 1;
    public static final int DefAddrNo = 0;
    public static final int EditTypeAdd = 0;
    public static final int EditTypeEdit = 1;
    public static final int EditTypeDel = 2;
    public static final int TYPE_BOOKSTACK = 1;
    public static final int TYPE_DOOR = 2;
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

        public static class ItemBean {
            public String remark = "";
        }

        public static class MetaBean {
        }

        /**
         * Serializable, as is FreeBean, so an address entry and its fees can go into an Intent or
         * Bundle.
         */
        public static class ItemListBean implements Serializable {
            @Override
            public String toString() {
                // Prints every field for logging, with string values quoted.
                return "ItemListBean{" +
                        "type=" + type +
                        ", address_id='" + address_id + '\'' +
                        ", province='" + province + '\'' +
                        ", province_code='" + province_code + '\'' +
                        ", city='" + city + '\'' +
                        ", city_code='" + city_code + '\'' +
                        ", region='" + region + '\'' +
                        ", region_code='" + region_code + '\'' +
                        ", point_id='" + point_id + '\'' +
                        ", point_name='" + point_name + '\'' +
                        ", detail='" + detail + '\'' +
                        ", distance='" + distance + '\'' +
                        ", x_location=" + x_location +
                        ", y_location=" + y_location +
                        ", flag=" + flag +
                        ", isNearest=" + isNearest +
                        ", fee=" + fee +
                        '}';
            }

            public int type;/*1 书库 2 门到门*/
            public String address_id = "";
            public String province = "";
            public String province_code = "";
            public String city = "";
            public String city_code = "";
            public String region = "";
            public String region_code = "";
            public String point_id = "";
            public String point_name = "";
            public String detail = "";
            /**
             * Kept as a string; setNeares needs it to parse as a double.
             */
            public String distance = "";
            public double x_location;
            public double y_location;
            public int flag;/*默认 0 否 取值  0 否  1 是, 表示是否是默认地址*/
            /**
             * Defaults to false; setNeares sets it.
             */
            public boolean isNearest = false;

            public FreeBean fee;

            public static class FreeBean implements Serializable {
                /**
                 * Fees are longs that start at zero.
                 */
                public long express = 0L;
                public long pledge = 0L;
                public long other = 0L;
            }
        }
    }

    /**
     * 把 distance 最小的一项标记为 isNearest
     */
    public static void setNeares(List<DataBean.ItemListBean> item_list) {
        // Null or empty lists are left untouched. Only entries met as a running minimum are set,
        // and each one replaced is cleared; other entries keep whatever isNearest they had.
        if (item_list != null && item_list.size() > 0) {
            item_list.get(0).isNearest = true;
            // y is the index of the current nearest entry; with x = 0 the entry compares with
            // itself and is skipped.
            int y = 0;
            for (int x = 0; x < item_list.size(); x++) {
                // Strict less-than keeps the earlier entry on ties. With distances "3", "1", "2":
                // index 0 starts marked; index 1 (1 < 3) takes the mark and clears index 0; index
                // 2 (2 < 1 fails) leaves index 1 nearest. A distance that doesn't parse throws
                // NumberFormatException out of this method.
                if (Double.parseDouble(item_list.get(x).distance) < Double.parseDouble(item_list.get(y).distance)) {
                    item_list.get(x).isNearest = true;
                    item_list.get(y).isNearest = false;
                    y = x;/*记录当前最近项，之后被超过时改为 false*/
                }
            }
        }
    }
}
