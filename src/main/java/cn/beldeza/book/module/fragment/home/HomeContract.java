/*
 * Defines the contract between the home screen and its presenter. Each load method in the
 * presenter fetches one section and passes the result to the matching show method of the view.
 */
package cn.beldeza.book.module.fragment.home;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.gsonbean.ClassifySearchBean;
import cn.beldeza.book.gsonbean.NetBookInfos;
import cn.beldeza.book.module.bean.BannerUrl;
import cn.beldeza.book.module.bean.PublicNotice;

import java.util.List;

public interface HomeContract {
    interface HomeView extends StateView {

        void showHotBooks(List<NetBookInfos.DataBean.ItemListBean> bookInfos);

        void showNewBooks(List<NetBookInfos.DataBean.ItemListBean> hotData);

        /**
         * Returns the view's own list. The presenter appends new recommendations to it and then
         * passes the same list back to showRecommendBooks.
         */
        List<NetBookInfos.DataBean.ItemListBean> getRecommendBooks();

        void showFirstClassify(List<ClassifySearchBean.DataBean.ItemListBean> item_list);

        void showSecondClassify(List<ClassifySearchBean.DataBean.ItemListBean> item_list);

        void showBanners(List<BannerUrl> banners);

        void showNotices(List<PublicNotice> notices);

        /**
         * Returns the view's notice list. The presenter clears and refills it in place, then hands
         * it to showNotices.
         */
        List<PublicNotice> getNotices();

        void showError(int code, String msg);

        void onRecommendFailed();

        void showRecommendBooks(List<NetBookInfos.DataBean.ItemListBean> itemList);
    }
    abstract class HomePresenterBase extends BasePresenter<HomeView>{
        abstract void loadHotBooks();
        abstract void loadNewBooks();
        abstract void loadRecommendBooks();
        abstract void loadFirstClassify();

        abstract void loadSecondClassify();

        /**
         * The type string is forwarded unchanged to the banner request.
         */
        abstract void loadBanners(String type);

        abstract void loadPublicNotices();
    }
}
