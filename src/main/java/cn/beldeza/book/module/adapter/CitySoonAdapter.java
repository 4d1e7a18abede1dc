/*
 * Shows a list of City entries, writing each one's getCity value into tvCityName, the only view
 * this adapter sets.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.beldeza.book.R;
import cn.beldeza.book.module.bean.City;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CitySoonAdapter extends BaseQuickAdapter<City,BaseViewHolder> {
    /**
     * The adapter framework calls this for every row it binds, and it delegates to bindCity with
     * that row's City.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, City city) {
        bindCity(baseViewHolder, city);
    }

    public CitySoonAdapter(@LayoutRes int layoutResId, @Nullable List<City> data) {
        super(layoutResId, data);
    }

    protected void bindCity(BaseViewHolder holder, City city) {
        holder.setText(R.id.tvCityName,city.getCity());
    }

}
