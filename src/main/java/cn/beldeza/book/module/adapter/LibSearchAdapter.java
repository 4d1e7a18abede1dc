/*
 * Binds library search rows, each a checkbox that reflects the item's check flag next to the
 * library name. The list is given at construction.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.CheckBox;

import cn.beldeza.book.R;
import cn.beldeza.book.module.bean.LibSearchMultiItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LibSearchAdapter extends BaseQuickAdapter<LibSearchMultiItem, BaseViewHolder> {


    public LibSearchAdapter(@LayoutRes int layoutResId, @Nullable List<LibSearchMultiItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LibSearchMultiItem item) {
        bindLibSearchItem(helper, item);
    }

    protected void bindLibSearchItem(BaseViewHolder helper, LibSearchMultiItem item) {

        CheckBox cbLib = (CheckBox) helper.getView(R.id.cbLibName);
        // The checkbox is set both ways because rows are recycled. Setting it only when checked
        // would leave ticks from earlier items on unchecked ones.
        if (item.isCheck()) {
            cbLib.setChecked(true);
        } else {
            cbLib.setChecked(false);
        }
        helper.setText(R.id.tvLibName, item.getLibName());
    }
}
