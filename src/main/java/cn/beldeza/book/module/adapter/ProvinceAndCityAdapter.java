/*
 * Shows a plain list of strings, one per row. convert forwards each string to bindProvince, which
 * sets it as the text of the row's tv_address view.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.beldeza.book.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProvinceAndCityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ProvinceAndCityAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindProvince(helper, item);
    }

    protected void bindProvince(BaseViewHolder helper, String str) {
        helper.setText(R.id.tv_address, str);
    }
}
