/*
 * Shows borrow orders in five tabs, each page a BorrowOrderFragment created with its index 0 to 4.
 * initView takes the titles from the presenter, builds a FragmentTabAdapter over fragments and
 * titles, attaches it to the ViewPager and links the TabLayout to it. Titles and fragments pair by
 * list position, so both lists must keep the same length and order. The back row finishes the
 * activity.
 */
package cn.beldeza.book.module.activity.BorrowOrder;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.module.adapter.FragmentTabAdapter;
import cn.beldeza.book.module.fragment.BorrowOrder.BorrowOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class BorrowOrderActivity extends BaseActivity implements BorrowOrderContract.View2 {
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
    @BindView(R.id.imgMsg)
    ImageView imgMsg;
    @BindView(R.id.llMsg)
    LinearLayout llMsg;

    private FragmentTabAdapter pagerAdapter;
    /**
     * Replaced in initView by the presenter's list.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<android.support.v4.app.Fragment> fragments = new ArrayList<android.support.v4.app.Fragment>();

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public BorrowOrderPresenter newPresenter() {
        return new BorrowOrderPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_borrow_order;
    }

    @Override
    protected void initView() {
        // The presenter returns exactly five titles; the get(0) to get(4) calls below would throw
        // on a shorter list.
        tabTitles = ((BorrowOrderPresenter)presenter).getTabTitles();
        // Fragment index i pairs with title i; for example, index 2 gets the third title, the
        // txt_borrow_order_send string.
        fragments.add(new BorrowOrderFragment(0));
        fragments.add(new BorrowOrderFragment(1));
        fragments.add(new BorrowOrderFragment(2));
        fragments.add(new BorrowOrderFragment(3));
        fragments.add(new BorrowOrderFragment(4));

        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, tabTitles);
        vpMain.setAdapter(pagerAdapter);
        // Fixed mode lays all five tabs across the width instead of scrolling them.
        tabMain.setTabMode(TabLayout.MODE_FIXED);

        tabMain.addTab(tabMain.newTab().setText(tabTitles.get(0)));
        tabMain.addTab(tabMain.newTab().setText(tabTitles.get(1)));
        tabMain.addTab(tabMain.newTab().setText(tabTitles.get(2)));
        tabMain.addTab(tabMain.newTab().setText(tabTitles.get(3)));
        tabMain.addTab(tabMain.newTab().setText(tabTitles.get(4)));

        // Linking to the ViewPager keeps the selected tab and the shown page in step.
        tabMain.setupWithViewPager(vpMain);
        tabMain.setTabsFromPagerAdapter(pagerAdapter);

        initListeners();
    }

    private void initListeners() {
        llBack.setOnClickListener(backClickListener);
    }

    /**
     * Only the back row uses this listener, so llBack is the only id it acts on.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llBack:
                    finish();
                    break;
                default:break;
            }
        }
    };

    /**
     * Nothing is reloaded on retry.
     */
    @Override
    public void onRetry() {

    }
}
