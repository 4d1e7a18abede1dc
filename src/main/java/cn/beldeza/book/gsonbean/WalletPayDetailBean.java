/*
 * Models the details of one wallet transaction: data carries a msg string beside item, which holds
 * the order and payment ids, creation time, amount and integer codes for type, money type, status,
 * payment type and order type. All values are read-only.
 */
package cn.beldeza.book.gsonbean;

/**
 * 一笔钱包交易的详情（金额单位：分）
 */
public class WalletPayDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String msg;
        /**
         * Can be null regardless of msg, so check it before reading the transaction.
         */
        private ItemBean item;

        public String getMsg() {
            return msg;
        }

        public ItemBean getItem() {
            return item;
        }

        public static class ItemBean {

            private String order_id;
            private String payment_id;
            private String create_at;
            /**
             * In fen, so 999 reads as 9.99 yuan.
             */
            private int amount;
            private int type;
            private int money_type;
            private int status;
            private int payment_type;
            private int order_type;

            public String getOrder_id() {
                return order_id;
            }

            public String getPayment_id() {
                return payment_id;
            }

            public String getCreate_at() {
                return create_at;
            }

            public int getAmount() {
                return amount;
            }

            public int getType() {
                return type;
            }

            public int getMoney_type() {
                return money_type;
            }

            public int getStatus() {
                return status;
            }

            public int getPayment_type() {
                return payment_type;
            }

            public int getOrder_type() {
                return order_type;
            }
        }
    }
}
