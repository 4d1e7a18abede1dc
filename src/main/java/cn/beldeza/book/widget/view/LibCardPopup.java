/*
 * Loads the current user's library cards from the server and lists them in a RecyclerView popup.
 * The constructor starts loadCards and then builds the adapter on an empty list. When the response
 * arrives, setCards swaps in the real list, and the listener immediately gets either the first
 * card or a "none" result. Tapping a row reports that card through the same onCardSelected
 * callback.
 */
package cn.beldeza.book.widget.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.LibCardBean;
import cn.beldeza.book.module.adapter.LibCardInfosPopiAdapter;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.JsonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 借阅证列表popup
 */

public class LibCardPopup extends BasePopups.BasePopup {

    private View popupView;

    private RecyclerView rvLibInfos;
    private LibCardInfosPopiAdapter adapter;

    /**
     * Shared with the adapter through setCards, so a clicked position indexes the list that is
     * shown.
     */
    List<LibCardBean.DataBean.ItemListBean> libCards;

    LibCardListener listener;

    /**
     * 获取当前用户图书借阅证同步信息
     */

    public interface LibCardListener {
        /**
         * isSuccess is false, with a null card, only when the server returned an empty card list.
         */
        void onCardSelected(LibCardBean.DataBean.ItemListBean cardItem,boolean isSuccess);
        void onError();
    }
    public LibCardPopup(Activity context,LibCardListener listener) {
        super(context);
        super.setDismissWhenTouchOutside(true);
        loadCards();
        this.listener = listener;
        if (libCards == null)
            libCards = new ArrayList<>();
        // The empty list gives the adapter data to show until the query answers.
        initView();
    }

    private void initView() {
        // The RecyclerView can be found only once popupView has been inflated, and setupRecycler
        // needs it.
        if (popupView != null)
            rvLibInfos = (RecyclerView) popupView.findViewById(R.id.rv_lib_infos);

        setupRecycler();
    }

    private void setupRecycler() {
        adapter = new LibCardInfosPopiAdapter(R.layout.item_spinner_def_view,libCards);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvLibInfos.setLayoutManager(manager);
        rvLibInfos.setAdapter(adapter);

        adapter.setOnItemClickListener(itemClickListener);
    }

    BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The listener is called without a null check. The position indexes libCards, which
            // setCards keeps equal to the adapter's data.
            LibCardBean.DataBean.ItemListBean bean = libCards.get(position);
            LibCardPopup.this.listener.onCardSelected(bean, true);
        }
    };



    @Override
    protected Animation createShowAnimation() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        // Uses the base class's default view, so tapping it closes the popup.
        return getDefaultClickToDismissView();
    }

    @Override
    public View createPopupView() {
        popupView = LayoutInflater.from(getContext())
                .inflate(R.layout.item_popup_lib, null);

        return popupView;
    }

    @Override
    public View getAnimaView() {
        return null;
    }

    @Override
    public void showPopupWindow(View anchor) {
        super.showPopupWindow(anchor);
    }


    private void setCards(List<LibCardBean.DataBean.ItemListBean> libCards){
        // Uses the adapter, so this must run after setupRecycler, which happens in the constructor
        // before any response arrives.
        this.libCards = libCards;
        adapter.setData(this.libCards);
    }

    public void loadCards(){
        // 这里同样要传入当前使用的城市
        // 判断是否已经登陆
        BookApi.        queryLibraries("",
                AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1",
                1,1000000, "", "", AppPrefs.getCurCheckedCity() == null ? "3701" : AppPrefs.getCurCheckedCity().getCode(),

                new ResponseCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response2) {

                        // The list is installed first, so clicks can resolve positions before the
                        // listener hears the default choice. With three cards, for example, the
                        // first is reported with true.
                        LibCardBean bean = JsonUtils.fromJson(response, LibCardBean.class);
                        List<LibCardBean.DataBean.ItemListBean> item_list = bean.data.item_list;

                        setCards(item_list);
                        if (bean.data.item_list.size() == 0) {
                            // 没有借阅卡
                            listener.onCardSelected(null,false);
                        } else {
                            listener.onCardSelected(item_list.get(0),true);
                        }
                    }

                    @Override
                    public void onFailure(String response, Call call, Response response2) {

                        // A server failure and a request error are both reported as onError, with
                        // no details passed on.
                        listener.onError();
                    }

                    @Override
                    public void onRequestError(Call call, Response response, Exception e) {

                        listener.onError();
                    }
                });
    }

}
