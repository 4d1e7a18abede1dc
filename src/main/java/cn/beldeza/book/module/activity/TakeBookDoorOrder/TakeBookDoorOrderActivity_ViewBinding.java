/*
 * Binds the eight @BindView fields of the order activity to views found under a source view, and
 * clears them again on unbind. findRequiredViewAsType checks both presence and type, and its
 * description string names the field whenever a view is missing or has the wrong type. The header
 * views the activity inflates itself are not handled here.
 */
package cn.beldeza.book.module.activity.TakeBookDoorOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class TakeBookDoorOrderActivity_ViewBinding implements Unbinder {
    private TakeBookDoorOrderActivity target;

    @UiThread
    public TakeBookDoorOrderActivity_ViewBinding(TakeBookDoorOrderActivity target, View source) {
        this.target = target;

        target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
        target.elvBooks = Utils.findRequiredViewAsType(source, R.id.elvBooks, "field 'elvBooks'", ExpandableListView.class);
        target.llAgree = Utils.findRequiredViewAsType(source, R.id.llAgree, "field 'llAgree'", LinearLayout.class);
        target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tvProtocol, "field 'tvProtocol'", TextView.class);
        target.llSubmit = Utils.findRequiredViewAsType(source, R.id.llSubmit, "field 'llSubmit'", LinearLayout.class);
        target.ckbAgree = Utils.findRequiredViewAsType(source, R.id.ckbAgree, "field 'ckbAgree'", CheckBox.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TakeBookDoorOrderActivity target = this.target;
        // Clearing target first makes unbind one-shot: a second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.elvBooks = null;
        target.llAgree = null;
        target.tvProtocol = null;
        target.llSubmit = null;
        target.ckbAgree = null;
        target.btnSubmit = null;
        target.llRoot = null;
    }
}
