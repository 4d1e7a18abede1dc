/*
 * Fetches a borrow order's detail, its logistics trail and a list of recommended books through
 * BookApi, and passes each outcome to the view. Each load method sends one request whose callback
 * has three branches: success, server failure and request error. Each branch ends by calling the
 * matching show or error method on the view, with -1 as the code for local failures. One
 * ResponseParser, created lazily on first use, is shared by the order-detail and book loads.
 */
package cn.beldeza.book.module.activity.BorrowOrderDetail;

import android.util.Log;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.net.ResponseParser;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.LogisticInfo;
import cn.beldeza.book.module.bean.NetParseRet;
import cn.beldeza.book.module.bean.Order;
import cn.beldeza.book.utils.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BorrowOrderDetailPresenterImpl extends BorrowOrderDetailContract.BorrowOrderDetailPresenter {
    /**
     * The view that every callback reports to; it is set once in the constructor.
     */
    private BorrowOrderDetailContract.BorrowOrderDetailView view;

    public BorrowOrderDetailPresenterImpl(BorrowOrderDetailContract.BorrowOrderDetailView view) {
        this.view = view;
    }

    /**
     * Created on the first successful order-detail or book response and reused after that.
     */
    private ResponseParser parser;
    @Override
    void loadOrderDetail(String userId, String orderId) {
       BookApi.getOrderDetail(userId, orderId, new ResponseCallback() {
            @Override
            public void onSuccess(String responseStrs, Call call, Response response) {
                Log.d("beldeza-orderdetail","orderdetail\n"+responseStrs);
                if(parser==null)parser=new ResponseParser();
                // A parse code of 0 means success, and obj then holds the Order; the cast runs
                // before the code is checked.
                NetParseRet parseRet=parser.parseOrderDetail(responseStrs);
                Order order= (Order) parseRet.obj;
                if(parseRet.code==0){
                    view.showOrderDetail(order);
                }else {
                    // A non-zero parse code is passed on with an empty message.
                    view.showOrderDetailError(parseRet.code,"");
                }
            }

            @Override
            public void onFailure(String responseStrs, Call call, Response response) {
                Log.d("beldeza-orderdetail","orderdetail\n"+responseStrs);
                // Both failure branches report -1 with an empty message; the response body or
                // exception is only logged.
                view.showOrderDetailError(-1,"");
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                Log.d("beldeza-orderdetail","orderdetail\n"+e.toString());
                view.showOrderDetailError(-1,"");
            }
        });
    }

    @Override
    void loadLogisticInfo(String orderId) {
        // When no user is logged in, an empty user id is sent and the request still goes out.
        String userId= AppPrefs.isLogined()?AppPrefs.getUser().getId():"";
        BookApi.getLogisticInfo(userId, orderId, 0, new ResponseCallback() {
            @Override
            public void onSuccess(String responseStrs, Call call, Response response) {
                Log.d("beldeza-getLogisticInfo","==getLogisticInfo=\n"+responseStrs);
                try {
                    // The expected body is
                    // {"data":{"code","msg","item_list":[...],"item":{"post_id","post_name"}}}. If
                    // code or msg is missing, a JSONException is thrown and the outer catch
                    // reports -1 with the local data-error text.
                    int code=new JSONObject(responseStrs).getJSONObject("data").getInt("code");
                    String errorMsg=new JSONObject(responseStrs).getJSONObject("data").getString("msg");
                    JSONObject jo=new JSONObject(responseStrs);
                    // Without item_list, the server's own code and message are shown as the error.
                    if(!jo.getJSONObject("data").has("item_list")){
                        view.showLogisticError(code,errorMsg);
                        return;
                    }
                    JSONArray jsonArray;
                    // If item_list is present but is not an array, it is treated as empty and
                    // leads to the no-logistics message below.
                    try{
                        jsonArray= jo.getJSONObject("data").getJSONArray("item_list");
                    }catch (JSONException ex){
                        jsonArray=new JSONArray();
                        ex.printStackTrace();
                    }

                    // An empty trail reports the server code together with the local "no
                    // logistics" string, not the server message.
                    if(jsonArray.length()<=0){
                        view.showLogisticError(code, App.getContext().getResources().getString(R.string.txt_borrow_order_no_logistics));
                        return;
                    }
                    List<LogisticInfo> list=new ArrayList<>();
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject mjo=jsonArray.getJSONObject(i);
                        LogisticInfo info=new LogisticInfo();
                        // Each entry field is optional; a missing one is left at whatever
                        // LogisticInfo holds by default.
                        if(mjo.has("sort_id"))info.setSortID(mjo.getInt("sort_id"));
                        if(mjo.has("post_time"))info.setTime(mjo.getString("post_time"));
                        if(mjo.has("post_desc"))info.setDesc(mjo.getString("post_desc"));
                        list.add(info);
                    }
                    // post_id and post_name come from data.item. If item is absent, the exception
                    // lands in the outer catch, so the already built list is discarded and -1 is
                    // reported.
                    String post_id=jo.getJSONObject("data").getJSONObject("item").getString("post_id");
                    String post_name=jo.getJSONObject("data").getJSONObject("item").getString("post_name");
                    view.showLogisticInfo(list,post_id,post_name);
                } catch (JSONException e) {
                    view.showLogisticError(-1, App.getContext().getResources().getString(R.string.txt_net_data_error));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String responseStrs, Call call, Response response) {
                Log.d("beldeza-getLogisticInfo","==getLogisticInfo=\n"+responseStrs);

                // The failure body is read for data.code and data.msg; if it is not JSON of that
                // shape, -1 is reported with the local get-data-error text.
                try {
                    int code=new JSONObject(responseStrs).getJSONObject("data").getInt("code");
                    String errorMsg=new JSONObject(responseStrs).getJSONObject("data").getString("msg");
                    view.showLogisticError(code,errorMsg);
                } catch (JSONException e) {
                    view.showLogisticError(-1, App.getContext().getResources().getString(R.string.txt_net_get_data_error));
                    e.printStackTrace();
                }

            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                Log.d("beldeza-getLogisticInfo","==getLogisticInfo=\n"+e.toString());
                // For request errors, the exception's text itself becomes the message shown to the
                // view.
                view.showLogisticError(-1,e.toString());
            }
        });

    }

    @Override
    void loadProbablyBooks(List<Book> list) {
        // User id and city code both fall back to empty strings when there is no login or no
        // selected city.
        String userId= AppPrefs.isLogined()?AppPrefs.getUser().getId():"";
        String cityCode=AppPrefs.getCurCheckedCity()==null?"":AppPrefs.getCurCheckedCity().getCode();
        BookApi.getProbablyBooks(userId, list,cityCode , 1, 4, new ResponseCallback() {
            @Override
            public void onSuccess(String responseStrs, Call call, Response response) {
                Log.d("beldeza-probablybook",""+responseStrs);
                if(parser==null)parser=new ResponseParser();
                // A parse code of 0 puts the book list in obj; any other code is passed on with
                // the parser's own message.
                NetParseRet parseRet=parser.parseRecommendBooks(responseStrs);
                List<Book> books= (List<Book>) parseRet.obj;
                if(parseRet.code==0){
                    view.showProbablyBooks(books);
                }else {
                    view.showProbablyBooksError(parseRet.code, parseRet.msg);
                }
            }

            @Override
            public void onFailure(String responseStrs, Call call, Response response) {
                Log.d("beldeza-probablybook",""+responseStrs);
                try {
                    int code=new JSONObject(responseStrs).getJSONObject("data").getInt("code");
                    String errorMsg=new JSONObject(responseStrs).getJSONObject("data").getString("msg");
                    view.showProbablyBooksError(code,errorMsg);
                } catch (JSONException e) {
                    // Here the exception text is used as the message, unlike the logistics failure
                    // branch, which uses a string resource.
                    view.showProbablyBooksError(-1,e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                Log.d("beldeza-probablybook",""+e.toString());
                view.showProbablyBooksError(-1,e.toString());
            }
        });
    }
}
