/*
 * Binds books from a category search to home page rows. Each row shows the title passed through
 * TextUtils2.truncate with a limit of 5, and a cover loaded by Glide with a no-cover placeholder
 * and a cross-fade. Results arrive through setData, and the library calls convert for each row it
 * shows.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.ClassifySearchBean;
import cn.beldeza.book.utils.TextUtils2;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeMoreBookAdapter extends BaseQuickAdapter<ClassifySearchBean.DataBean.ItemListBean, BaseViewHolder> {


    public HomeMoreBookAdapter(@LayoutRes int layoutResId, @Nullable List<ClassifySearchBean.DataBean.ItemListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Holds the caller's list itself and turns null into an empty list, then redraws every row.
     */
    public void setData(@Nullable List<ClassifySearchBean.DataBean.ItemListBean> data) {
        if (data == null) {
            mData = new ArrayList<>();
        } else {
            mData = data;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifySearchBean.DataBean.ItemListBean item) {
        bindMoreBookItem(helper, item);
    }

    protected void bindMoreBookItem(BaseViewHolder helper, ClassifySearchBean.DataBean.ItemListBean item) {

        helper.setText(R.id.book_name, TextUtils2.truncate(item.getTitle(), 5));

        ImageView imgPic = helper.getView(R.id.book_pic);
        Glide.with(mContext).
                load(item.getImg())
                .placeholder(R.drawable.book_no_pic)
                .crossFade()
                .into(imgPic);

    }
}
