/*
 * Connects MyCollectionActivity's annotated fields to views under a source view and routes clicks
 * on the back, sort and search areas to onViewClicked. The constructor performs every lookup and
 * attaches three listeners. unbind clears the fields and detaches those listeners, and may run
 * only once.
 */
package cn.beldeza.book.module.activity.MyCollection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses it to detect a repeated call.
   */
  private MyCollectionActivity target;

  /**
   * These view fields keep the three clickable views so unbind can detach their listeners after
   * the activity's fields are nulled.
   */
  private View llBackView;

  private View llSortView;

  private View llSearchView;

  /**
   * Each required lookup throws if its id is missing from the layout or the view has another type,
   * with the quoted field name in the message.
   */
  @UiThread
  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", TextView.class);
    // One lookup serves both the field and the click method, so the id is fetched once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops repeat clicks until the main thread re-enables it, so a fast
    // double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", RelativeLayout.class);
    target.tvSortWay = Utils.findRequiredViewAsType(source, R.id.tv_sort_way, "field 'tvSortWay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sort, "field 'llSort' and method 'onViewClicked'");
    target.llSort = Utils.castView(view, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    llSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The search field gets no listener here; the activity adds its own text watcher in
    // initListeners.
    target.edtMyCollectionSearch = Utils.findRequiredViewAsType(source, R.id.edt_my_collection_search, "field 'edtMyCollectionSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlvMyCollection = Utils.findRequiredViewAsType(source, R.id.rlv_my_collection, "field 'rlvMyCollection'", RecyclerView.class);
    target.llNoCollection = Utils.findRequiredViewAsType(source, R.id.ll_no_collection, "field 'llNoCollection'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    // Clearing target first makes any second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnBack = null;
    target.llBack = null;
    target.llTitle = null;
    target.tvSortWay = null;
    target.llSort = null;
    target.edtMyCollectionSearch = null;
    target.llSearch = null;
    target.rlvMyCollection = null;
    target.llNoCollection = null;

    // Detaching releases the listeners, which reach the activity through the captured target.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llSortView.setOnClickListener(null);
    llSortView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
