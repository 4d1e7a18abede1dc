/*
 * Provides a PopupWindow base class and a library picker built on it. The base constructor asks
 * the subclass for its view, then for the animated content view and the dismiss view, and wires a
 * click on the dismiss view to close the popup while clicks on the content are swallowed.
 * showPopupWindow places the window centred or at an anchor's screen position plus offsets, then
 * plays the subclass's show animation on the content view. The picker fills a RecyclerView with
 * library items and keeps exactly one checked after each click.
 */
package cn.beldeza.book.widget.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.LibCardBean;
import cn.beldeza.book.module.adapter.LibSearchAdapter;
import cn.beldeza.book.module.bean.LibSearchMultiItem;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗基类及图书馆选择弹窗
 */
public class BasePopups {

    /**
     * PopupWindow base. A subclass inflates its view in createPopupView, which runs in the
     * constructor, names the part that animates in with getAnimaView and the part whose click
     * closes the popup with getClickToDismissView. Either may be null.
     */
    public static abstract class BasePopup {
        private Activity context;
        private PopupWindow popupWindow;
        private View popupView;
        private View animaView;
        /**
         * False by default, so popups open centred unless a caller sets it.
         */
        private boolean relativeToAnchor;
        private int offsetX;
        private int offsetY;

        public BasePopup(Activity context) {
            this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        public BasePopup(Activity context, int width, int height) {
            this.context = context;
            // Runs the subclass override before the subclass's own constructor body and field
            // initializers, so the override can rely only on fields it assigns itself, and those
            // fields must have no initializer that would overwrite them afterwards.
            popupView = createPopupView();
            popupWindow = new PopupWindow(popupView, width, height);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            // Read once here; a view that getAnimaView would return later is never animated or
            // click-guarded.
            animaView = getAnimaView();
            View dismissView = getClickToDismissView();
            if (dismissView != null) {
                dismissView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                // Clicks on the content itself must not reach the dismiss view.
                if (animaView != null && animaView != dismissView) {
                    // Any click listener makes the view clickable, so a touch on the content stops
                    // here instead of falling through to the dismiss view behind it; the identity
                    // check avoids replacing the dismiss listener when both are the same view.
                    animaView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }
        }

        /**
         * May return null, in which case showPopupWindow shows the popup without animation.
         */
        protected abstract Animation createShowAnimation();

        public abstract View getClickToDismissView();

        public abstract View createPopupView();

        public abstract View getAnimaView();

        public Context getContext() {
            return context;
        }

        public PopupWindow getPopupWindow() {
            return popupWindow;
        }

        public View getPopupView() {
            return popupView;
        }

        /**
         * The whole popup view: a click beside the content closes the popup.
         */
        protected View getDefaultClickToDismissView() {
            return popupView;
        }

        /**
         * Slides the anima view vertically from start to end (pixels) in durationMillis.
         */
        protected Animation getTranslateAnimation(int start, int end, int durationMillis) {
            // Offsets are pixels on the y axis only: start 500 and end 0 begin 500 px below the
            // view's place and slide up to it.
            Animation animation = new TranslateAnimation(0, 0, start, end);
            animation.setDuration(durationMillis);
            return animation;
        }

        protected Animation getDefaultAnimation() {
            Animation animation = new AlphaAnimation(0f, 1f);
            animation.setDuration(300);
            return animation;
        }

        public void setDismissWhenTouchOutside(boolean dismiss) {
            popupWindow.setOutsideTouchable(dismiss);
        }

        /**
         * When set, showPopupWindow(View) places the popup's top left corner at the anchor's top
         * left corner moved by the offsets; otherwise the popup is centred in the window.
         */
        public void setRelativeToAnchor(boolean relativeToAnchor) {
            this.relativeToAnchor = relativeToAnchor;
        }

        public void setOffsetX(int offsetX) {
            this.offsetX = offsetX;
        }

        public void setOffsetY(int offsetY) {
            this.offsetY = offsetY;
        }

        public void showPopupWindow() {
            showPopupWindow(context.getWindow().getDecorView());
        }

        public void showPopupWindow(View anchor) {
            if (relativeToAnchor) {
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                // NO_GRAVITY makes x and y the screen position of the top left corner; an anchor
                // at (100, 200) with offsets (10, -20) puts the popup at (110, 180).
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + offsetX, location[1] + offsetY);
            } else {
                // With CENTER gravity the offsets shift the popup away from the centre of the
                // window.
                popupWindow.showAtLocation(anchor, Gravity.CENTER, offsetX, offsetY);
            }
            // A new animation is requested on every show and started only after the window is
            // shown, so the content view is attached when it runs.
            Animation animation = createShowAnimation();
            if (animation != null && animaView != null) {
                animaView.startAnimation(animation);
            }
        }

        public void dismiss() {
            popupWindow.dismiss();
        }
    }

    /**
     * 图书馆选择popup: lists the libraries with the selected one checked and reports the one
     * clicked. Closing it is up to the listener.
     */
    public static class LibPickerDialog extends BasePopup {
        /**
         * Shadows the base field; it is assigned in createPopupView during the base constructor
         * and has no initializer, so that value survives.
         */
        private View popupView;
        private List<LibSearchMultiItem> libItems;
        private OnLibPickedListener listener;

        public interface OnLibPickedListener {
            void onLibPicked(LibSearchMultiItem libItem);
        }

        /**
         * libs may be null while the list is still loading; the popup is then empty.
         */
        public LibPickerDialog(Activity context, String selectedLibNo, List<LibCardBean.DataBean.ItemListBean> libs, OnLibPickedListener listener) {
            // The base constructor inflates the layout, so popupView is already set where it is
            // used below.
            super(context);
            this.listener = listener;
            libItems = new ArrayList<>();
            if (libs != null) {
                for (LibCardBean.DataBean.ItemListBean lib : libs) {
                    // An item is checked only when its lib_no is non-null and equals
                    // selectedLibNo; a null selectedLibNo checks none, and duplicate numbers would
                    // check each match.
                    libItems.add(new LibSearchMultiItem(lib.name, lib.lib_no, lib.lib_no != null && lib.lib_no.equals(selectedLibNo)));
                }
            }
            RecyclerView rvLibs = (RecyclerView) popupView.findViewById(R.id.rv_lib_picker);
            rvLibs.setLayoutManager(new LinearLayoutManager(context));
            LibSearchAdapter adapter = new LibSearchAdapter(R.layout.item_lib_picker, libItems);
            rvLibs.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Single choice: with three items and position 1 clicked the flags become
                    // false, true, false, and the whole list is redrawn.
                    for (int i = 0; i < libItems.size(); i++) {
                        libItems.get(i).setCheck(i == position);
                    }
                    adapter.notifyDataSetChanged();
                    // The listener must not be null; the popup stays open after reporting.
                    LibPickerDialog.this.listener.onLibPicked(libItems.get(position));
                }
            });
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
            popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_lib_picker, null);
            return popupView;
        }

        @Override
        public View getAnimaView() {
            // popup_lib_picker must contain ll_popup_anima, or the popup neither animates nor
            // guards its content against the dismiss click.
            return popupView.findViewById(R.id.ll_popup_anima);
        }
    }
}
