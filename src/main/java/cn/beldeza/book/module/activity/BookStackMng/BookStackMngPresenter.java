/*
 * Fetches the book stack list and records the user's default stack through BookApi, reporting
 * results to the view. Both requests send the logged-in user's id, or an empty id when no user is
 * logged in. Both run only when a current city is stored, and the list request also needs a stored
 * location. Replies arrive on ResponseCallback: the list is parsed into SendAddrInfoskBean,
 * default-stack replies are read as raw JSON, and problems are logged or shown as toasts.
 */
package cn.beldeza.book.module.activity.BookStackMng;

import android.util.Log;
import android.widget.Toast;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.SendAddrInfoskBean;
import cn.beldeza.book.module.bean.City;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.JsonUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BookStackMngPresenter extends BookStackMngContract.Presenter {
    /**
     * View given at construction and called from the response callbacks.
     */
    BookStackMngContract.View2 view;

    public BookStackMngPresenter(BookStackMngContract.View2 view) {
        this.view = view;
    }

    public void loadBookStacks() {
        // Stays empty when no user is logged in and is sent that way.
        String user_id = "";

        if (AppPrefs.isLogined()) {
            user_id = AppPrefs.getUser().getId();
        }

        City curCity = AppPrefs.getCurCheckedCity();

        City curLocation = AppPrefs.getCurLocation();
        // Without both a city and a location no request is made and the view is never called, so
        // the screen keeps its empty list.
        if (curCity != null && curLocation != null) {
            // Sends the city code and the location's longitude and latitude, with the fixed
            // arguments "", 1 and 200000.
            BookApi.getOrderPoints(curCity.getCode(), "", 1, 200000,
                    user_id, curLocation.getLongitude(), curLocation.getLatitude(),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Log.d("beldeza-okgo", "getBookStackInfos\n" + s);
                            SendAddrInfoskBean data = JsonUtils.fromJson(s, SendAddrInfoskBean.class);
                            // Rows are shown only when the list is non-empty and the inner code is
                            // 0; any other reply leaves the view untouched.
                            if (data.data.item_list.size() != 0 && data.data.code == 0) {

                                List<SendAddrInfoskBean.DataBean.ItemListBean> p = data.data.item_list;
                                // setNeares runs on the list before the view receives it, so the
                                // view sees whatever it changes.
                                SendAddrInfoskBean.setNeares(p);
                                view.showBookStacks(p);

                            }
                        }

                        @Override
                        public void onFailure(String s, Call call, Response response) {
                            // Failures are only logged; the user sees no message and the list
                            // stays as it was.
                            Log.d("beldeza-okgo", "getBookStackInfos\n" + s);
                        }

                        @Override
                        public void onRequestError(Call call, Response response, Exception e) {
                            Log.d("beldeza-okgo", "getBookStackInfos\n" + e.toString());
                        }
                    });
        }

    }

    public void setDefaultStack(final SendAddrInfoskBean.DataBean.ItemListBean bean){
        String user_id = "";

        if (AppPrefs.isLogined()) {
            user_id = AppPrefs.getUser().getId();
        }

        City curCity = AppPrefs.getCurCheckedCity();

        // The city only gates the request; every value sent comes from the chosen bean.
        if (curCity != null) {
            BookApi.editOrderPoint(user_id, bean.city_code, bean.region_code, bean.point_id, bean.point_name,
                    bean.detail, new ResponseCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Log.d("beldeza-okgo", "getBookStackInfos\n" + s);
                            try {
                                JSONObject objs = new JSONObject(s);

                                // The reply must carry data.code. A body with data.code 0 updates
                                // the view's flags, and data.code 1 with data.msg "x" shows the
                                // toast "x". A reply without data.code shows the generic network
                                // error string.
                                if (objs.has("data") && objs.getJSONObject("data").has("code")) {
                                    if (objs.getJSONObject("data").getInt("code") != 0) {
                                        Toast.makeText(App.getContext(),
                                                objs.getJSONObject("data").getString("msg"),
                                                Toast.LENGTH_SHORT).show();
                                    } else {
                                        view.showDefaultStack(bean);
                                    }
                                } else {
                                    Toast.makeText(App.getContext(),
                                            App.getContext().getResources().getString(R.string.txt_net_get_data_error),
                                            Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                // Malformed JSON is only printed, with no toast and no view
                                // update.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String s, Call call, Response response) {
                            Log.d("beldeza-okgo", "getBookStackInfos\n" + s);
                            // The failure text from the server is shown to the user as-is.
                            Toast.makeText(App.getContext(),
                                    s,
                                    Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRequestError(Call call, Response response, Exception e) {
                            // Request errors are only logged, and the view is not updated.
                            Log.d("beldeza-okgo", "getBookStackInfos\n" + e.toString());
                        }
                    });


        }


    }
}
