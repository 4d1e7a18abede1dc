/*
 * Talks to BookApi for the order screen and forwards parsed results to the view. loadOrder fetches
 * a default order for a city and book count and hands its item to showOrder. submitOrder collects
 * the book IDs from the first agency and posts them with the fee, the address codes and the
 * receiver. On a reply with code 0 it stores orderId before calling onOrderSubmitted, because the
 * activity reads that public field for payment and for the success screen.
 */
package cn.beldeza.book.module.activity.TakeBookDoorOrder;

import android.util.Log;

import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.gsonbean.SendAddrInfoskBean;
import cn.beldeza.book.gsonbean.TakeDoorOrder;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.BookAgency;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.JsonUtils;
import cn.beldeza.book.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TakeBookDoorOrderPresenter extends TakeBookDoorOrderContract.OrderPresenter {
    private String userId;
    private TakeDoorOrder orderResult;
    private TakeBookDoorOrderContract.OrderView view;
    String remark = "";
    private List<String> bookIds;
    public String orderId = "";
    public TakeBookDoorOrderPresenter(TakeBookDoorOrderContract.OrderView view) {
        super();
        this.view = view;
        // The user ID is fixed at construction; a logged-out user is sent as "-1".
        userId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";
    }

    @Override
    void loadOrder(int number, String mCityCode) {
        BookApi.getReturnOrderDefault("", userId, mCityCode, number, new ResponseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                view.showError();
                Log.e("TakeBookOder", "s : " + s);
                // The reply is parsed into TakeDoorOrder, and only data.item reaches the view.
                TakeDoorOrder result = JsonUtils.fromJson(s, TakeDoorOrder.class);
                TakeDoorOrder.DataBean.ItemBean item = result.data.item;
                view.showOrder(item);
            }

            @Override
            public void onFailure(String s, Call call, Response response) {
                ToastUtils.show("加载失败");
                view.showNetError();
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                ToastUtils.show("加载失败");
                view.showNetError();
            }
        });
    }

    @Override
    void submitOrder(List<BookAgency> bookAgencies, TakeDoorOrder.DataBean.ItemBean itemBean, SendAddrInfoskBean.DataBean.ItemListBean address, TakeDoorOrder.DataBean.ItemBean.ReceiverBean receiver) {
        String libraryId = bookAgencies.get(0).getLibraryId();
        List<Book> books = bookAgencies.get(0).getBooks();
        String agencyName = bookAgencies.get(0).getName();
        if(bookIds == null){
            bookIds = new ArrayList<>();
        }
        // The list is kept between submits and cleared each time, so a second submit does not send
        // duplicate IDs.
        bookIds.clear();
        for(int i = 0; i < books.size(); i++){
            bookIds.add(books.get(i).getBookId());
        }

        // The fee sent is itemBean.fee.express, which the activity updates when an address is
        // picked.
        BookApi.submitReturnOrder(remark, userId, libraryId, agencyName, itemBean.fee.express, address.province_code,
                address.city_code, address.region_code, address.detail, receiver.user_name, receiver.phone, bookIds, new ResponseCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        orderResult = JsonUtils.fromJson(s, TakeDoorOrder.class);
                        // Only code 0 sets orderId and notifies the view; other codes produce no
                        // callback.
                        if(orderResult.data.code==0){
                            orderId=orderResult.data.item.order_id;
                            view.onOrderSubmitted();
                        }
                    }

                    @Override
                    public void onFailure(String s, Call call, Response response) {
                        orderResult = JsonUtils.fromJson(s, TakeDoorOrder.class);
                        // The body is parsed and kept, but the user always sees the same
                        // duplicate-order message, whatever the server said.
                        view.showError("订单中有图书已经提交过了，请勿重复提交。您可以取消之前的订单后再提交。");
                    }

                    @Override
                    public void onRequestError(Call call, Response response, Exception e) {
                        // A transport error only shows a toast; no view callback runs.
                        ToastUtils.show("信息有误请重新确认信息");
                    }
                });
    }
}
