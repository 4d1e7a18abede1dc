/*
 * Shows a small dropdown menu below an anchor view with three entries. Each entry opens a screen
 * (borrowing, VIP or borrow rules) and then closes the menu. The popup is sized to its content and
 * placed relative to the anchor, shifted down by the anchor's height each time it is shown.
 */
package cn.beldeza.book.widget.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import cn.beldeza.book.R;
import cn.beldeza.book.module.activity.ShareStackBorrowRuleActivity;
import cn.beldeza.book.module.activity.ShareStackVIP.ShareStackVIPActivity;
import cn.beldeza.book.module.activity.TranspBorrow.TranspBorrowActivity;

public class StackMenuPopup extends BasePopups.BasePopup implements View.OnClickListener{
    /**
     * Set by createPopupView. bindListeners depends on it being non-null.
     */
    private View menuView;
    Context context;
    View anchorView;
    public StackMenuPopup(Activity context,View view) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setRelativeToAnchor(true);
        // Listeners attach only if createPopupView has already set menuView. If menuView is still null,
        // the menu rows get no click handling.
        bindListeners();
        // context is stored after bindListeners runs. It is read only later, in launchActivity.
        this.context=context;
        anchorView=view;
    }

    @Override
    protected Animation createShowAnimation() {
        return getDefaultAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View createPopupView() {
        menuView= LayoutInflater.from(getContext()).inflate(R.layout.dialog_stack_btn,null);
        return menuView;
    }

    /**
     * Reads the anchor's height on every show, so the drop distance follows the anchor's current
     * layout.
     */
    @Override
    public void showPopupWindow(View v) {
        /**
         * 注意
         * 纵向偏移 anchorView 的高度，横向不偏移
         */
        setOffsetY(anchorView.getHeight() + 0);
        setOffsetX(0);
        // The offsets are set before delegating, so the base class positions the popup with them.
        super.showPopupWindow(v);
    }

    @Override
    public View getAnimaView() {
        return null;
    }
    
    private void bindListeners(){
        if(menuView!=null){
            menuView.findViewById(R.id.llMyBorrow).setOnClickListener(this);
            menuView.findViewById(R.id.llVIP).setOnClickListener(this);
            menuView.findViewById(R.id.llRule).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.llMyBorrow:
                launchActivity(TranspBorrowActivity.class);
                break;
            case R.id.llVIP:
                launchActivity(ShareStackVIPActivity.class);
                break;
            case R.id.llRule:
                launchActivity(ShareStackBorrowRuleActivity.class);
                break;
        }
    }

    /**
     * Starts the given activity from the stored context and then closes the menu.
     */
    private void launchActivity(Class activity){
        Intent intent=new Intent(context,activity);
        context.startActivity(intent);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        dismiss();//消失
    }
}
