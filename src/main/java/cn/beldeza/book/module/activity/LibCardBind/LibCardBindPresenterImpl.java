/*
 * Sends one card-binding request built from the view's selected library, card number and password
 * plus the ID number and name passed in. The server reply is parsed as LibCardBean: on success its
 * item goes back to the view, which closes the screen; on failure its msg is shown as a toast. A
 * request error shows the exception text instead.
 */
package cn.beldeza.book.module.activity.LibCardBind;

import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.gsonbean.LibCardBean;
import cn.beldeza.book.utils.JsonUtils;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

public class LibCardBindPresenterImpl extends LibCardBindContract.LibCardBindPresenter {

    LibCardBindContract.LibCardBindView view;
    private LibCardBean libCardBean;

    public LibCardBindPresenterImpl(LibCardBindContract.LibCardBindView view) {
        this.view = view;
    }

    @Override
    void bindLibCard(String idNum, String name) {

        LibCardBean.DataBean.ItemListBean lib = view.getSelectedLib();
        String cardNum = view.getCardNum();
        // The selected library must be non-null here, or reading lib_no throws before any request
        // is made.
        String libNo=lib.lib_no;
        String cardPwd=view.getCardPwd();



        // The user id is empty when nobody is logged in, and the card type sent is the first entry
        // of the library's type_list.
        BookApi.bindLibCard("", AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "", libNo,lib.type_list.get(0).type_id,cardNum,cardPwd,idNum,name, new ResponseCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                view.showError();

                libCardBean = JsonUtils.fromJson(body, LibCardBean.class);
                LibCardBean.DataBean.ItemBean itemInfo = libCardBean.data.item;
                view.onBindSuccess(itemInfo);
            }

            @Override
            public void onFailure(String body, Call call, Response response) {
                // The failure body is expected to parse as LibCardBean with a data object, since
                // its msg is read directly.
                libCardBean = JsonUtils.fromJson(body, LibCardBean.class);
                ToastUtils.show("" + libCardBean.data.msg);
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                ToastUtils.show(e.toString());
            }
        });

    }

}
