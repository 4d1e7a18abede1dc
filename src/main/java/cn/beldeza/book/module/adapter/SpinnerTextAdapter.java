/*
 * Adapts a list of strings for a Spinner, using one layout for the closed selection and another
 * for the drop-down entries. Both layouts hold a TextView with the same id, which receives the
 * item's string. A null list becomes empty, and item ids are the positions.
 */
package cn.beldeza.book.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import cn.beldeza.book.R;

import java.util.ArrayList;
import java.util.List;

public class SpinnerTextAdapter extends BaseAdapter implements SpinnerAdapter {// 帮助初始化Spinner的布局界面
    private LayoutInflater inflater;
    private Context context;
    private List<String> items;

    public SpinnerTextAdapter(Context context, List<String> items) {
        this.context = context;

        if (items != null)
            this.items = items;
        else
            this.items = new ArrayList<>();

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on each call and the passed convertView is ignored. Inflating
        // against parent with attachToRoot false gives the row the parent's layout params without
        // adding it to the parent.
        convertView = inflater.inflate(R.layout.item_spinner_def_view, parent, false);

        TextView text = (TextView) convertView.findViewById(R.id.tvShow);
        text.setText(items.get(position).toString());

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Same binding as getView, but with the drop-down layout, so open-list entries can look
        // different from the closed selection.
        convertView = inflater.inflate(R.layout.item_spinner_def_drop_down_view, parent, false);

        TextView text = (TextView) convertView.findViewById(R.id.tvShow);
        text.setText(items.get(position).toString());

        return convertView;
    }
}
