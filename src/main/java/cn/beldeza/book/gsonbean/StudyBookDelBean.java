/*
 * Holds entries of the book_list used when removing books from a study. Unlike the other beans
 * here, the outer class has no data field, and each BookListBean property has both a getter and a
 * setter, so entries can be built in code.
 */
package cn.beldeza.book.gsonbean;

/**
 * 从书房移除的图书（remove_book的book_list）
 */
public class StudyBookDelBean {

    public static class DataBean {

        public static class BookListBean {

            private int book_id;
            private int nums;
            private int pre_nums;

            public int getBook_id() {
                return book_id;
            }

            public void setBook_id(int book_id) {
                this.book_id = book_id;
            }

            public int getNums() {
                return nums;
            }

            public void setNums(int nums) {
                this.nums = nums;
            }

            public int getPre_nums() {
                return pre_nums;
            }

            public void setPre_nums(int pre_nums) {
                this.pre_nums = pre_nums;
            }
        }
    }
}
