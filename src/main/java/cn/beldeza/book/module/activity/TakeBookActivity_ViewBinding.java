/*
 * Binds TakeBookActivity's eight view fields from a root view and clears them again, as the
 * ButterKnife binding for that activity. The constructor is marked to run on the UI thread, and
 * unbind clears the bindings only once.
 */
package cn.beldeza.book.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class TakeBookActivity_ViewBinding implements Unbinder {
    private TakeBookActivity target;

    @UiThread
    public TakeBookActivity_ViewBinding(TakeBookActivity target, View source) {
        this.target = target;

        // Each lookup goes by id and casts to the field's type. ButterKnife throws if the view is
        // missing or of another type, and it names the field using the quoted description.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
        target.btnTakeAgain = Utils.findRequiredViewAsType(source, R.id.btn_take_again, "field 'btnTakeAgain'", Button.class);
        target.btnTakeFinish = Utils.findRequiredViewAsType(source, R.id.btn_take_finish, "field 'btnTakeFinish'", Button.class);

        target.llSuc = Utils.findRequiredViewAsType(source, R.id.llSuc, "field 'llSuc'", LinearLayout.class);
        target.llErr = Utils.findRequiredViewAsType(source, R.id.llErr, "field 'llErr'", LinearLayout.class);

        target.tvErrInfo = Utils.findRequiredViewAsType(source, R.id.tvErrInfo, "field 'tvErrInfo'", TextView.class);

        target.btnBackHome = Utils.findRequiredViewAsType(source, R.id.btnBackHome, "field 'btnBackHome'", Button.class);
        target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reads target and sets it to null before clearing the fields, so a second call finds null
        // and throws instead of clearing again.
        TakeBookActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.btnTakeAgain = null;
        target.btnTakeFinish = null;

        target.llSuc = null;
        target.llErr = null;

        target.tvErrInfo = null;

        target.btnBackHome = null;
        target.btnRetry = null;
    }

}
