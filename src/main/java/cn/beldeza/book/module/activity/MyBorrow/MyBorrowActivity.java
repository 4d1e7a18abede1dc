/*
 * Shows the user's borrowings as two swipeable tabs. initView takes the tab labels from the
 * presenter and then builds the tabs. setupTabs creates two BorrowSuccessFragment pages and
 * installs the inner TabPagerAdapter, which serves pages from the fragments list and labels from
 * the titles list, so both lists must line up by index. The back area closes the screen and the
 * take-book-door area opens TakeBookDoorActivity.
 */
package cn.beldeza.book.module.activity.MyBorrow;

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
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.module.activity.TakeBookDoor.TakeBookDoorActivity;
import cn.beldeza.book.module.adapter.ViewListPagerAdapter;
import cn.beldeza.book.module.fragment.MyBorrow.BorrowSuccessFragment;

import java.util.ArrayList;
import java.util.List;

public class MyBorrowActivity extends BaseActivity implements MyBorrowContract.MyBorrowView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.tvTakeBookDoor)
    TextView tvTakeBookDoor;
    @BindView(R.id.llTakeBookDoor)
    LinearLayout llTakeBookDoor;
    @BindView(R.id.llTitle)
    RelativeLayout llTitle;
    @BindView(R.id.tabMain)
    TabLayout tabMain;
    @BindView(R.id.vpMain)
    ViewPager vpMain;
    private ViewListPagerAdapter pagerAdapter;
    private ArrayList<View> views = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private Context context;

    /**
     * The base class stores this result in its presenter field; initView casts it back to
     * MyBorrowPresenter to reach getTitles.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public MyBorrowPresenter newPresenter() {
        return new MyBorrowPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_borrow;
    }

    @Override
    protected void initView() {
        context = this;
        // Replaces the empty initial list. setupTabs reads indexes 0 and 1, so this must run first
        // and the list needs at least two entries.
        titles = ((MyBorrowPresenter) presenter).getTitles();
        setupTabs();
    }

    private void setupTabs() {
        tabMain.setTabMode(TabLayout.MODE_FIXED);
        tabMain.addTab(tabMain.newTab().setText(titles.get(0)));
        tabMain.addTab(tabMain.newTab().setText(titles.get(1)));
        // Links the tab strip to the pager, so choosing a tab turns the page and swiping selects
        // the tab.
        tabMain.setupWithViewPager(vpMain);
        tabMain.setTabsFromPagerAdapter(pagerAdapter);
        // The constructor argument tells the two pages apart: 0 for the first tab, 1 for the
        // second.
        BorrowSuccessFragment f0 = new BorrowSuccessFragment(0);
        BorrowSuccessFragment f1 = new BorrowSuccessFragment(1);
        fragments.add(f0);
        fragments.add(f1);
        // Created after both fragments are added, because getCount reads fragments.size() and so
        // reports 2.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        vpMain.setAdapter(adapter);
    }


    /**
     * Reads the outer activity's fragments and titles lists directly, so position n gets the nth
     * fragment and the nth title.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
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
            return titles.get(position);
        }
    }

    /**
     * Called from the click listeners that the view binding attaches to the two header areas.
     */
    @OnClick({R.id.llBack, R.id.llTakeBookDoor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.llTakeBookDoor:
                jumpTo(TakeBookDoorActivity.class);
                break;
        }
    }
}
