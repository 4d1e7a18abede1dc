/*
 * Fills BookStackMapSelActivity's nine view fields from the layout by id and type, and unbind sets
 * them all back to null. No listeners are attached here; the activity sets its own click listeners
 * in initView. unbind works once, because it nulls target first and a second call then throws
 * IllegalStateException.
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

public class BookStackMapSelActivity_ViewBinding implements Unbinder {
  private BookStackMapSelActivity target;

  @UiThread
  public BookStackMapSelActivity_ViewBinding(BookStackMapSelActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, when the id is absent or the view has
    // another type. So after construction the activity never holds a null bound view.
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
    BookStackMapSelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind fail at once instead of
    // nulling the fields twice.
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
