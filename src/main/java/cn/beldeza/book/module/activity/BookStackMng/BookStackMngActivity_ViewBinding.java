/*
 * Binds the book stack screen's views to the activity's fields and routes clicks on the back row,
 * the location row and the ask button to onViewClicked. The constructor looks each view up by id
 * and keeps the three clickable ones so that unbind can detach their listeners. unbind clears the
 * fields and listeners, and it may run only once.
 */
package cn.beldeza.book.module.activity.BookStackMng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class BookStackMngActivity_ViewBinding implements Unbinder {
    private BookStackMngActivity target;
    private View llBackView;
    private View llLocationView;
    private View btnAskView;

    @UiThread
    public BookStackMngActivity_ViewBinding(BookStackMngActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from the layout; the text names the field
        // and method for that error.
        View view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        // ButterKnife's debouncing listener ignores rapid repeated clicks, so a double tap does
        // not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llLocation, "field 'llLocation' and method 'onViewClicked'");
        target.llLocation = Utils.castView(view, R.id.llLocation, "field 'llLocation'", LinearLayout.class);
        llLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The list view has no click binding, so only the field is set and no view is kept for
        // unbind.
        target.rvBookStack = Utils.findRequiredViewAsType(source, R.id.rvBookStack, "field 'rvBookStack'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btnAskForBookStack, "field 'btnAskForBookStack' and method 'onViewClicked'");
        target.btnAskForBookStack = Utils.castView(view, R.id.btnAskForBookStack, "field 'btnAskForBookStack'", Button.class);
        btnAskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BookStackMngActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.llLocation = null;
        target.rvBookStack = null;
        target.btnAskForBookStack = null;

        // Each listener references target, so removing it stops the views from keeping the
        // activity reachable.
        llBackView.setOnClickListener(null);
        llBackView = null;
        llLocationView.setOnClickListener(null);
        llLocationView = null;
        btnAskView.setOnClickListener(null);
        btnAskView = null;
    }
}
