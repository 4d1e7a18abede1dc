/*
 * Shows a pager of four ChildBookFragment pages, each created with one age-range string, under a
 * TabLayout whose titles come from the presenter. initView wires the back row to finish the
 * activity, builds the fragments in ageRanges order, gives the same fragment and title lists to a
 * FragmentTabAdapter on vpMain, and then links tabMain to vpMain. Page i and title i are matched
 * only by their position in the two lists.
 */
package cn.beldeza.book.module.activity.ChildBookList;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.module.adapter.FragmentTabAdapter;
import cn.beldeza.book.module.fragment.ChildBook.ChildBookFragment;

import java.util.ArrayList;
import java.util.List;

public class ChildBookListActivity extends BaseActivity
        implements ChildBookListContract.ChildBookListView {
    private FragmentTabAdapter adapter;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Each entry goes to one ChildBookFragment in initView, so index i must stay aligned with
     * titles.get(i) from ChildBookListPresenterImpl.getTitles, which also returns four entries.
     */
    private String[] ageRanges = new String[]{ "", "0-6", "6-12", "12-"};
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.llTitle)
    RelativeLayout llTitle;
    @BindView(R.id.tabMain)
    TabLayout tabMain;
    @BindView(R.id.vpMain)
    ViewPager vpMain;

    /**
     * Shared back handler that acts only on llBack; a click from any other view id falls through
     * the switch and does nothing.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.llBack:
                    ChildBookListActivity.this.finish();
                    break;
            }
        }
    };

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Public factory so createPresenter returns a ChildBookListPresenterImpl with this activity as
     * its view; initView casts the inherited presenter back to that type.
     */
    public ChildBookListPresenterImpl buildPresenter() {
        return new ChildBookListPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_children_book_list;
    }

    @Override
    protected void initView() {

        llBack.setOnClickListener(backClickListener);
        // Replaces the empty initial list with the presenter's four titles; the titles.get(0) to
        // titles.get(3) calls below throw IndexOutOfBoundsException if fewer come back.
        titles = ((ChildBookListPresenterImpl) presenter).getTitles();

        // 构建fragments
        fragments.add(new ChildBookFragment(ageRanges[0]));
        fragments.add(new ChildBookFragment(ageRanges[1]));
        fragments.add(new ChildBookFragment(ageRanges[2]));
        fragments.add(new ChildBookFragment(ageRanges[3]));


        // The adapter receives the same two lists, so page i shows fragments.get(i) under
        // titles.get(i).
        adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles);
        vpMain.setAdapter(adapter);

        tabMain.setTabMode(TabLayout.MODE_FIXED); //设置tab模式，当前为系统默认模式

        tabMain.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabMain.addTab(tabMain.newTab().setText(titles.get(0)));
        tabMain.addTab(tabMain.newTab().setText(titles.get(1)));
        tabMain.addTab(tabMain.newTab().setText(titles.get(2)));
        tabMain.addTab(tabMain.newTab().setText(titles.get(3)));

        // 设置tablayout和viewpager滑动关联
        tabMain.setupWithViewPager(vpMain);
        tabMain.setTabsFromPagerAdapter(adapter);
    }

}
