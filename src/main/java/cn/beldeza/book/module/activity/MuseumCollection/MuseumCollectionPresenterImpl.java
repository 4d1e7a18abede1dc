/*
 * Issues the two BookApi requests for the collection screen and turns each callback into calls on
 * the view. loadLibInfo queries the current city's libraries for the book's ISBN. It then hands
 * the meta data and copy list to the view, or reports either no copies or a network error.
 * addBookToBag sends one copy's details; on success it plays the animation, posts a bag-change
 * event and calls onBorrowSuccess, while both failure paths call onAddBagFailed. The last parsed
 * response of each request is held in a field.
 */
package cn.beldeza.book.module.activity.MuseumCollection;

import android.util.Log;

import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.gsonbean.NetBookAndLibInfoBean;
import cn.beldeza.book.gsonbean.NetDataBean;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.City;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.JsonUtils;
import cn.beldeza.book.utils.ToastUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MuseumCollectionPresenterImpl extends MuseumCollectionContract.MuseumCollectionPresenter {


    private NetBookAndLibInfoBean libInfoResponse;
    MuseumCollectionContract.MuseumCollectionView view;
    /**
     * Counts loads that returned at least one copy; it is incremented only on that path.
     */
    private int loadCount = 0;
    private NetDataBean addBagResponse;

    public MuseumCollectionPresenterImpl(MuseumCollectionContract.MuseumCollectionView view) {
        this.view = view;
    }

    @Override
    void loadLibInfo(Book book) {
        //获取馆藏
        String userId = "-1";
        if (AppPrefs.isLogined()) {
            userId = AppPrefs.getUser().getId();

        }
        City desCity = AppPrefs.getCurCheckedCity();
        // With no selected city, no request is sent and the view receives no callback.
        if (desCity != null) {
            BookApi.getLibCollectionInfo("", userId, desCity.code, book.getIsbn(), new ResponseCallback() {
                @Override
                public void onSuccess(final String response, Call call, Response response2) {
                    view.showError();
                    Log.d("bookapp-馆藏信息", "==馆藏信息==\n" + response);
                    libInfoResponse = JsonUtils.fromJson(response, NetBookAndLibInfoBean.class);
                    // An empty item_list goes to showNoBook, skipping both display calls and the
                    // loadCount increment.
                    if (libInfoResponse.data.item_list.size() == 0) {
                        view.showNoBook();
                    } else {
                        NetBookAndLibInfoBean.DataBean.MetaBean bookInfo = libInfoResponse.data.meta;
                        List<NetBookAndLibInfoBean.DataBean.ItemListBean> libList = libInfoResponse.data.item_list;

                        view.showBookAmount(bookInfo);
                        view.showLibList(libList);
                        loadCount++;
                    }
                }

                @Override
                public void onFailure(String response, Call call, Response response2) {
                    view.showError();
                    Log.d("bookapp-馆藏信息", "==馆藏信息==\n" + response);
                    // The failure body is parsed the same way. The toast sits in a try block, so a
                    // body without data or msg only logs a stack trace before showNetError runs.
                    libInfoResponse = JsonUtils.fromJson(response, NetBookAndLibInfoBean.class);
                    try {
                        ToastUtils.show("" + libInfoResponse.data.msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    view.showNetError();
                }

                @Override
                public void onRequestError(Call call, Response response2, Exception e) {
                    view.showError();
                    Log.d("bookapp-馆藏信息", "==馆藏信息==\n" + e.toString());
                    view.showNetError();
                    ToastUtils.show(e.toString());
                }
            });
        }
    }

    @Override
    void addBookToBag(final NetBookAndLibInfoBean.DataBean.ItemListBean item, final Book book) {
        String userId = "-1";
        if (AppPrefs.isLogined()) {
            userId = AppPrefs.getUser().getId();
        }
        String libCode = item.lib_no;
        // The copy's available count is sent as a decimal string, together with its library,
        // barcode and call number.
        int canBoorNum = item.aval_nums;
        String isbn = book.getIsbn();
        String barCode = item.bib_no;
        String bookName = item.title;
        String author = book.getAuthor();
        String imgUrl = book.getImagesUrl();
        String callNum = item.call_no;

        // The city code is read from the currently checked city at request time.
        BookApi.addBookToBag(AppPrefs.getCurCheckedCity().code, userId, libCode, canBoorNum + "", isbn, barCode, bookName, author, imgUrl, callNum, new ResponseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                Log.d("bookapp-addBookToBag", "==addBookToBag==\n" + response);
                ToastUtils.show("书包加入成功");
                addBagResponse = JsonUtils.fromJson(response, NetDataBean.class);
                // The animation is requested before onBorrowSuccess and uses the button location
                // that the activity stored at tap time.
                view.playFlyToBagAnim();
                MsgEvent msgEvent = new MsgEvent(MsgEvent.BAG_NOTIFYDATACHANGE, null);
                // The bag-change event carries no payload.
                EventBus.getDefault().post(msgEvent);
                view.onBorrowSuccess(item);
            }

            @Override
            public void onFailure(String response, Call call, Response response2) {
                Log.d("bookapp-addBookToBag", "==addBookToBag==\n" + response);
                // The server message is shown when present; either way, the view re-enables its
                // buttons through onAddBagFailed.
                addBagResponse = JsonUtils.fromJson(response, NetDataBean.class);
                try {
                    ToastUtils.show(addBagResponse.data.msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                view.onAddBagFailed();
            }

            @Override
            public void onRequestError(Call call, Response response2, Exception e) {
                Log.d("bookapp-addBookToBag", "==addBookToBag==\n" + e.toString());
                // A transport error shows the exception text and restores the buttons the same
                // way.
                ToastUtils.show(e.toString());
                view.onAddBagFailed();
            }
        });
    }
}
