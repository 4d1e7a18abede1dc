/*
 * Binds the views of a StudyActivity layout to the activity's fields and later clears them. The
 * constructor looks up each view by resource id under the given root view and assigns it to the
 * matching field, cast to the widget type that field expects. unbind then nulls the same fields
 * and drops the activity reference. One instance supports one bind and one unbind, and a second
 * unbind throws.
 */
package cn.beldeza.book.module.activity.Study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

import com.dorvator.tagview.TagCloudView;

/**
 * Holds the only link between the activity and its views, so it keeps that link for exactly as
 * long as the binding is live.
 */
public class StudyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses null to detect a repeated call.
   */
  private StudyActivity target;

  /**
   * Each lookup throws if its id is missing under view or the view has another type, naming the
   * field in the message, so the inflated layout must contain every id listed here. Binding has to
   * happen on the UI thread after the layout exists.
   */
  @UiThread
  public StudyActivity_ViewBinding(StudyActivity target, View view) {
    this.target = target;

    target.ivBookHomeDetail = Utils.findRequiredViewAsType(view, R.id.iv_book_home_detail, "field 'ivBookHomeDetail'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // Looked up without a type, so the field receives a plain View with no cast check.
    target.llBottomBar = Utils.findRequiredView(view, R.id.ll_bootom_bar, "field 'llBottomBar'");
    target.btMesg = Utils.findRequiredViewAsType(view, R.id.bt_mesg, "field 'btMesg'", Button.class);
    target.llTitle = Utils.findRequiredViewAsType(view, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.llNomalTitle = Utils.findRequiredViewAsType(view, R.id.ll_normal_title, "field 'llNomalTitle'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(view, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvBookHome = Utils.findRequiredViewAsType(view, R.id.tv_book_home, "field 'tvBookHome'", TextView.class);
    target.tvChooseAmount = Utils.findRequiredViewAsType(view, R.id.tv_choose_amount, "field 'tvChooseAmount'", TextView.class);
    target.cbAll = Utils.findRequiredViewAsType(view, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    // The field name and the resource id differ, so a rename in either place must keep this
    // pairing.
    target.tcvTag = Utils.findRequiredViewAsType(view, R.id.tcvHot, "field 'tcvTag'", TagCloudView.class);
    target.btnCancel = Utils.findRequiredViewAsType(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnDel = Utils.findRequiredViewAsType(view, R.id.btn_del, "field 'btnDel'", Button.class);
    target.rvStudyAll = Utils.findRequiredViewAsType(view, R.id.rv_study_all, "field 'rvStudyAll'", RecyclerView.class);
    target.btnDonate = Utils.findRequiredViewAsType(view, R.id.btn_donate, "field 'btnDonate'", Button.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(view, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.contentFrame = Utils.findRequiredViewAsType(view, R.id.content_frame, "field 'contentFrame'", RelativeLayout.class);
    target.userHeaderPic = Utils.findRequiredViewAsType(view, R.id.user_header_pic, "field 'userHeaderPic'", ImageView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(view, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(view, R.id.textView, "field 'textView'", TextView.class);
    target.tvStudyAddress = Utils.findRequiredViewAsType(view, R.id.tv_study_address, "field 'tvStudyAddress'", TextView.class);
    // Bound as a LinearLayout, so the activity's field must be declared with a type that accepts
    // one.
    target.tvManage = Utils.findRequiredViewAsType(view, R.id.tv_manage, "field 'tvManage'", LinearLayout.class);
    target.llBack2 = Utils.findRequiredViewAsType(view, R.id.llBack2, "field 'llBack2'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(view, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.llLogin = Utils.findRequiredViewAsType(view, R.id.llLogin, "field 'llLogin'", LinearLayout.class);
    target.tvUnreadFlag = Utils.findRequiredViewAsType(view, R.id.tvUnreadFlag, "field 'tvUnreadFlag'", TextView.class);
    target.tvGoToLogin = Utils.findRequiredViewAsType(view, R.id.tvGoToLogin, "field 'tvGoToLogin'", TextView.class);
    target.etStudyName = Utils.findRequiredViewAsType(view, R.id.et_study_name, "field 'etStudyName'", EditText.class);
    target.etStudyAbstract = Utils.findRequiredViewAsType(view, R.id.et_study_abstract, "field 'etStudyAbstract'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(view, R.id.btn_save, "field 'btnSave'", Button.class);
  }

  /**
   * Subclasses overriding this must call through, or the fields and activity reference stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The activity is taken into a local first because the field is cleared before the views are
    // released.
    StudyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing first makes any later unbind hit the exception above instead of nulling fields
    // twice.
    this.target = null;

    // Nulling each field leaves the activity holding none of the views it was bound to.
    target.ivBookHomeDetail = null;
    target.ivSearch = null;
    target.llBack = null;
    target.ivBack = null;
    target.tvSearch = null;
    target.llSearch = null;
    target.llBottomBar = null;
    target.btMesg = null;
    target.llTitle = null;
    target.llNomalTitle = null;
    target.llBottom = null;
    target.tvBookHome = null;
    target.tvChooseAmount = null;
    target.cbAll = null;
    target.tcvTag = null;
    target.btnCancel = null;
    target.btnDel = null;
    target.rvStudyAll = null;
    target.btnDonate = null;
    target.mDrawerLayout = null;
    target.contentFrame = null;
    target.userHeaderPic = null;
    target.tvReceiverName = null;
    target.textView = null;
    target.tvStudyAddress = null;
    target.tvManage = null;
    target.llBack2 = null;
    target.llContent = null;
    target.llLogin = null;
    target.tvUnreadFlag = null;
    target.tvGoToLogin = null;
    target.etStudyName = null;
    target.etStudyAbstract = null;
    target.btnSave = null;
  }
}
