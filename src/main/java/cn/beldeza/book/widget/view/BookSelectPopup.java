/*
 * Shows one library's copies of a book in a RecyclerView inside a BasePopup and passes the clicked
 * position to the listener; setItems replaces the shown list in place.
 */
package cn.beldeza.book.widget.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.NetBookAndLibInfoBean;
import cn.beldeza.book.module.adapter.PopBookAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 馆藏图书选择popup: lists one library's copies of a book and reports the position clicked.
 * Closing it is up to the listener.
 */
public class BookSelectPopup extends BasePopups.BasePopup {

    /**
     * Assigned in createPopupView while the base constructor runs; it has no initializer, so that
     * value is kept.
     */
    private View popupView;
    private PopBookAdapter adapter;
    /**
     * The adapter holds this same list, so it is only cleared and refilled, never replaced; its
     * initializer runs after the base constructor, which does not touch it.
     */
    private List<NetBookAndLibInfoBean.DataBean.ItemListBean> books = new ArrayList<>();
    private BookSelectListener listener;

    public interface BookSelectListener {
        void onBookSelected(int position);
    }

    public BookSelectPopup(Activity context, BookSelectListener listener) {
        super(context);
        this.listener = listener;
        RecyclerView rvBooks = (RecyclerView) popupView.findViewById(R.id.rv_book_select);
        rvBooks.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PopBookAdapter(R.layout.item_book_select, books);
        rvBooks.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes books as they stand when clicked; the listener must not be
                // null.
                BookSelectPopup.this.listener.onBookSelected(position);
            }
        });
    }

    /**
     * items must not be null; an empty list clears the popup.
     */
    public void setItems(List<NetBookAndLibInfoBean.DataBean.ItemListBean> items) {
        books.clear();
        books.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected Animation createShowAnimation() {
        return getTranslateAnimation(500, 0, 300);
    }

    @Override
    public View getClickToDismissView() {
        return getDefaultClickToDismissView();
    }

    @Override
    public View createPopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_book_select, null);
        return popupView;
    }

    @Override
    public View getAnimaView() {
        // Null if popup_book_select lacks ll_popup_anima, in which case nothing animates.
        return popupView.findViewById(R.id.ll_popup_anima);
    }
}
