/*
 * Shows ready-made views as ViewPager pages, with titles from a parallel list. instantiateItem
 * adds the view at a position to the container and returns that view as its own key, so
 * isViewFromObject is an identity check.
 */
package cn.beldeza.book.module.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewListPagerAdapter extends PagerAdapter {
    private ArrayList<String> titles;
    private ArrayList<View> views;

    //返回视图数量
    @Override
    public int getCount() {
        return views.size();
    }

    //判断View和object的对应关系
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    //return x;x:返回具体的要滑动的View
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    //删除容器中指定的位置中的条目
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view by position rather than by the passed object; both refer to the same
        // view because each view is its own key.
        container.removeView(views.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes titles by page position, so it needs an entry for every view.
        return titles.get(position);
    }
}
