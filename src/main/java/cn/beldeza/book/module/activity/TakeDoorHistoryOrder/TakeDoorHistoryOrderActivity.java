/*
 * Shows a screen with two tabs over a ViewPager, where each page is a DoorHistoryFragment built
 * with type 1 or 2. initView first fetches the tab titles from the presenter and then runs
 * initTabs, which adds the tabs, links them to the pager and attaches the inner pager adapter.
 * That adapter serves pages from the fragments list and labels from the titles list, matching them
 * by position. Tapping the back area closes the activity.
 */
package cn.beldeza.book.module.activity.TakeDoorHistoryOrder;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.module.adapter.ViewListPagerAdapter;
import cn.beldeza.book.module.fragment.DoorHistoryOrder.DoorHistoryFragment;

import java.util.ArrayList;
import java.util.List;

public class TakeDoorHistoryOrderActivity extends BaseActivity implements TakeDoorHistoryOrderContract.View2 {
    @BindView(R.id.btnBack)
    TextView btnBack;
    private Context context;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.llTitle)
    RelativeLayout llTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tabMain)
    TabLayout tabMain;
    @BindView(R.id.vpMain)
    ViewPager vpMain;
    private ArrayList<View> views = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private ViewListPagerAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Delegates to newPresenter so the base class's presenter is a TakeDoorHistoryOrderPresenter,
     * which the cast in initView depends on.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public TakeDoorHistoryOrderPresenter newPresenter() {
        return new TakeDoorHistoryOrderPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_door_history_order;
    }

    @Override
    protected void initView() {
        context = this;
        // The titles must be loaded before initTabs runs, because initTabs reads indices 0 and 1
        // and would throw on a list shorter than two.
        titles = ((TakeDoorHistoryOrderPresenter) presenter).getTitles();
        initTabs();
    }

    private void initTabs() {
        tabMain.setTabMode(TabLayout.MODE_FIXED);
        tabMain.addTab(tabMain.newTab().setText(titles.get(0)));
        tabMain.addTab(tabMain.newTab().setText(titles.get(1)));
        tabMain.setupWithViewPager(vpMain);
        tabMain.setTabsFromPagerAdapter(adapter);
        // The constructor argument selects each page's content; list order sets pager position, so
        // position 0 shows type 1 under the first title.
        DoorHistoryFragment fragment1 = new DoorHistoryFragment(1);
        DoorHistoryFragment fragment2 = new DoorHistoryFragment(2);
        fragments.add(fragment1);
        fragments.add(fragment2);
        TakeDoorHistoryPagerAdapter pagerAdpter = new TakeDoorHistoryPagerAdapter(getSupportFragmentManager());
        // The adapter is attached last, after both fragments are in the list that getItem and
        // getCount read.
        vpMain.setAdapter(pagerAdpter);
    }

    /**
     * A non-static inner class, so it reads the activity's live fragments and titles lists rather
     * than copies.
     */
    class TakeDoorHistoryPagerAdapter extends FragmentPagerAdapter {

        public TakeDoorHistoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes titles with the pager position, so titles needs at least as many entries as
            // fragments (two here).
            return titles.get(position);
        }
    }

    @OnClick(R.id.llBack)
    public void onClick() {
        finish();
    }
}
