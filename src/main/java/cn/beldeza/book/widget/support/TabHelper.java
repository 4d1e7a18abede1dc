/*
 * Describes four tabs as parallel arrays: the title, icon selector and fragment at index i all
 * belong to tab i. createTabView builds one tab's view from that index, so the index must lie
 * between 0 and 3. The arrays must also keep the same length and order.
 */
package cn.beldeza.book.widget.support;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.beldeza.book.R;
import cn.beldeza.book.module.fragment.bookbag.BookBagFragment;
import cn.beldeza.book.module.fragment.home.HomeFragment;
import cn.beldeza.book.module.fragment.mybook.MyBookFragment;
import cn.beldeza.book.module.fragment.stack.StackFragment;

public class TabHelper
{
    public static final String[] TAB_TITLES = new String[] {"首页", "书阁", "书包", "我的"};
    public static final int[] TAB_ICONS = new int[] {
            R.drawable.sel_main_menu_home,
            R.drawable.sel_main_menu_stack,
            R.drawable.sel_main_menu_bookbag,
            R.drawable.sel_main_menu_my,
    };

    /**
     * Creates new fragment instances on each call, in the same order as TAB_TITLES.
     */
    public static Fragment[] createTabFragments()
    {
        return new Fragment[] {
                HomeFragment.newInstance(),
                StackFragment.newInstance(),
                BookBagFragment.newInstance(),
                MyBookFragment.newInstance(),
        };
    }

    public static View createTabView(Context context, int index)
    {
        // Inflated without a parent, so the layout attributes of the layout's root element are not
        // turned into layout params here.
        View convertView = LayoutInflater.from(context).inflate(R.layout.home_tab_content, null);
        TextView tabContentImage = (TextView) convertView.findViewById(R.id.tab_content_image);
        tabContentImage.setBackgroundResource(TAB_ICONS[index]);
        TextView tabContentTitle = (TextView) convertView.findViewById(R.id.tab_content_text);
        tabContentTitle.setText(TAB_TITLES[index]);
        return convertView;
    }
}
