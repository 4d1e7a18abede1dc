/*
 * Fetches the signed-in user's contacts through BookApi and feeds them to the view. On a
 * successful response it parses the JSON into Receiver objects, refills the view's own list in
 * place and calls showReceivers. Any other outcome ends in showError, with the server's code and
 * message when the server reports one.
 */
package cn.beldeza.book.module.activity.LinkMan;

import android.util.Log;
import android.widget.Toast;

import cn.beldeza.book.App;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.module.bean.Receiver;
import cn.beldeza.book.utils.AppPrefs;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LinkManPresenter extends LinkManContract.BasePresenter{

    private LinkManContract.View2 view;

    public LinkManPresenter(LinkManContract.View2 view) {
        this.view = view;
    }

    @Override
    void loadReceivers() {

        // Without a login the request still goes out, with an empty user id.
        String userId = "";
        if (AppPrefs.isLogined())
            userId = AppPrefs.getUser().getId();


        BookApi.getLinkMen(userId, new ResponseCallback(){
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                Log.d("app-okgo","linkMan\n"+response);
                try {
                    List<Receiver> link_man_list = view.getReceivers();

                    JSONObject jsonObject = new JSONObject(response);
                    // Expected shape: data.code, where 0 means success, and data.item_list holding
                    // the contacts; a missing data or code gives showError(-1, "").
                    if (jsonObject.has("data") && jsonObject.getJSONObject("data").has("code")) {
                        if (jsonObject.getJSONObject("data").getInt("code") == 0) {
                            if(jsonObject.getJSONObject("data").has("item_list")) {
                                // The list is cleared before parsing, so a JSONException on a
                                // later item leaves it holding only the items read so far while
                                // showError is called.
                                link_man_list.clear();
                                JSONArray order_list = jsonObject.getJSONObject("data").getJSONArray("item_list");
                                for (int i = 0; i < order_list.length(); i++) {
                                    JSONObject item = order_list.getJSONObject(i);

                                    Receiver link_man = new Receiver();
                                    link_man.setId(item.getString("contact_id"));
                                    link_man.setName(item.getString("user_name"));
                                    link_man.setPhone(item.getString("phone"));
                                    // A flag of 1 marks the default contact; any other value is
                                    // treated as not default.
                                    link_man.setDef(item.getInt("flag")==1);

                                    link_man_list.add(link_man);
                                }
                                view.showReceivers(link_man_list);
                            } else {
                                view.showError(-1,"");
                            }
                        } else {
                            // A non-zero code is shown to the user as a toast and also passed to
                            // the view with its message.
                            Toast.makeText(App.getContext(), jsonObject.getJSONObject("data").getString("msg"), Toast.LENGTH_SHORT).show();
                            view.showError(jsonObject.getJSONObject("data").getInt("code"), jsonObject.getJSONObject("data").getString("msg"));
                        }
                    } else {
                        view.showError(-1,"");
                    }
                } catch (JSONException e) {
                    // A parse failure passes the raw response text as the error message.
                    view.showError(-1, response);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String response, Call call, Response response1) {
                Log.d("app-okgo","linkMan\n"+response);
                view.showError(-1, response);
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                Log.d("app-okgo","linkMan\n"+e.toString());
                view.showError(-1, e.toString());
            }
        });
    }
}
