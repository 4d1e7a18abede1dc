/*
 * Pairs the manual-entry view, which supplies form text and opens donation details, with the
 * presenter that changes the count and submits the book.
 */
package cn.beldeza.book.module.activity.HandInput;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;

public interface HandInputContract {
    /**
     * 手动填写页面视图类
     */
    public interface HandInputView extends StateView {

        public String getBookName();

        public String getBookAuthor();

        public String getBookIsbn();

        public String getAmount();

        public void jumpToDonationDetail(String donateCode, int nums);
    }

    /**
     * 呈现器类
     */
    public abstract class HandInputPresenter extends BasePresenter<HandInputView> {

        /**
         * Package-private, so it can be called only from this package, as the activity's click
         * handlers do.
         */
        abstract void increaseAmount();

        abstract void decreaseAmount();

        abstract void confirm();

    }
}
