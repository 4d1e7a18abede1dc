/*
 * Connects the library-card activity to its layout. The constructor looks up each required view by
 * id, casts it to the field's type and stores it on the target, and it wires two rows to the
 * activity's onViewClicked. unbind undoes all of this by clearing every field and both click
 * listeners; it may run only once per binding.
 */
package cn.beldeza.book.module.activity.LibCardHandle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class LibCardHandleActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that is how a second unbind is
     * detected.
     */
    private LibCardHandleActivity target;

    /**
     * Kept only so that unbind can remove the click listeners attached in the constructor.
     */
    private View viewDeliveryType;
    private View viewLinkMan;

    /**
     * Runs on the UI thread. Each lookup fails with an error naming the field if the layout lacks
     * that id or the view has another type, so the layout must hold every listed view.
     */
    @UiThread
    public LibCardHandleActivity_ViewBinding(final LibCardHandleActivity target, View source) {
        this.target = target;

        // Reused for the two views that need both a field and a click listener.
        View view;
        target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
        target.spLib = Utils.findRequiredViewAsType(source, R.id.spLib, "field 'spLib'", Spinner.class);
        target.llLib = Utils.findRequiredViewAsType(source, R.id.llLib, "field 'llLib'", LinearLayout.class);
        target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tvOwnerName, "field 'tvOwnerName'", EditText.class);
        target.edtIDCardNO = Utils.findRequiredViewAsType(source, R.id.edtIDCardNO, "field 'edtIDCardNO'", EditText.class);
        target.tvOwnerSchool = Utils.findRequiredViewAsType(source, R.id.tvOwnerSchool, "field 'tvOwnerSchool'", EditText.class);
        target.tvGuardianName = Utils.findRequiredViewAsType(source, R.id.tvGuardianName, "field 'tvGuardianName'", EditText.class);
        target.tvGuardianPhone = Utils.findRequiredViewAsType(source, R.id.tvGuardianPhone, "field 'tvGuardianPhone'", EditText.class);
        target.tvVerifyCode = Utils.findRequiredViewAsType(source, R.id.tvVerifyCode, "field 'tvVerifyCode'", EditText.class);
        target.imgVerifyStatus = Utils.findRequiredViewAsType(source, R.id.imgVerifyStatus, "field 'imgVerifyStatus'", ImageView.class);
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
        target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
        // Looked up first as a plain View so it can be cast into the field and can also receive
        // the listener.
        view = Utils.findRequiredView(source, R.id.llDeliveryType, "field 'llDeliveryType' and method 'onViewClicked'");
        target.llDeliveryType = Utils.castView(view, R.id.llDeliveryType, "field 'llDeliveryType'", LinearLayout.class);
        viewDeliveryType = view;
        // The debouncing listener suppresses repeat clicks in quick succession, then forwards the
        // tapped view to onViewClicked, where its id picks the branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tvReceiverName, "field 'tvReceiverName'", TextView.class);
        target.tvReceiverPhone = Utils.findRequiredViewAsType(source, R.id.tvReceiverPhone, "field 'tvReceiverPhone'", TextView.class);
        target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tvDeposit, "field 'tvDeposit'", TextView.class);
        target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tvExpress, "field 'tvExpress'", TextView.class);
        target.imgCertificates = Utils.findRequiredViewAsType(source, R.id.imgCertificates, "field 'imgCertificates'", ImageView.class);
        target.imgAdd = Utils.findRequiredViewAsType(source, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
        target.ckbAgree = Utils.findRequiredViewAsType(source, R.id.ckbAgree, "field 'ckbAgree'", CheckBox.class);
        target.llAgree = Utils.findRequiredViewAsType(source, R.id.llAgree, "field 'llAgree'", LinearLayout.class);
        target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tvProtocol, "field 'tvProtocol'", TextView.class);
        target.llSubmit = Utils.findRequiredViewAsType(source, R.id.llSubmit, "field 'llSubmit'", LinearLayout.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        // Same pattern as the delivery-type row; both rows share onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_link_man, "field 'llLinkMan' and method 'onViewClicked'");
        target.llLinkMan = Utils.castView(view, R.id.ll_link_man, "field 'llLinkMan'", LinearLayout.class);
        viewLinkMan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Subclasses that override this must call it.
     */
    @Override
    @CallSuper
    public void unbind() {
        LibCardHandleActivity target = this.target;
        // A second call to unbind throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so afterwards the binding keeps no reference to the activity.
        this.target = null;

        target.llBack = null;
        target.spLib = null;
        target.llLib = null;
        target.tvOwnerName = null;
        target.edtIDCardNO = null;
        target.tvOwnerSchool = null;
        target.tvGuardianName = null;
        target.tvGuardianPhone = null;
        target.tvVerifyCode = null;
        target.imgVerifyStatus = null;
        target.tvSend = null;
        target.tvAddr = null;
        target.llDeliveryType = null;
        target.tvReceiverName = null;
        target.tvReceiverPhone = null;
        target.tvDeposit = null;
        target.tvExpress = null;
        target.imgCertificates = null;
        target.imgAdd = null;
        target.ckbAgree = null;
        target.llAgree = null;
        target.tvProtocol = null;
        target.llSubmit = null;
        target.btnCancel = null;
        target.btnSubmit = null;
        target.llLinkMan = null;

        // Removing the listeners drops the activity reference that the anonymous listeners
        // captured in the constructor.
        viewDeliveryType.setOnClickListener(null);
        viewDeliveryType = null;
        viewLinkMan.setOnClickListener(null);
        viewLinkMan = null;
    }
}
