/*
 * Binds the views of a StudyFragment's layout to the fragment's fields and releases them again.
 * The constructor finds each of 29 views in the given root by resource id, checks its type and
 * assigns it to the matching field of the target. unbind sets all of those fields back to null and
 * forgets the target. The two must be called in that order and unbind only once, since a second
 * call finds the target already cleared and throws.
 */
package cn.beldeza.book.module.fragment.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

import com.dorvator.tagview.TagCloudView;

public class StudyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses the null value to detect a repeated
     * call.
     */
    private StudyFragment target;

    /**
     * Must run on the main thread once the layout holding every listed id exists under source.
     * Each lookup through ButterKnife's Utils throws if the id is missing or the view has another
     * type, and the quoted field text names the field in the message, so the layout and these ids
     * have to change together.
     */
    @UiThread
    public StudyFragment_ViewBinding(StudyFragment target, View source) {
        this.target = target;

        target.ivBookHomeDetail = Utils.findRequiredViewAsType(source, R.id.iv_book_home_detail, "field 'ivBookHomeDetail'", ImageView.class);
        target.tvBookHome = Utils.findRequiredViewAsType(source, R.id.tv_book_home, "field 'tvBookHome'", TextView.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.tvManage = Utils.findRequiredViewAsType(source, R.id.tv_manage, "field 'tvManage'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.rvStudyAll = Utils.findRequiredViewAsType(source, R.id.rv_study_all, "field 'rvStudyAll'", RecyclerView.class);
        // The field is tvUserName but the id is tv_receiver_name; renaming either side must keep
        // this pair together.
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvUserName'", TextView.class);
        target.tvStudyAddress = Utils.findRequiredViewAsType(source, R.id.tv_study_address, "field 'tvStudyAddress'", TextView.class);
        target.userHeaderPic = Utils.findRequiredViewAsType(source, R.id.user_header_pic, "field 'userHeaderPic'", ImageView.class);
        target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
        target.tvChooseAmount = Utils.findRequiredViewAsType(source, R.id.tv_choose_amount, "field 'tvChooseAmount'", TextView.class);
        target.btnDonate = Utils.findRequiredViewAsType(source, R.id.btn_donate, "field 'btnDonate'", Button.class);
        target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", Button.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // Looked up without a type check, so llBottomBar receives a plain View; the id is spelled
        // ll_bootom_bar in the layout.
        target.llBottomBar = Utils.findRequiredView(source, R.id.ll_bootom_bar, "field 'llBottomBar'");
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", RelativeLayout.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.btMesg = Utils.findRequiredViewAsType(source, R.id.bt_mesg, "field 'btMesg'", Button.class);
        target.llNomalTitle = Utils.findRequiredViewAsType(source, R.id.ll_normal_title, "field 'llNomalTitle'", LinearLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
        target.llLogin = Utils.findRequiredViewAsType(source, R.id.llLogin, "field 'llLogin'", LinearLayout.class);
        // tcvTag is bound to the tcvHot id.
        target.tcvTag = Utils.findRequiredViewAsType(source, R.id.tcvHot, "field 'tcvTag'", TagCloudView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvUnreadFlag = Utils.findRequiredViewAsType(source, R.id.tvUnreadFlag, "field 'tvUnreadFlag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local first, so the check and the clearing below use the same
        // reference after this.target is nulled.
        StudyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields means any later unbind call reaches the exception
        // above.
        this.target = null;

        // Drops each view reference so the fragment no longer points into the unbound layout;
        // every field set in the constructor is cleared here.
        target.ivBookHomeDetail = null;
        target.tvBookHome = null;
        target.ivSearch = null;
        target.tvSearch = null;
        target.tvManage = null;
        target.llTitle = null;
        target.rvStudyAll = null;
        target.tvUserName = null;
        target.tvStudyAddress = null;
        target.userHeaderPic = null;
        target.cbAll = null;
        target.tvChooseAmount = null;
        target.btnDonate = null;
        target.btnDel = null;
        target.btnCancel = null;
        target.llBottom = null;
        target.llBottomBar = null;
        target.mDrawerLayout = null;
        target.contentFrame = null;
        target.llBack = null;
        target.llSearch = null;
        target.textView = null;
        target.btMesg = null;
        target.llNomalTitle = null;
        target.llContent = null;
        target.llLogin = null;
        target.tcvTag = null;
        target.ivBack = null;
        target.tvUnreadFlag = null;
    }
}
