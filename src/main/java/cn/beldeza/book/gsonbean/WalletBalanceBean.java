/*
 * Models the wallet balance response: data.item holds balance and integral, which can be read only
 * through getters.
 */
package cn.beldeza.book.gsonbean;

/**
 * 钱包余额（单位：分）和积分
 */
public class WalletBalanceBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ItemBean item;

        public ItemBean getItem() {
            return item;
        }

        public static class ItemBean {

            /**
             * A long count of fen, so 1234 means 12.34 yuan; divide by 100 for display.
             */
            private long balance;
            private int integral;

            public long getBalance() {
                return balance;
            }

            public int getIntegral() {
                return integral;
            }
        }
    }
}
