/*
 * Binds library card handling entries, each showing the library name and the card user's name. The
 * whole row is registered as a child-click target, so row taps reach the host's child-click
 * listener. The list is given only at construction.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.beldeza.book.R;
import cn.beldeza.book.module.bean.LibCard;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LibCardHandleStateAdapter extends BaseQuickAdapter<LibCard, BaseViewHolder> {


    public LibCardHandleStateAdapter(@LayoutRes int layoutResId, @Nullable List<LibCard> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LibCard item) {
        bindHandleStateItem(helper, item);
    }

    protected void bindHandleStateItem(BaseViewHolder helper, LibCard item) {
        helper.setText(R.id.tv_lib_name, item.getLibName());
        helper.setText(R.id.tv_lib_card_user, item.getUserName());
        helper.addOnClickListener(R.id.ll_lib_card_handle_state_item);
    }
}
