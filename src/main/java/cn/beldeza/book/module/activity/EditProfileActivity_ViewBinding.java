/*
 * Connects EditProfileActivity's view fields to the views in its layout and routes clicks on nine
 * of them to the activity's onClick. The constructor looks up each view in source by id, casts it
 * to the field's type and assigns it. unbind later nulls all those fields and detaches the click
 * listeners. It must run once, after the constructor.
 */
package cn.beldeza.book.module.activity;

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

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind clears it, which also marks the binding as used up.
   */
  private EditProfileActivity target;

  /**
   * These nine fields keep the clickable views themselves, so unbind can still reach them to clear
   * listeners after the activity's fields are nulled.
   */
  private View view2131689883;

  private View view2131689886;

  private View view2131689889;

  private View view2131689893;

  private View view2131689891;

  private View view2131689894;

  private View view2131689898;

  private View view2131689896;

  private View view2131689671;

  /**
   * Runs on the UI thread, with source being the root of the inflated layout. A missing view or a
   * view of the wrong type makes the Utils lookups throw, and the quoted description names the
   * field in the message.
   */
  @UiThread
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHeadImage = Utils.findRequiredViewAsType(source, R.id.tv_head_image, "field 'tvHeadImage'", TextView.class);
    target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", ImageView.class);
    // Clickable rows use findRequiredView and then castView, so the untyped View can be stored for
    // unbind and given a listener, while the typed copy goes to the activity field.
    view = Utils.findRequiredView(source, R.id.rl_user_pic, "field 'rlUserPic' and method 'onClick'");
    target.rlUserPic = Utils.castView(view, R.id.rl_user_pic, "field 'rlUserPic'", RelativeLayout.class);
    view2131689883 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, then
    // forwards to the activity's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'rlNickname' and method 'onClick'");
    target.rlNickname = Utils.castView(view, R.id.rl_nickname, "field 'rlNickname'", RelativeLayout.class);
    view2131689886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_phone, "field 'rlUserPhone' and method 'onClick'");
    target.rlUserPhone = Utils.castView(view, R.id.rl_user_phone, "field 'rlUserPhone'", RelativeLayout.class);
    view2131689889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPsw = Utils.findRequiredViewAsType(source, R.id.tv_psw, "field 'tvPsw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_user_pwd, "field 'rvUserPwd' and method 'onClick'");
    target.rvUserPwd = Utils.castView(view, R.id.rv_user_pwd, "field 'rvUserPwd'", RelativeLayout.class);
    view2131689893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row is forwarded to onClick like the others; what happens next depends on the cases in
    // EditProfileActivity.onClick.
    view = Utils.findRequiredView(source, R.id.rv_user_bind, "field 'rvUserBind' and method 'onClick'");
    target.rvUserBind = Utils.castView(view, R.id.rv_user_bind, "field 'rvUserBind'", RelativeLayout.class);
    view2131689891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUserSex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tvUserSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_user_sex, "field 'rvUserSex' and method 'onClick'");
    target.rvUserSex = Utils.castView(view, R.id.rv_user_sex, "field 'rvUserSex'", RelativeLayout.class);
    view2131689894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_signature, "field 'rvSignature' and method 'onClick'");
    target.rvSignature = Utils.castView(view, R.id.rv_signature, "field 'rvSignature'", RelativeLayout.class);
    view2131689898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_address, "field 'rvAddress' and method 'onClick'");
    target.rvAddress = Utils.castView(view, R.id.rv_address, "field 'rvAddress'", RelativeLayout.class);
    view2131689896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", TextView.class);
    // The back row also forwards to onClick, where the llBack case finishes the activity.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    view2131689671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    // A second call finds target already null and throws, so unbind can be called only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvHeadImage = null;
    target.ivUserPic = null;
    target.rlUserPic = null;
    target.tvName = null;
    target.tvNickname = null;
    target.rlNickname = null;
    target.tvPhone = null;
    target.tvUserPhone = null;
    target.rlUserPhone = null;
    target.tvPsw = null;
    target.rvUserPwd = null;
    target.rvUserBind = null;
    target.tvUserSex = null;
    target.rvUserSex = null;
    target.tvCity = null;
    target.tvSignature = null;
    target.rvSignature = null;
    target.rvAddress = null;
    target.btnBack = null;
    target.llBack = null;

    // Removing each listener drops that listener's hold on the target; the stored view reference
    // is then released.
    view2131689883.setOnClickListener(null);
    view2131689883 = null;
    view2131689886.setOnClickListener(null);
    view2131689886 = null;
    view2131689889.setOnClickListener(null);
    view2131689889 = null;
    view2131689893.setOnClickListener(null);
    view2131689893 = null;
    view2131689891.setOnClickListener(null);
    view2131689891 = null;
    view2131689894.setOnClickListener(null);
    view2131689894 = null;
    view2131689898.setOnClickListener(null);
    view2131689898 = null;
    view2131689896.setOnClickListener(null);
    view2131689896 = null;
    view2131689671.setOnClickListener(null);
    view2131689671 = null;
  }
}
