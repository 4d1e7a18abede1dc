/*
 * Binds each SearchPicAndName item to a row that holds an icon and a label. convert delegates
 * every bound row to bindItem.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import cn.beldeza.book.R;
import cn.beldeza.book.module.bean.SearchPicAndName;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassifySearchAdapter extends BaseQuickAdapter<SearchPicAndName,BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, SearchPicAndName searchPicAndName) {
        bindItem(baseViewHolder, searchPicAndName);
    }

    public ClassifySearchAdapter(@LayoutRes int layoutResId, @Nullable List<SearchPicAndName> data) {
        super(layoutResId, data);
    }

    protected void bindItem(BaseViewHolder holder, SearchPicAndName item) {
        ImageView iv_icon =  holder.getView(R.id.iv_icon);
        // Appending an empty string turns the value into text, so a null name would show as the
        // word null.
        holder.setText(R.id.tv_name,item.getIconName()+"");
        // getIcon supplies a drawable resource id, which ContextCompat resolves against the
        // adapter's context.
        iv_icon.setImageDrawable(ContextCompat.getDrawable(mContext,item.getIcon()));
    }
}
