/*
 * Assigns the nine required views of TransparentStackMapSelActivity, including its MapView, to the
 * activity's fields. No listeners are attached here, so unbind only has to null the fields, and it
 * may run only once.
 */
package cn.beldeza.book.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

import com.amap.api.maps2d.MapView;

public class TransparentStackMapSelActivity_ViewBinding implements Unbinder {
  private TransparentStackMapSelActivity target;

  @UiThread
  public TransparentStackMapSelActivity_ViewBinding(TransparentStackMapSelActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from source or belongs to a view of
    // another class, so a layout that drops or retypes any of these views fails at binding time.
    target.mapRoot = Utils.findRequiredViewAsType(source, R.id.mapRoot, "field 'mapRoot'", MapView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.tvAddrSimple = Utils.findRequiredViewAsType(source, R.id.tvAddrSimple, "field 'tvAddrSimple'", TextView.class);
    target.tvAddrDetail = Utils.findRequiredViewAsType(source, R.id.tvAddrDetail, "field 'tvAddrDetail'", TextView.class);
    target.btnOK = Utils.findRequiredViewAsType(source, R.id.btnOK, "field 'btnOK'", Button.class);
    target.btnNavigation = Utils.findRequiredViewAsType(source, R.id.btnNavigation, "field 'btnNavigation'", Button.class);
    target.imgDistance = Utils.findRequiredViewAsType(source, R.id.imgDistance, "field 'imgDistance'", ImageView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.rlBookStack = Utils.findRequiredViewAsType(source, R.id.rlBookStack, "field 'rlBookStack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransparentStackMapSelActivity target = this.target;
    // A null target means unbind already ran. Clearing target before the fields makes a second
    // call fail fast instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapRoot = null;
    target.llBack = null;
    target.tvAddrSimple = null;
    target.tvAddrDetail = null;
    target.btnOK = null;
    target.btnNavigation = null;
    target.imgDistance = null;
    target.tvDistance = null;
    target.rlBookStack = null;
  }
}
