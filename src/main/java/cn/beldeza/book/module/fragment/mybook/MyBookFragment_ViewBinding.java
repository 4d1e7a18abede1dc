/*
 * Connects MyBookFragment's view fields to the inflated layout and routes clicks to its
 * onViewClicked, using ButterKnife's Utils lookups. The constructor looks each id up in source,
 * casts it to the field's type and assigns it onto target. Ids that also take clicks get a
 * DebouncingOnClickListener and are kept in a view field here. unbind is meant for a single call
 * after construction: it clears every field it set on the fragment, then detaches each stored
 * listener.
 */
package cn.beldeza.book.module.fragment.mybook;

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

public class MyBookFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; it is set to null in unbind, which is how a second
   * unbind is detected.
   */
  private MyBookFragment target;

  /**
   * Each view* field keeps a clickable view, so unbind can remove its listener after the
   * fragment's own field has already been cleared.
   */
  private View viewRlSetting;

  private View viewRlMsg;

  private View viewRlUser;

  private View viewLlBorrowOrder;

  private View viewLlMyBorrow;

  private View viewLlLibCard;

  private View viewLlMyStudy;

  private View viewLlMyStackPoint;

  private View viewLlMyCollection;

  private View viewLlMyFollow;

  private View viewLlTakeBookDoor;

  private View viewLlMyAddress;

  private View viewLlQuestion;

  private View viewLlMyFans;

  private View viewLlVIPCenter;

  private View viewLlMyWallet;

  /**
   * Must run on the UI thread. findRequiredView and findRequiredViewAsType throw if an id is
   * absent from source, and castView throws if the view is not the requested type, so a layout
   * that drops or retypes one of these ids fails here at bind time.
   */
  @UiThread
  public MyBookFragment_ViewBinding(final MyBookFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view while the field is assigned, the
    // view is remembered and its listener is set.
    View view;
    // The description string is only used in the exception message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'");
    target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    viewRlSetting = view;
    // After one click this listener ignores further clicks until a re-enable posted to the main
    // thread runs, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Forwards the clicked view itself, so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg, "field 'rlMsg' and method 'onViewClicked'");
    target.rlMsg = Utils.castView(view, R.id.rl_msg, "field 'rlMsg'", RelativeLayout.class);
    viewRlMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are found and cast in one step and get no listener, so they need no view*
    // field here.
    target.tvUnreadFlag = Utils.findRequiredViewAsType(source, R.id.tvUnreadFlag, "field 'tvUnreadFlag'", TextView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", ImageView.class);
    target.imgHeaderBG = Utils.findRequiredViewAsType(source, R.id.imgHeaderBG, "field 'imgHeaderBG'", ImageView.class);
    target.imgHeaderSide = Utils.findRequiredViewAsType(source, R.id.imgHeaderSide, "field 'imgHeaderSide'", ImageView.class);
    target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
    target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user, "field 'rlUser' and method 'onViewClicked'");
    target.rlUser = Utils.castView(view, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
    viewRlUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Icons beside the entries are bound as fields only; clicks are taken by the ll_* views, not
    // by these icons.
    target.imgBorrowOrder = Utils.findRequiredViewAsType(source, R.id.img_borrow_order, "field 'imgBorrowOrder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_borrow_order, "field 'llBorrowOrder' and method 'onViewClicked'");
    target.llBorrowOrder = Utils.castView(view, R.id.ll_borrow_order, "field 'llBorrowOrder'", LinearLayout.class);
    viewLlBorrowOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgMyBorrow = Utils.findRequiredViewAsType(source, R.id.img_my_borrow, "field 'imgMyBorrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_borrow, "field 'llMyBorrow' and method 'onViewClicked'");
    target.llMyBorrow = Utils.castView(view, R.id.ll_my_borrow, "field 'llMyBorrow'", LinearLayout.class);
    viewLlMyBorrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lib_card, "field 'llLibCard' and method 'onViewClicked'");
    target.llLibCard = Utils.castView(view, R.id.ll_lib_card, "field 'llLibCard'", LinearLayout.class);
    viewLlLibCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_study, "field 'llMyStudy' and method 'onViewClicked'");
    target.llMyStudy = Utils.castView(view, R.id.ll_my_study, "field 'llMyStudy'", LinearLayout.class);
    viewLlMyStudy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgStackPoint = Utils.findRequiredViewAsType(source, R.id.img_stack_point, "field 'imgStackPoint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_stack_point, "field 'llMyStackPoint' and method 'onViewClicked'");
    target.llMyStackPoint = Utils.castView(view, R.id.ll_my_stack_point, "field 'llMyStackPoint'", LinearLayout.class);
    viewLlMyStackPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_collection, "field 'llMyCollection' and method 'onViewClicked'");
    target.llMyCollection = Utils.castView(view, R.id.ll_my_collection, "field 'llMyCollection'", LinearLayout.class);
    viewLlMyCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_follow, "field 'llMyFollow' and method 'onViewClicked'");
    target.llMyFollow = Utils.castView(view, R.id.ll_my_follow, "field 'llMyFollow'", LinearLayout.class);
    viewLlMyFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_take_book_door, "field 'llTakeBookDoor' and method 'onViewClicked'");
    target.llTakeBookDoor = Utils.castView(view, R.id.ll_take_book_door, "field 'llTakeBookDoor'", LinearLayout.class);
    viewLlTakeBookDoor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_address, "field 'llMyAddress' and method 'onViewClicked'");
    target.llMyAddress = Utils.castView(view, R.id.ll_my_address, "field 'llMyAddress'", LinearLayout.class);
    viewLlMyAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_question, "field 'llQuestion' and method 'onViewClicked'");
    target.llQuestion = Utils.castView(view, R.id.ll_question, "field 'llQuestion'", LinearLayout.class);
    viewLlQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyFans, "field 'llMyFans' and method 'onViewClicked'");
    target.llMyFans = Utils.castView(view, R.id.llMyFans, "field 'llMyFans'", LinearLayout.class);
    viewLlMyFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llVIPCenter, "field 'llVIPCenter' and method 'onViewClicked'");
    target.llVIPCenter = Utils.castView(view, R.id.llVIPCenter, "field 'llVIPCenter'", LinearLayout.class);
    viewLlVIPCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The VIP badge and the four counters are plain lookups; the fragment writes them in
    // showUserInfo and refreshUserInfo.
    target.imgVIP = Utils.findRequiredViewAsType(source, R.id.imgVIP, "field 'imgVIP'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tvFollow, "field 'tvFollow'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tvFans, "field 'tvFans'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tvCard, "field 'tvCard'", TextView.class);
    // Every id in the fragment's @OnClick list has one block like this; a new clickable entry
    // needs a block here, a view* field and a matching clear in unbind.
    view = Utils.findRequiredView(source, R.id.ll_my_wallet, "field 'llMyWallet' and method 'onViewClicked'");
    target.llMyWallet = Utils.castView(view, R.id.ll_my_wallet, "field 'llMyWallet'", LinearLayout.class);
    viewLlMyWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets this.target be cleared first while the fragment's fields are still reached
    // through it.
    MyBookFragment target = this.target;
    // A second unbind fails here with IllegalStateException rather than working on views that are
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the view hierarchy be freed while the fragment object
    // itself lives on.
    target.rlSetting = null;
    target.rlMsg = null;
    target.tvUnreadFlag = null;
    target.rlHeader = null;
    target.tvUsername = null;
    target.imgHeader = null;
    target.imgHeaderBG = null;
    target.imgHeaderSide = null;
    target.imgSex = null;
    target.integral = null;
    target.rlUser = null;
    target.imgBorrowOrder = null;
    target.llBorrowOrder = null;
    target.imgMyBorrow = null;
    target.llMyBorrow = null;
    target.llLibCard = null;
    target.llMyStudy = null;
    target.imgStackPoint = null;
    target.llMyStackPoint = null;
    target.llMyCollection = null;
    target.llMyFollow = null;
    target.llTakeBookDoor = null;
    target.llMyAddress = null;
    target.llQuestion = null;
    target.llMyFans = null;
    target.llVIPCenter = null;
    target.imgVIP = null;
    target.tvCollect = null;
    target.tvFollow = null;
    target.tvFans = null;
    target.tvCard = null;
    target.llMyWallet = null;

    // Detaching each listener drops the anonymous listener, which captured target, from the view;
    // the stored view reference is then released.
    viewRlSetting.setOnClickListener(null);
    viewRlSetting = null;
    viewRlMsg.setOnClickListener(null);
    viewRlMsg = null;
    viewRlUser.setOnClickListener(null);
    viewRlUser = null;
    viewLlBorrowOrder.setOnClickListener(null);
    viewLlBorrowOrder = null;
    viewLlMyBorrow.setOnClickListener(null);
    viewLlMyBorrow = null;
    viewLlLibCard.setOnClickListener(null);
    viewLlLibCard = null;
    viewLlMyStudy.setOnClickListener(null);
    viewLlMyStudy = null;
    viewLlMyStackPoint.setOnClickListener(null);
    viewLlMyStackPoint = null;
    viewLlMyCollection.setOnClickListener(null);
    viewLlMyCollection = null;
    viewLlMyFollow.setOnClickListener(null);
    viewLlMyFollow = null;
    viewLlTakeBookDoor.setOnClickListener(null);
    viewLlTakeBookDoor = null;
    viewLlMyAddress.setOnClickListener(null);
    viewLlMyAddress = null;
    viewLlQuestion.setOnClickListener(null);
    viewLlQuestion = null;
    viewLlMyFans.setOnClickListener(null);
    viewLlMyFans = null;
    viewLlVIPCenter.setOnClickListener(null);
    viewLlVIPCenter = null;
    viewLlMyWallet.setOnClickListener(null);
    viewLlMyWallet = null;
  }
}
