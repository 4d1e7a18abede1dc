/*
 * Declares the location screen's success and failure callbacks and a presenter type whose
 * startLocation begins a location request.
 */
package cn.beldeza.book.module.activity.Loaction;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;

public interface LocationContract {
    interface LocationView extends StateView {
        void showLocationError();

        void showLocationSuccess();
    }

    abstract class BaseLocationPresenter extends BasePresenter<LocationView> {
        abstract void startLocation();
    }
}
