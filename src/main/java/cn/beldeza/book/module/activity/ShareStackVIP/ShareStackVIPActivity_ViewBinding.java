/*
 * Connects ShareStackVIPActivity's fields and click handler to the views of its inflated layout.
 * The constructor looks up every bound id under source and stores each view in the matching
 * activity field. It also routes clicks on llBack, llOpenVIPCard and llFreeTaste to onViewClicked.
 * Those three clickable views are kept here so that unbind can later clear their listeners along
 * with all the activity fields. Construction must happen before any field is used, and unbind may
 * run only once.
 */
package cn.beldeza.book.module.activity.ShareStackVIP;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class ShareStackVIPActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private ShareStackVIPActivity target;

  /**
   * Clickable views are held only so that unbind can remove their listeners.
   */
  private View llBackView;

  private View llOpenVIPCardView;

  private View llFreeTasteView;

  @UiThread
  public ShareStackVIPActivity_ViewBinding(final ShareStackVIPActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, naming the field and method in its
    // message; castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled. It then forwards the view to onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOpenVIPCard, "field 'llOpenVIPCard' and method 'onViewClicked'");
    target.llOpenVIPCard = Utils.castView(view, R.id.llOpenVIPCard, "field 'llOpenVIPCard'", LinearLayout.class);
    llOpenVIPCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are looked up and type-checked in a single call.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", TextView.class);
    target.llNotVIP = Utils.findRequiredViewAsType(source, R.id.llNotVIP, "field 'llNotVIP'", LinearLayout.class);
    target.imgVIPHeader = Utils.findRequiredViewAsType(source, R.id.imgVIPHeader, "field 'imgVIPHeader'", ImageView.class);
    target.tvVIPName = Utils.findRequiredViewAsType(source, R.id.tvVIPName, "field 'tvVIPName'", TextView.class);
    target.tvVIPDate = Utils.findRequiredViewAsType(source, R.id.tvVIPDate, "field 'tvVIPDate'", TextView.class);
    target.rlIsVIP = Utils.findRequiredViewAsType(source, R.id.rlIsVIP, "field 'rlIsVIP'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.llFreeTaste, "field 'llFreeTaste' and method 'onViewClicked'");
    target.llFreeTaste = Utils.castView(view, R.id.llFreeTaste, "field 'llFreeTaste'", LinearLayout.class);
    llFreeTasteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVIPOpen = Utils.findRequiredViewAsType(source, R.id.tvVIPOpen, "field 'tvVIPOpen'", TextView.class);
    target.tvVIPLevel = Utils.findRequiredViewAsType(source, R.id.tvVIPLevel, "field 'tvVIPLevel'", TextView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareStackVIPActivity target = this.target;
    // A second call finds target already null and fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the view hierarchy from the activity.
    target.llBack = null;
    target.llOpenVIPCard = null;
    target.btnBack = null;
    target.llNotVIP = null;
    target.imgVIPHeader = null;
    target.tvVIPName = null;
    target.tvVIPDate = null;
    target.rlIsVIP = null;
    target.llFreeTaste = null;
    target.tvVIPOpen = null;
    target.tvVIPLevel = null;
    target.llAll = null;

    // Removing the listeners stops the views from referring back to the activity through the click
    // handlers.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llOpenVIPCardView.setOnClickListener(null);
    llOpenVIPCardView = null;
    llFreeTasteView.setOnClickListener(null);
    llFreeTasteView = null;
  }
}
