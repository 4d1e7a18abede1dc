/*
 * Loads the share points for the city chosen in AppPrefs and passes them to the view. loadStacks
 * sends nothing unless both the checked city and the current location are stored. It then calls
 * getSharePointList with the city code, the fixed values 1 and 2000, the user id or an empty
 * string, and the location's longitude and latitude. On code 0 the list goes through
 * SendAddrInfoskBean.setNeares and then to view.showStacks. Other codes leave the view alone, and
 * failures and request errors are only logged.
 */
package cn.beldeza.book.module.fragment.stack;

import android.util.Log;

import cn.beldeza.book.gsonbean.SendAddrInfoskBean;
import cn.beldeza.book.module.bean.City;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.JsonUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/*
* 箱子列表获取
*
* */
public class StackPresenter extends StackContract.StackBasePresenter {
    private StackContract.StackView view;

    public StackPresenter(StackContract.StackView stackView) {
        this.view = stackView;
    }

    public void loadStacks() {
        // Uses an empty string when logged out, not the "-1" the fragment keeps.
        String uid_now = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "";
        City curCheckedCity = AppPrefs.getCurCheckedCity();
        City curLocation = AppPrefs.getCurLocation();
        // If either value is null no request goes out and the view keeps whatever list it already
        // shows.
        if (null != curCheckedCity && null != curLocation) {
            BookApi.getSharePointList(curCheckedCity.getCode(), "", 1, 2000, uid_now, curLocation.getLongitude(), curLocation.getLatitude(), new ResponseCallback() {

                @Override
                public void onSuccess(String response, Call call, Response raw) {
                    // A code other than 0 skips the view update completely.
                    SendAddrInfoskBean sharePointList = JsonUtils.fromJson(response, SendAddrInfoskBean.class);

                    // 状态码为零，
                    if (sharePointList.data.code == 0) {
                        List<SendAddrInfoskBean.DataBean.ItemListBean> item_list = sharePointList.data.item_list;
                        // setNeares runs on the list before the view receives it, so the fragment
                        // gets the list as it stands after that call.
                        SendAddrInfoskBean.setNeares(item_list);
                        view.showStacks(item_list);   // 获取的stack list给fragment去处理
                    }
                }

                @Override
                public void onFailure(String msg, Call call, Response raw) {
                    Log.d("beldeza-okgo", "getShareBookStackInfos" + "\n" + msg);            //错误处理
                }

                @Override
                public void onRequestError(Call call, Response raw, Exception e) {
                    Log.d("beldeza-okgo", "getShareBookStackInfos" + "\n" + e.toString());            //错误处理
                }
            });
        }
    }
}
