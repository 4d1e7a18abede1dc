/*
 * Binds OtherStudyActivity's only annotated field, rvRoot, from the source view by id and clears
 * it on unbind; the header views are looked up in the activity itself.
 */
package cn.beldeza.book.module.activity.OhterStudy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class OtherStudyActivity_ViewBinding implements Unbinder {
    private OtherStudyActivity target;

    @UiThread
    public OtherStudyActivity_ViewBinding(OtherStudyActivity target, View source) {
        this.target = target;

        target.rvRoot = Utils.findRequiredViewAsType(source, R.id.rvRoot, "field 'rvRoot'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherStudyActivity target = this.target;
        // Clearing target first makes a second unbind throw rather than repeat.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRoot = null;
    }
}
