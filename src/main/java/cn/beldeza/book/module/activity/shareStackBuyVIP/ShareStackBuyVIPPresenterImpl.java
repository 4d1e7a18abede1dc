/*
 * Implements the VIP purchase presenter by calling BookApi and reporting results back to the view
 * passed in at construction. Each operation sends the logged-in user's id, or "-1" when no user is
 * logged in. Plan replies are parsed into a bean for showMenu, and an order reply yields an order
 * id for onOrderCreated. A redeem reply triggers onRedeemSuccess or a failure toast.
 */
package cn.beldeza.book.module.activity.shareStackBuyVIP;

import android.widget.Toast;

import cn.beldeza.book.App;
import cn.beldeza.book.gsonbean.ShareStackVIPMenuBean;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.JsonUtils;
import cn.beldeza.book.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareStackBuyVIPPresenterImpl extends ShareStackBuyVIPContract.ShareStackBuyVIPPresenter {

  private ShareStackBuyVIPContract.ShareStackBuyVIPView view;

  public ShareStackBuyVIPPresenterImpl(ShareStackBuyVIPContract.ShareStackBuyVIPView view) {
    this.view = view;
  }

  @Override
  void loadMenu() {

    String userId = AppPrefs.isLogined()?AppPrefs.getUser().getId():"-1";
    BookApi.getMemberMenu(userId, new ResponseCallback() {
      @Override
      public void onSuccess(String result, Call call, Response response) {
        // The raw JSON is mapped onto ShareStackVIPMenuBean and handed straight to the view. The
        // failure and request-error callbacks below leave the view untouched.
        ShareStackVIPMenuBean vipBean = JsonUtils.fromJson(result, ShareStackVIPMenuBean.class);
        view.showMenu(vipBean);
      }

      @Override
      public void onFailure(String result, Call call, Response response) {

      }

      @Override
      public void onRequestError(Call call, Response response, Exception exception) {

      }
    });

  }


  @Override
  void createOrder(String menuId, String payType) {

    String userId = AppPrefs.isLogined()?AppPrefs.getUser().getId():"-1";
    BookApi.submitMember(userId, menuId, payType, new ResponseCallback() {
      @Override
      public void onSuccess(String result, Call call, Response response) {
        try {
          JSONObject dataJsonObj = new JSONObject(result);
          // When data or data.code is missing, a toast appears but parsing still goes on. A
          // missing data or data.item then throws JSONException, which is caught below, and
          // onOrderCreated is not called.
          if (dataJsonObj.has("data") && dataJsonObj.getJSONObject("data").has("code")) {
          } else {
            Toast.makeText(App.getContext(), "网络数据格式错误", Toast.LENGTH_SHORT).show();
          }
          JSONObject itemObject = dataJsonObj.getJSONObject("data").getJSONObject("item");
          String order_id = itemObject.getString("order_id");
          view.onOrderCreated(order_id);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailure(String result, Call call, Response response) {

        try {
          JSONObject object = new JSONObject(result);
          JSONObject dataObject = object.getJSONObject("data");
          // A nonzero data.code in a failure reply is shown as a rate-limit toast. A zero code, or
          // a body that does not parse, shows nothing.
          if (dataObject.getInt("code") != 0) {
            ToastUtils.show("您的操作太频繁,请稍后再试 !");
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }


      }

      @Override
      public void onRequestError(Call call, Response response, Exception exception) {

      }
    });
  }

  @Override
  void redeemCode(String code) {

    String userId = AppPrefs.isLogined()?AppPrefs.getUser().getId():"-1";
    BookApi.checkExcode(userId, code, new ResponseCallback() {
      @Override
      public void onSuccess(String result, Call call, Response response) {

        // Success is a plain substring test on the raw text. A reply such as {"code":0,...} calls
        // onRedeemSuccess, and anything else is ignored without a message.
        boolean isContain = result.contains("code\":0");
        if (isContain) {
          view.onRedeemSuccess();
        }

      }

      @Override
      public void onFailure(String result, Call call, Response response) {
        ToastUtils.show("兑换失败");
      }

      @Override
      public void onRequestError(Call call, Response response, Exception exception) {
        ToastUtils.show("兑换失败");
      }
    });


  }


}
