/*
 * Binds home page menu entries, each shown as a name and an image that Glide loads from the item's
 * local image source.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.beldeza.book.R;
import cn.beldeza.book.module.bean.MainMenus;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class HomeMenuAdapter extends BaseQuickAdapter<MainMenus, BaseViewHolder> {

    public HomeMenuAdapter(@LayoutRes int layoutResId, @Nullable ArrayList<MainMenus> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainMenus item) {
        bindMenuItem(helper, item);
    }

    protected void bindMenuItem(BaseViewHolder helper, MainMenus item) {

        helper.setText(R.id.tv_menu, item.getName());

        ImageView imgMenu = helper.getView(R.id.iv_menu);
        // No placeholder or fade is set here, unlike the book adapters. The list can only be given
        // at construction, since this adapter has no setData.
        Glide.with(mContext)
                .load(item.getImageLocal())
                .into(imgMenu);

    }
}
