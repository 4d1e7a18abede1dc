/*
 * Binds the home fragment's view fields to the views of its inflated layout, and clears them
 * again. The constructor looks up each view by resource id in source, checks its class and assigns
 * it to the matching field of the target fragment. unbind sets each of those fields back to null.
 * The two must run in that order and at most once each, because unbind throws once the binding has
 * been cleared.
 */
package cn.beldeza.book.module.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;
import cn.beldeza.book.widget.view.HomeScrollView;
import cn.beldeza.book.widget.view.MarqueeText;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbinding and is null afterwards, which is how unbind
   * detects a second call.
   */
  private HomeFragment target;

  /**
   * Must run on the UI thread. Every lookup is required: if an id is missing from source, or the
   * view is not of the stated class, Butter Knife's Utils throws IllegalStateException with the
   * given description. The fields after the failing line then stay unassigned.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.tvAddrs = Utils.findRequiredViewAsType(source, R.id.tv_addrs, "field 'tvAddrs'", TextView.class);
    target.ivDetailAddrs = Utils.findRequiredViewAsType(source, R.id.iv_detail_addrs, "field 'ivDetailAddrs'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.llAddr = Utils.findRequiredViewAsType(source, R.id.llAddr, "field 'llAddr'", LinearLayout.class);
    target.btMesg = Utils.findRequiredViewAsType(source, R.id.bt_mesg, "field 'btMesg'", Button.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvNotif = Utils.findRequiredViewAsType(source, R.id.tv_notif, "field 'tvNotif'", MarqueeText.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.mLLNotif = Utils.findRequiredViewAsType(source, R.id.ll_notif, "field 'mLLNotif'", LinearLayout.class);
    target.ivNow = Utils.findRequiredViewAsType(source, R.id.iv_now, "field 'ivNow'", ImageView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.rvNew = Utils.findRequiredViewAsType(source, R.id.rv_new, "field 'rvNew'", RecyclerView.class);
    target.llNewMore = Utils.findRequiredViewAsType(source, R.id.ll_new_more, "field 'llNewMore'", LinearLayout.class);
    target.rvRecom = Utils.findRequiredViewAsType(source, R.id.rv_recom, "field 'rvRecom'", RecyclerView.class);
    // Looked up without a type check, since this field accepts any View.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.svRoot = Utils.findRequiredViewAsType(source, R.id.svRoot, "field 'svRoot'", HomeScrollView.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rvMenu, "field 'rvMenu'", RecyclerView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.tvUnreadFlag = Utils.findRequiredViewAsType(source, R.id.tvUnreadFlag, "field 'tvUnreadFlag'", TextView.class);
    // The field name and the id are spelled differently, so the layout must keep the id
    // swipRefreshLayout for this lookup to succeed.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.animation_view = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animation_view'", LottieAnimationView.class);
    target.rcvBook = Utils.findRequiredViewAsType(source, R.id.rcvBook, "field 'rcvBook'", RecyclerView.class);
    target.imgUp = Utils.findRequiredViewAsType(source, R.id.imgUp, "field 'imgUp'", ImageView.class);
    target.rvNovel = Utils.findRequiredViewAsType(source, R.id.rv_novel, "field 'rvNovel'", RecyclerView.class);
    target.rvArt = Utils.findRequiredViewAsType(source, R.id.rv_art, "", RecyclerView.class);
    target.llNovelMore = Utils.findRequiredViewAsType(source, R.id.llNovelMore, "field 'llNovelMore'", LinearLayout.class);
    target.llArtMore = Utils.findRequiredViewAsType(source, R.id.llArtMore, "field 'llArtMore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind fails fast here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields means any later call reaches the throw
    // above.
    this.target = null;

    // Each field is nulled so the fragment stops holding views from a destroyed layout. A field
    // left off this list would keep its view alive after unbind.
    target.tvAddrs = null;
    target.ivDetailAddrs = null;
    target.ivSearch = null;
    target.tvSearch = null;
    target.llSearch = null;
    target.llAddr = null;
    target.btMesg = null;
    target.banner = null;
    target.tvNotif = null;
    target.ivClose = null;
    target.mLLNotif = null;
    target.ivNow = null;
    target.llMore = null;
    target.rvNew = null;
    target.llNewMore = null;
    target.rvRecom = null;
    target.mViewLine = null;
    target.svRoot = null;
    target.rvMenu = null;
    target.llTitle = null;
    target.tvUnreadFlag = null;
    target.swipeRefreshLayout = null;
    target.animation_view = null;
    target.rcvBook = null;
    target.imgUp = null;
    target.rvNovel = null;
    target.rvArt = null;
    target.llNovelMore = null;
    target.llArtMore = null;
  }
}
