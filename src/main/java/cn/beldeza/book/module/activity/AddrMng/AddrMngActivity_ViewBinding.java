/*
 * Wires AddrMngActivity's view fields to the views found in source and routes clicks on the back
 * row and the add-address button to onViewClicked. The two clickable views are also kept here so
 * unbind can detach their listeners. unbind nulls every field and may run only once per binding; a
 * second call throws IllegalStateException.
 */
package cn.beldeza.book.module.activity.AddrMng;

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

public class AddrMngActivity_ViewBinding implements Unbinder {
  private AddrMngActivity target;

  private View llBackView;
  private View btnAddAddrView;

  @UiThread
  public AddrMngActivity_ViewBinding(final AddrMngActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and castView throws when the view is of
    // another class, so a layout change fails here rather than later.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvAddrs = Utils.findRequiredViewAsType(source, R.id.rvAddrs, "field 'rvAddrs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnAddAddr, "field 'btnAddAddr' and method 'onViewClicked'");
    target.btnAddAddr = Utils.castView(view, R.id.btnAddAddr, "field 'btnAddAddr'", Button.class);
    btnAddAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddrMngActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.rvAddrs = null;
    target.btnAddAddr = null;
    target.llRoot = null;
    target.llEmpty = null;

    // Listeners are cleared because each anonymous listener captures target and would keep the
    // activity reachable from the views.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnAddAddrView.setOnClickListener(null);
    btnAddAddrView = null;
  }
}
