/*
 * Declares the two sides of the collection screen: the view callbacks that the presenter drives
 * after each network answer, and the abstract presenter with the collection load and the
 * add-to-bag request.
 */
package cn.beldeza.book.module.activity.MuseumCollection;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.gsonbean.NetBookAndLibInfoBean;
import cn.beldeza.book.module.bean.Book;

import java.util.List;

public interface MuseumCollectionContract {


    interface MuseumCollectionView extends StateView {

        void showNoBook();

        void showBookAmount(NetBookAndLibInfoBean.DataBean.MetaBean bookInfo);

        void showLibList(List<NetBookAndLibInfoBean.DataBean.ItemListBean> libList);

        void playFlyToBagAnim();

        void showNetError();

        /**
         * Called with the copy that was sent, once the add-to-bag request succeeds.
         */
        void onBorrowSuccess(NetBookAndLibInfoBean.DataBean.ItemListBean it);

        void onAddBagFailed();
    }

    abstract class MuseumCollectionPresenter extends BasePresenter<MuseumCollectionView> {

        abstract void loadLibInfo(Book book);

        abstract void addBookToBag(NetBookAndLibInfoBean.DataBean.ItemListBean item, Book book);
    }
}
