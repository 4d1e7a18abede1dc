/*
 * Supplies the delivery-type screen's fixed spinner entries and fetches book stacks and
 * home-delivery addresses through BookApi, parsing each JSON reply into SendAddrInfoskBean. Both
 * loads send the logged-in user's id, or an empty string when no one is logged in, and the stack
 * load also needs a stored current location. Stacks reach the view only when the list is non-empty
 * and the data code is 0; an empty address list is reported as null. Failures are only logged or
 * ignored.
 */
package cn.beldeza.book.module.activity.DeliveryType;

import android.util.Log;

import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.gsonbean.SendAddrInfoskBean;
import cn.beldeza.book.module.bean.Area;
import cn.beldeza.book.module.bean.City;
import cn.beldeza.book.utils.AppConfig;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DeliveryTypePresenterImpl extends DeliveryTypeContract.DeliveryTypePresenter {

    /**
     * Set once in the constructor; every network callback reports to it.
     */
    DeliveryTypeContract.DeliveryTypeView view;

    public DeliveryTypePresenterImpl(DeliveryTypeContract.DeliveryTypeView view){
        this.view = view;
    }

    @Override
    List<String> loadDeliveryTypes(List<String> deliveryTypes) {
        // A null list is replaced by a new one, but a given list is appended to and not cleared,
        // so a second call with the same list duplicates both entries.
        if (deliveryTypes == null)
            deliveryTypes = new ArrayList<>();
        deliveryTypes.add("书栈取书");
        deliveryTypes.add("送货上门");
        return deliveryTypes;
    }

    @Override
    List<String> loadAreaNames(List<String> areaNames, List<Area> areas) {
        if (areaNames == null)
            areaNames = new ArrayList<>();
        if (areas != null && areas.size() > 0){
            for (int i = 0;i<areas.size();i++){
                areaNames.add(areas.get(i).name);
            }
        }
        return areaNames;
    }

    @Override
    void loadBookStacks(String cityCode, String areaCode) {
        String uid = "";
        // Without a login the request still goes out, with an empty uid.
        if (AppPrefs.isLogined()) {
            uid = AppPrefs.getUser().getId();
        }
        City curLocation = AppPrefs.getCurLocation();
        // With no stored location no request is sent, and the view keeps whatever stacks it showed
        // before.
        if (curLocation != null) {
            BookApi.getOrderPoints(cityCode, areaCode, 1, 200000, uid, curLocation.getLongitude(), curLocation.getLatitude(), new ResponseCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.d("beldeza-okgo", "getBookStackInfos" + "\n" + s);
                    SendAddrInfoskBean bookStackGsonBean = JsonUtils.fromJson(s,SendAddrInfoskBean.class);

                    // An empty list returns before the code is checked, so the view's previous
                    // stacks stay on screen.
                    if (bookStackGsonBean.data.item_list.size()==0)//当前没有可用的书栈
                        return;

                    if (bookStackGsonBean.data.code==0) {
                        List<SendAddrInfoskBean.DataBean.ItemListBean> nearestAddrList = bookStackGsonBean.data.item_list;
                        SendAddrInfoskBean.setNeares(nearestAddrList);
                        view.showBookStacks(nearestAddrList);
                    }
                }

                @Override
                public void onFailure(String s, Call call, Response response) {
                    Log.d("beldeza-okgo", "getBookStackInfos" + "\n" + s);
                }

                @Override
                public void onRequestError(Call call, Response response, Exception e) {
                    Log.d("beldeza-okgo", "getBookStackInfos" + "\n" + e.toString());
                }
            });
        }

    }

    //送书上门地址
    @Override
    void loadReceivers(String cityCode) {
        String id = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "";

        BookApi.getSendToDoor(id,cityCode, new ResponseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.d("beldeza-okgo", "getReceiverData" + "\n" + s);
                SendAddrInfoskBean gsonBean = JsonUtils.fromJson(s,SendAddrInfoskBean.class);

                // A reply without data.item lands in the catch and leaves the previous
                // deliveryRemark in place; showReceivers shows this value in the tip.
                try {
                    AppConfig.deliveryRemark = gsonBean.data.item.remark;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An empty list is passed as null, which showReceivers takes as keep the current
                // addresses but refresh the tip.
                if (gsonBean.data.item_list.size() == 0) {//当前没有有效的收货地址
                    view.showReceivers(null);
                } else {
                    // A non-empty list with a non-zero code never reaches the view.
                    if (gsonBean.data.code==0) {
                        List<SendAddrInfoskBean.DataBean.ItemListBean> addrList = gsonBean.data.item_list;
                        view.showReceivers(addrList);
                    }
                }
            }

            @Override
            public void onFailure(String s, Call call, Response response) {

            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {

            }
        });
    }


}
