/*
 * Declares the launch-screen contract: a presenter that loads region data, and a view that
 * receives either the parsed province list or an error code and message.
 */
package cn.beldeza.book.module.activity.Welcom;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.module.bean.Province;

import java.util.List;

public interface WelcomContract {
    /**
     * WelcomPresenter
     */
    abstract class WelcomPresenter extends BasePresenter<WelcomView> {
        abstract void loadData();
    }

    /**
     * WelcomView
     */
    interface WelcomView extends StateView{
        /**
         * 地区数据加载失败
         */
        void showRegionError(int code,String msg);

        /**
         * 地区数据加载完成
         */
        void showProvinces(List<Province> provinces);
    }
}
