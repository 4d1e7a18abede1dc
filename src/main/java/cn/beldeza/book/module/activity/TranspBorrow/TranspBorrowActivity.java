/*
 * Shows three tabs over a ViewPager, one TranspOrderFragment for each of types 1, 2 and 3.
 * initView gets the titles from the presenter, hands the fragments and titles to a
 * FragmentTabAdapter, and links the TabLayout to the pager. Tapping the back area closes the
 * activity.
 */
package cn.beldeza.book.module.activity.TranspBorrow;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.module.adapter.FragmentTabAdapter;
import cn.beldeza.book.module.fragment.TranspOrder.TranspOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class TranspBorrowActivity extends BaseActivity implements TranspBorrowContract.View2 {

    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.tabMain)
    TabLayout tabMain;
    @BindView(R.id.vpMain)
    ViewPager vpMain;
    private List<String> titles = new ArrayList<>();
    private List<Fragment>fragments=new ArrayList<>();
    private FragmentTabAdapter adapter;
    public int typeOne=1;//待取书
    public int typeTwo=2;//借阅成功
    public int typeThree=3;//已还书

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public TranspBorrowPresenter newPresenter() {
        return new TranspBorrowPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transp_borrow;
    }

    @Override
    protected void initView() {
        // The cast relies on createPresenter returning a TranspBorrowPresenter, and the call works
        // because both classes share a package.
        titles = ((TranspBorrowPresenter) presenter).getTitles();
        // Fragment order must match title order: position 0 pairs type 1 with the first title, and
        // so on through position 2.
        fragments.add(new TranspOrderFragment(typeOne));
        fragments.add(new TranspOrderFragment(typeTwo));
        fragments.add(new TranspOrderFragment(typeThree));
        adapter=new FragmentTabAdapter(getSupportFragmentManager(),fragments,titles);
        vpMain.setAdapter(adapter);
        tabMain.setTabMode(TabLayout.MODE_FIXED);
        tabMain.setTabGravity(TabLayout.GRAVITY_CENTER);
        // Reads indices 0 to 2, so the presenter must return at least three titles.
        tabMain.addTab(tabMain.newTab().setText(titles.get(0)));
        tabMain.addTab(tabMain.newTab().setText(titles.get(1)));
        tabMain.addTab(tabMain.newTab().setText(titles.get(2)));
        // Linking happens after the adapter is set on the pager, so the tabs can take their labels
        // from it.
        tabMain.setupWithViewPager(vpMain);
        tabMain.setTabsFromPagerAdapter(adapter);

    }

    @OnClick(R.id.llBack)
    public void onClick() {
        finish();
    }
}
