/*
 * Loads the user's delivery addresses for the currently chosen city and saves edits to a single
 * address, passing each server result to the bound view. Both methods read the login state from
 * AppPrefs, so a guest sends an empty user id. Each request runs asynchronously through BookApi,
 * and the view is updated only from the ResponseCallback methods. The shared
 * AppConfig.addrTipSuffix is also written here as a side effect of loading.
 */
package cn.beldeza.book.module.activity.AddrMng;

import android.util.Log;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.NetDataBean;
import cn.beldeza.book.gsonbean.SendAddrInfoskBean;
import cn.beldeza.book.module.bean.City;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.AppConfig;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.JsonUtils;
import cn.beldeza.book.utils.ToastUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AddrMngPresenter extends AddrMngContract.Presenter {

  /**
   * The view that receives every result. It is set once in the constructor and used from the
   * network callbacks.
   */
  AddrMngContract.View2 view;

  public AddrMngPresenter(AddrMngContract.View2 view) {
    this.view = view;
  }

  @Override
  void loadAddrs() {
    // Both codes start empty, so a guest request is sent with an empty user id.
    String userId = "";
    String cityCode="";
    if (AppPrefs.isLogined())
      userId = AppPrefs.getUser().getId() ;
    City city=AppPrefs.getCurCheckedCity();
    // If no city has been chosen, no request is made and the view receives no callback at all.
    if(city!=null){
      cityCode=city.getCode();
      BookApi.getSendToDoor(userId, cityCode, new ResponseCallback() {
        @Override
        public void onSuccess(String response, Call call, Response response1) {
          view.showError();
          SendAddrInfoskBean addrInfoBean = JsonUtils.fromJson(response, SendAddrInfoskBean.class);
          try {
            // The tip text is stored in shared static config for other screens to read. A missing
            // data or item object is caught here, so the address list below is still handled.
            AppConfig.addrTipSuffix = addrInfoBean.data.item.remark;
          } catch (Exception e) {
            e.printStackTrace();
          }
          List<SendAddrInfoskBean.DataBean.ItemListBean> addrInfos = addrInfoBean.data.item_list;
          // An empty list shows the empty state whatever the code is. A non-empty list is shown
          // only when data.code is 0; any other code leaves the view unchanged.
          if (addrInfoBean.data.item_list.size() == 0) {
            view.showEmpty();
          } else if (addrInfoBean.data.code == 0) {
            view.hideEmpty();
            view.showAddrs(addrInfos);
          }
        }

        @Override
        public void onFailure(String response, Call call, Response response1) {
          view.showError();
          // Passing null to showAddrs marks a failed load.
          view.showAddrs(null);
        }

        @Override
        public void onRequestError(Call call, Response response, Exception e) {
          view.showError();
          view.showAddrs(null);
        }
      });
    }
  }

  @Override
  void updateAddr(final SendAddrInfoskBean.DataBean.ItemListBean item, int setDeFlg, final int position) {
    String userid = "";
    if (AppPrefs.isLogined())
      userid = AppPrefs.getUser().getId();
    String provice_code = item.province_code;
    String city_code = item.city_code;
    String region_code = item.region_code;
    String addr_detial = item.detail;
    int isdefault = setDeFlg;
    int isSend = 1;
    String addrId = item.address_id;
    BookApi.editSendAddress(userid, provice_code, city_code, region_code, addr_detial, isdefault, isSend, addrId, new ResponseCallback() {
      @Override
      public void onSuccess(String response, Call call, Response response1) {
        Log.d("beldeza-okgo", "editAddr\n" + response);
        NetDataBean back = JsonUtils.fromJson(response, NetDataBean.class);
        // onAddrChanged fires only on code 0. A non-zero code produces neither a callback nor a
        // toast.
        if (back.data.code == 0)
          view.onAddrChanged(item.address_id,position);
      }

      @Override
      public void onFailure(String response, Call call, Response response1) {
        Log.d("beldeza-okgo", "editAddr\n" + response);
        // HTTP failures and request errors show the same failure toast and send nothing to the
        // view.
        ToastUtils.show(App.getContext().getResources().getString(R.string.txt_addre_faile));
      }

      @Override
      public void onRequestError(Call call, Response response, Exception e) {
        Log.d("beldeza-okgo", "editAddr\n" + e.toString());
        ToastUtils.show(App.getContext().getResources().getString(R.string.txt_addre_faile));
      }
    });
  }
}
