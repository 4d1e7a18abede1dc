/*
 * Fills AlerNickNameActivity's view fields from the inflated layout and sends clicks on the save
 * button and the back area to the activity's onClick. The two clickable views are also kept here
 * so unbind can detach their listeners after clearing the activity's fields. unbind may run once;
 * a second call throws.
 */
package cn.beldeza.book.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class AlerNickNameActivity_ViewBinding implements Unbinder {
    private AlerNickNameActivity target;

    /**
     * Kept only so unbind can remove the save button's listener; llBackView does the same for the
     * back area.
     */
    private View saveBtnView;
    private View llBackView;

    @UiThread
    public AlerNickNameActivity_ViewBinding(final AlerNickNameActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // findRequiredView throws an exception naming this field and method if the layout lacks
        // btn_save. castView then checks that the view is a Button.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        saveBtnView = view;
        // The debounced listener lets one click through and drops others until it re-enables
        // itself on the main thread, so a double tap on save starts only one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
        target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onClick'");
        target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AlerNickNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any later unbind call hits the null check above.
        this.target = null;

        target.tvTitle = null;
        target.btnSave = null;
        target.llTitle = null;
        target.etNickname = null;
        target.btnBack = null;
        target.llBack = null;

        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
