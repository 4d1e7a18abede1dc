/*
 * Shows the card types handed in by the caller as a RecyclerView list and reports the tapped type
 * to a CardTypeListener. The field cardTypes and the adapter are given the same list, both at
 * construction and in setCardTypes, so a clicked position indexes the row the user saw.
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
import cn.beldeza.book.module.adapter.LibCardTypePopuAdapter;
import cn.beldeza.book.utils.LogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 借阅证类型popup
 */

public class CardTypePopup extends BasePopups.BasePopup {

    private View popupView;

    private RecyclerView rvCardTypes;
    private LibCardTypePopuAdapter adapter;

    private List<LibCardBean.DataBean.CardTypeBean> cardTypes;

    private CardTypeListener listener;

    public interface CardTypeListener{
        void onCardTypeSelected(LibCardBean.DataBean.CardTypeBean cardType);
    }
    /**
     * The list passed in becomes the field, replacing the empty default created just before. The
     * adapter is then built on that same list.
     */
    public CardTypePopup(Activity context,List<LibCardBean.DataBean.CardTypeBean> cardTypes,CardTypeListener listener) {
        super(context);
        super.setDismissWhenTouchOutside(true);
        this.listener = listener;
        if (this.cardTypes == null) this.cardTypes = new ArrayList<>();
        this.cardTypes = cardTypes;
        initViews();
    }

    private void initViews() {
        // The RecyclerView can be found only once popupView has been inflated, and setupAdapter
        // needs it.
        if (popupView != null)
            rvCardTypes = (RecyclerView) popupView.findViewById(R.id.rv_lib_infos);

        setupAdapter();
    }

    private void setupAdapter() {
        adapter = new LibCardTypePopuAdapter(R.layout.item_spinner_def_view,cardTypes);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvCardTypes.setLayoutManager(manager);
        rvCardTypes.setAdapter(adapter);

        adapter.setOnItemClickListener(itemClickListener);
    }

    BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The listener is called without a null check, so one must be supplied. The position
            // indexes cardTypes, which is the list the adapter holds.
            CardTypePopup.this.listener.onCardTypeSelected(cardTypes.get(position));
            LogUtil.debug(position + " -7-");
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



    public void setCardTypes(List<LibCardBean.DataBean.CardTypeBean> cardTypes) {
        // cardTypes must not be null, since its size is read. The adapter must already exist,
        // which the constructor ensures.
        LogUtil.debug(cardTypes.size() + " -6-");
        this.cardTypes = cardTypes;
        adapter.setData(this.cardTypes);
    }
}
