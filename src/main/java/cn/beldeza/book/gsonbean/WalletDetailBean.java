/*
 * Models one page of wallet or points records: data wraps item_list, and each entry gives an order
 * id, creation time, amount and four integer codes for order type, type, status and payment type.
 */
package cn.beldeza.book.gsonbean;

import java.util.List;

/**
 * 钱包明细或积分明细的一页记录（金额单位：分）
 */
public class WalletDetailBean {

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

            private String order_id;
            /**
             * Kept as a String, so any date formatting or comparison must parse it first.
             */
            private String create_at;
            private int order_type;
            private int type;
            private int status;
            private int payment_type;
            /**
             * An int count of fen, so an amount of 250 is 2.50 yuan.
             */
            private int amount;

            public String getOrder_id() {
                return order_id;
            }

            public String getCreate_at() {
                return create_at;
            }

            public int getOrder_type() {
                return order_type;
            }

            public int getType() {
                return type;
            }

            public int getStatus() {
                return status;
            }

            public int getPayment_type() {
                return payment_type;
            }

            public int getAmount() {
                return amount;
            }
        }
    }
}
