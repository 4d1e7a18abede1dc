/*
 * Connects MuseumCollectionActivity to its layout. The constructor looks up each annotated view by
 * id in source, casts it and assigns it to the matching activity field. It also attaches listeners
 * to llBack and btn_bag that forward to the activity's onClick. unbind reverses all of this,
 * nulling every field and removing both listeners; it may run only once, because a second call
 * throws.
 */
package cn.beldeza.book.module.activity.MuseumCollection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class MuseumCollectionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  private MuseumCollectionActivity target;

  /**
   * Click sources are kept so that unbind can detach their listeners.
   */
  private View llBackView;

  private View btnBagView;

  @UiThread
  public MuseumCollectionActivity_ViewBinding(final MuseumCollectionActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // A missing id fails here with an error that quotes the description string, so the layout must
    // contain every bound view.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap produces
    // one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bag, "field 'btnBag' and method 'onClick'");
    target.btnBag = Utils.castView(view, R.id.btn_bag, "field 'btnBag'", Button.class);
    btnBagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBookPic = Utils.findRequiredViewAsType(source, R.id.iv_book_pic, "field 'ivBookPic'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tv_book_author, "field 'tvBookAuthor'", TextView.class);
    target.bookAmount = Utils.findRequiredViewAsType(source, R.id.book_amount, "field 'bookAmount'", TextView.class);
    target.rvLibInfo = Utils.findRequiredViewAsType(source, R.id.rv_lib_info, "field 'rvLibInfo'", RecyclerView.class);
    target.llNoBook = Utils.findRequiredViewAsType(source, R.id.ll_no_book, "field 'llNoBook'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MuseumCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is copied into a local and cleared before the fields are nulled, so the guard above
    // catches any later call.
    this.target = null;

    target.tvTitle = null;
    target.llBack = null;
    target.btnBag = null;
    target.ivBookPic = null;
    target.tvBookName = null;
    target.tvBookAuthor = null;
    target.bookAmount = null;
    target.rvLibInfo = null;
    target.llNoBook = null;
    target.llRoot = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    btnBagView.setOnClickListener(null);
    btnBagView = null;
  }
}
