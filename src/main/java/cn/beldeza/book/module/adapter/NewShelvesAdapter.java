/*
 * Shows newly shelved books with title, author and cover, and registers the borrow button as a
 * child click target. convert forwards each item to bindShelfBook. updateData replaces the backing
 * list, using an empty list for null, and redraws.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;

import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.NetBookInfos;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NewShelvesAdapter extends BaseQuickAdapter<NetBookInfos.DataBean.ItemListBean, BaseViewHolder> {
    //日志标记
    private String logTag = NewShelvesAdapter.class.getSimpleName();

    @Override
    protected void convert(BaseViewHolder helper, NetBookInfos.DataBean.ItemListBean item) {
        bindShelfBook(helper, item);
    }

    public NewShelvesAdapter(@LayoutRes int layoutResId, @Nullable List<NetBookInfos.DataBean.ItemListBean> data) {
        super(layoutResId, data);
    }

    public void updateData(List<NetBookInfos.DataBean.ItemListBean> data) {
        if (data == null) {
            mData = new ArrayList<>();
        } else {
            mData = data;
        }
        notifyDataSetChanged();
    }

    protected void bindShelfBook(BaseViewHolder helper, NetBookInfos.DataBean.ItemListBean item) {
        helper.setText(R.id.tvBookName, item.title);
        helper.setText(R.id.tvAuthor, item.author);
        // A placeholder is shown until the cover loads.
        Glide.with(mContext).load(item.img).placeholder(R.drawable.book_no_pic).crossFade().into((ImageView) helper.getView(R.id.imgBookPic));
        helper.addOnClickListener(R.id.btnBorrow);
        // Logs each bound title and ISBN at debug level once per bind, so scrolling back over rows
        // repeats the entries.
        Log.d(logTag, "title:" + item.title + " isbnStr:" + item.isbn);
    }
}
