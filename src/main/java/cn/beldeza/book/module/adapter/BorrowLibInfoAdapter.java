/*
 * Shows per-library borrow availability rows with a borrow button whose look depends on whether
 * the book can be added to the bag. The default button styling is captured once and restored on
 * rows that allow adding.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.NetBookAndLibInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BorrowLibInfoAdapter extends BaseQuickAdapter<NetBookAndLibInfoBean.DataBean.ItemListBean, BaseViewHolder> {

    /**
     * The text colors and background state taken from the first bound button. They undo the gray
     * styling when a recycled row's button is shown as addable again.
     */
    private ColorStateList defaultTextColors;
    private Drawable.ConstantState defaultBackground;

    public BorrowLibInfoAdapter(@LayoutRes int layoutResId, @Nullable List<NetBookAndLibInfoBean.DataBean.ItemListBean> data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, NetBookAndLibInfoBean.DataBean.ItemListBean mapBookAndLibBean) {
        bindLibInfo(helper,mapBookAndLibBean);
    }


    protected void bindLibInfo(BaseViewHolder helper, NetBookAndLibInfoBean.DataBean.ItemListBean canBorrowMapBean){

        int canBorrowCount = canBorrowMapBean.allCanBoorNums;

        helper.setText(R.id.tv_lib_name, canBorrowMapBean.libname);
        helper.setText(R.id.tv_borrow_num,  canBorrowMapBean.allCanBoorNums + "");
        helper.setText(R.id.tv_total_num,  canBorrowMapBean.allNums + "");


        Button btCanBorrow = helper.getView(R.id.bt_can_borrow);
        TextView tvBorrow = helper.getView(R.id.tv_no_borrow);

        // These values are captured only on the first bind, before any row is grayed, so they hold
        // the layout's original styling.
        if(defaultTextColors == null){
            defaultTextColors = btCanBorrow.getTextColors();
            Drawable bg = btCanBorrow.getBackground();
            defaultBackground = bg == null ? null : bg.getConstantState();
        }


        // Zero borrowable copies shows the no-borrow text and hides the button. A count of 3, for
        // example, shows the button instead.
        tvBorrow.setVisibility(canBorrowCount==0?View.VISIBLE:View.GONE);
        btCanBorrow.setVisibility(canBorrowCount!=0?View.VISIBLE:View.GONE);

        if(!canBorrowMapBean.canAddBag){
            btCanBorrow.setTextColor(ContextCompat.getColor(mContext, R.color.txt_gray_5));
            btCanBorrow.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_gray_bg));
        }else{
            btCanBorrow.setTextColor(defaultTextColors);
            // newDrawable gives each button its own drawable instance rather than sharing one
            // object across rows.
            btCanBorrow.setBackground(defaultBackground == null ? null : defaultBackground.newDrawable(mContext.getResources()));
        }


        helper.addOnClickListener(R.id.bt_can_borrow);
    }



}
