/*
 * Shows the current city, found by a one-shot location fix or read from preferences, and two grids
 * of opened and upcoming cities loaded from AppPrefs. initView registers with EventBus, wires
 * clicks, starts location and fills both grids. When permission is granted, LocationPresenter runs
 * the fix and posts the city as a plain String on the default bus. onEventMainThread then saves it
 * under the "city" preference and shows it, while the presenter switches the status panels through
 * the LocationView callbacks. Tapping an opened city asks for confirmation, then stores it, posts
 * a SwitchCity event and closes the screen.
 */
package cn.beldeza.book.module.activity.Loaction;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.module.activity.main.MainActivity;
import cn.beldeza.book.module.adapter.CityOpenedAdapter;
import cn.beldeza.book.module.adapter.CitySoonAdapter;
import cn.beldeza.book.module.bean.CityList;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.module.fragment.home.HomeFragment;
import cn.beldeza.book.utils.AppConfig;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.SpUtils;
import cn.beldeza.book.widget.view.ConfirmDialog;
import cn.beldeza.book.widget.view.GridSpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoactionActivity extends BaseActivity implements View.OnClickListener, LocationContract.LocationView {

    @BindView(R.id.iv_back)
    TextView ivBack;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.rv_alreadly)
    RecyclerView rvAlreadly;
    @BindView(R.id.rv_to_open)
    RecyclerView rvToOpen;
    @BindView(R.id.ll_success_gps)
    LinearLayout llSuccessGps;
    @BindView(R.id.tv_error_gps)
    TextView tvErrorGps;
    @BindView(R.id.tv_on_gps)
    TextView tvOnGps;
    @BindView(R.id.tv_now_city)
    TextView tvNowCity;
    @BindView(R.id.tv_last_location)
    TextView tvLastLocation;
    @BindView(R.id.ll_last_location)
    LinearLayout llLastLocation;
    @BindView(R.id.view_last_line)
    View viewLastLine;

    /**
     * City read from the "city" preference when location fails, shown in the last-location row.
     */
    private String lastCity;
    private Context context;


    private CityOpenedAdapter openedAdapter;
    private CitySoonAdapter soonAdapter;
    private CityList openedCityList = new CityList();
    private CityList soonCityList = new CityList();

    private LocationPresenter locationPresenter;


    /**
     * Keeps the typed presenter in locationPresenter as well as returning it to the base class;
     * initLocation calls startLocation on that field, so it must be set before initView runs.
     */
    @Override
    public BasePresenter createPresenter() {
        locationPresenter = createLocationPresenter();
        return locationPresenter;
    }

    public LocationPresenter createLocationPresenter() {
        return new LocationPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    protected void initView() {
        // Kept for the confirm dialog in the item click listener, where this would refer to the
        // anonymous listener rather than the activity.
        context = this;
        rlTitle.setBackgroundColor(ContextCompat.getColor(this,R.color.home_bg));
        // Subscribes this activity to String events; the matching unregister is in onStop.
        EventBus.getDefault().register(this);

        bindClickListeners();
        initLocation();
        setupCityLists();
    }

    /**
     * Loads each list from AppPrefs and puts an empty list in place of a null inner list, so
     * neither adapter receives null. Both grids use three columns, and the decoration's first
     * argument matches that span count. Only the opened grid gets a click listener, so upcoming
     * cities cannot be picked.
     */
    private void setupCityLists() {
        openedCityList = AppPrefs.getCityOpened();
        if (openedCityList.getCityList() == null) {
            openedCityList.setCityList(new ArrayList<>());
        }

        // The click listener indexes openedCityList.getCityList() by adapter position, so the
        // adapter has to show that list in the same order.
        openedAdapter = new CityOpenedAdapter(R.layout.item_city_opened, openedCityList.getCityList());
        GridLayoutManager openedManager = new GridLayoutManager(App.getContext(), 3);
        GridSpacingItemDecoration openedDecoration = new GridSpacingItemDecoration(3, 0, 28);
        rvAlreadly.setLayoutManager(openedManager);
        rvAlreadly.addItemDecoration(openedDecoration);
        rvAlreadly.setNestedScrollingEnabled(false);
        rvAlreadly.setAdapter(openedAdapter);
        openedAdapter.setOnItemClickListener(onItemClickListener);

        soonCityList = AppPrefs.getCitySoon();
        if (soonCityList.getCityList() == null) {
            soonCityList.setCityList(new ArrayList<>());
        }

        soonAdapter = new CitySoonAdapter(R.layout.item_city_soon, soonCityList.getCityList());
        GridLayoutManager soonManager = new GridLayoutManager(App.getContext(), 3);
        GridSpacingItemDecoration soonDecoration = new GridSpacingItemDecoration(3, 0, 28);
        rvToOpen.setLayoutManager(soonManager);
        rvToOpen.addItemDecoration(soonDecoration);
        rvToOpen.setNestedScrollingEnabled(false);
        rvToOpen.setAdapter(soonAdapter);
    }

    /**
     * Starts in the locating state. With fine-location permission the presenter begins a single
     * fix, and its result arrives asynchronously. Without permission the error state is shown, and
     * the saved city, or the hard-coded default when none is saved, fills the current-city text.
     */
    private void initLocation() {
        showLocatingState();
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            locationPresenter.startLocation();

        } else {
            // 权限不够
            showLocationError();
            String city = SpUtils.getPref(App.getContext(), "city", "济南");
            tvNowCity.setText(city);
        }
    }

    /**
     * Receives every String posted on the default bus while registered, not only cities from
     * LocationPresenter. It stores the value as the new "city" preference, so later error states
     * show it as the last location.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String city) {
        SpUtils.getPref(App.getContext(), "city", "济南");
        SpUtils.putPref(App.getContext(), "city", city);

        tvNowCity.setText(city);


    }

    private void bindClickListeners() {
        llBack.setOnClickListener(this);
        llLastLocation.setOnClickListener(this);

    }

    @Override
    public void onRetry() {

    }

    /**
     * The last-location row opens MainActivity and turns off AppConfig.autoLocate; unlike back, it
     * leaves this screen open.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.ll_last_location:
                //跳转到首页
                startActivity(new Intent(this, MainActivity.class));
                AppConfig.autoLocate = false;
                break;

        }
    }

    /**
     * Each of the three state methods sets the same five views, so exactly one status panel is
     * visible at a time: here only the in-progress text.
     */
    public void showLocatingState() {
        llSuccessGps.setVisibility(View.GONE);
        tvErrorGps.setVisibility(View.GONE);
        tvOnGps.setVisibility(View.VISIBLE);
        llLastLocation.setVisibility(View.GONE);
        viewLastLine.setVisibility(View.GONE);
    }

    /**
     * Shows the error text and the last-location row with its divider, and rereads lastCity from
     * preferences so the row shows the latest saved city.
     */
    @Override
    public void showLocationError() {
        llSuccessGps.setVisibility(View.GONE);
        tvErrorGps.setVisibility(View.VISIBLE);
        tvOnGps.setVisibility(View.GONE);
        llLastLocation.setVisibility(View.VISIBLE);
        viewLastLine.setVisibility(View.VISIBLE);
        lastCity = SpUtils.getPref(App.getContext(), "city", "济南");
        tvLastLocation.setText(lastCity);

    }

    /**
     * Shows the success panel only; the city text itself is filled by onEventMainThread from the
     * String the presenter posts just before calling this.
     */
    @Override
    public void showLocationSuccess() {
        llSuccessGps.setVisibility(View.VISIBLE);
        tvErrorGps.setVisibility(View.GONE);
        tvOnGps.setVisibility(View.GONE);
        llLastLocation.setVisibility(View.GONE);
        viewLastLine.setVisibility(View.GONE);


    }
    /**
     * After this, Strings posted while the activity is stopped are no longer delivered to it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Asks for confirmation before switching. On OK, the chosen city is stored as the current
     * checked city, HomeFragment.cityDialogShown is reset, a SwitchCity MsgEvent carrying the city
     * is posted and the activity closes; cancel does nothing. position is final so the dialog
     * callbacks can read it.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
            new ConfirmDialog(context, "确定", "取消", null, "确定切换到" + openedCityList.getCityList().get(position).city + "？", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onOk() {
                    AppPrefs.setCurCheckedCity(openedCityList.getCityList().get(position));
                    HomeFragment.cityDialogShown = false;
                    EventBus.getDefault().post(new MsgEvent(MsgEvent.SwitchCity, openedCityList.getCityList().get(position)));
                    finish();
                }

                @Override
                public void onCancel() {

                }
            }).show();
        }
    };


}
