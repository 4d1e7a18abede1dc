/*
 * Binds StackFragment's annotated view fields from the inflated layout and sends clicks on llMore,
 * llChooseStack and llLogin to its onClick. The constructor looks up each required id, casting it
 * to the field's type, and keeps the three clickable views. unbind uses those saved views to
 * remove their listeners. unbind clears the fields and listeners once; a second call throws
 * IllegalStateException.
 */
package cn.beldeza.book.module.fragment.stack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class StackFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that null to detect a binding already cleared.
     */
    private StackFragment target;

    /**
     * Kept only so that unbind can remove the click listener it set.
     */
    private View llMoreView;
    private View llChooseStackView;
    private View llLoginView;

    @UiThread
    public StackFragment_ViewBinding(final StackFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // The lookup throws when the id is missing from the layout; the text names the field and
        // method for that failure message.
        View view = Utils.findRequiredView(source, R.id.llMore, "field 'llMore' and method 'onClick'");
        target.llMore = Utils.castView(view, R.id.llMore, "field 'llMore'", LinearLayout.class);
        llMoreView = view;
        // The debouncing listener ignores further clicks until the first one has been handled,
        // then forwards the view to the fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", RelativeLayout.class);
        View view1 = Utils.findRequiredView(source, R.id.llChooseStack, "field 'llChooseStack' and method 'onClick'");
        target.llChooseStack = Utils.castView(view1, R.id.llChooseStack, "field 'llChooseStack'", LinearLayout.class);
        llChooseStackView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
        target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.llLogin, "field 'llLogin' and method 'onClick'");
        target.llLogin = Utils.castView(view2, R.id.llLogin, "field 'llLogin'", LinearLayout.class);
        llLoginView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llNoBookStack = Utils.findRequiredViewAsType(source, R.id.llNoBookStack, "field 'llNoBookStack'", LinearLayout.class);
        target.rvStack = Utils.findRequiredViewAsType(source, R.id.rvStack, "field 'rvStack'", RecyclerView.class);
        // line stays a plain View, since the fragment only uses it as the popup's anchor.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        StackFragment target = this.target;
        // Guards against a second unbind; clearing target first marks this binding as used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.llMore = null;
        target.llTitle = null;
        target.llChooseStack = null;
        target.llRoot = null;
        target.llAll = null;
        target.llLogin = null;
        target.llNoBookStack = null;
        target.rvStack = null;
        target.line = null;

        // Removing the listeners lets the views drop their reference to the fragment through
        // target.onClick.
        llMoreView.setOnClickListener(null);
        llMoreView = null;
        llChooseStackView.setOnClickListener(null);
        llChooseStackView = null;
        llLoginView.setOnClickListener(null);
        llLoginView = null;
    }
}
