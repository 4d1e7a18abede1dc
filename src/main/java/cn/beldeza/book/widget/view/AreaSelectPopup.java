/*
 * Shows a bottom-anchored popup for choosing a province, city and district through three tabs over
 * one RecyclerView, then saves the choice to the user's profile. A row tap stores the Region for
 * the current tab, labels that tab and selects the next one. The tab handler refills the shared
 * names list from the stored parent and unlocks tabs only once their parent level is chosen.
 * Confirming with all three levels set calls the OnAreaPickedListener and then sends the joined
 * names to BookApi.updateProfile. The popup closes on a tap on the blank area, or after a save
 * whose response contains code 0.
 */
package cn.beldeza.book.widget.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.module.adapter.ProvinceAndCityAdapter;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.module.bean.Region;
import cn.beldeza.book.module.bean.User;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AreaSelectPopup {

    private OnAreaPickedListener listener;

    private Activity activity;
    private PopupWindow popupWindow;
    private View contentView;
    private View nullView;
    private TabLayout tabLayout;
    private LinearLayout okLayout;
    private TextView okTextView;
    private RecyclerView recyclerView;
    private ProvinceAndCityAdapter adapter;
    private LinearLayout addrLayout;

    private LinearLayout tabStrip;

    /**
     * Backing list for the adapter, cleared and refilled in place by the load methods; the row
     * handler reads names.get(position), so it must match the rows shown.
     */
    private List<String> names = new ArrayList<>();
    /**
     * Current choice per level, null until picked; tab selection nulls the levels below the one
     * shown.
     */
    private Region province = null;
    private Region city = null;
    private Region area = null;

    /**
     * The context is cast to Activity, so any other Context type throws a ClassCastException here.
     */
    public AreaSelectPopup(Context context, OnAreaPickedListener listener) {
        this.activity = (Activity)context;
        this.listener = listener;

        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.popup_area_street, null, false);
        if (popupWindow == null) {
            // Full width, height wrapping the content; the final true makes the window focusable.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // With setOutsideTouchable, a non-null background drawable lets the window react to
        // touches outside it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);

        tabLayout = (TabLayout) contentView.findViewById(R.id.tabAddr);

        okTextView = (TextView) contentView.findViewById(R.id.tvOK);

        okLayout = (LinearLayout) contentView.findViewById(R.id.llOK);


        recyclerView = (RecyclerView) contentView.findViewById(R.id.rvAddr);

        addrLayout = (LinearLayout) contentView.findViewById(R.id.llAddr);

        nullView = contentView.findViewById(R.id.vNull);

        // The address panel slides up from 880 pixels below over 500 ms and stays at its end
        // position.
        slideIn();

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText("省"));
        tabLayout.addTab(tabLayout.newTab().setText("市"));
        tabLayout.addTab(tabLayout.newTab().setText("区县"));

        // Provinces are loaded before the adapter is created so the first list shown is the
        // province list.
        loadProvinces();
        adapter = new ProvinceAndCityAdapter(R.layout.item_city, names);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // Needs the adapter and the tabs to exist, since it registers listeners on both.
        bindListeners();

        // City and district tabs stay locked until a parent region is picked
        tabStrip = (LinearLayout)tabLayout.getChildAt( 0 );
        // Strip children follow tab order, so 1 and 2 are the city and district tab views; locking
        // stops taps only, not select() from code.
        tabStrip.getChildAt(1).setClickable( false );
        tabStrip.getChildAt(2).setClickable( false );
    }

    private void bindListeners() {
        okTextView.setOnClickListener(clickListener);
        okLayout.setOnClickListener(clickListener);
        nullView.setOnClickListener(clickListener);
        adapter.setOnItemClickListener(itemClickListener);
        tabLayout.setOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * Anchors the popup at the bottom of the activity's content view; everything it needs was
     * built in the constructor.
     */
    public void show3() {
        popupWindow.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Fills names with all province names; a null or empty province list leaves names unchanged
     * rather than emptied.
     */
    private void loadProvinces() {
        List<Region> list = Region.getProvinces();
        if (list != null && list.size() > 0) {
            if (names == null) {
                names = new ArrayList<>();
            }
            names.clear();
            for (int i = 0; i < list.size(); i++) {
                names.add(list.get(i).getName());
            }
        }
    }

    /**
     * Clears names, then adds the children of province; no province or no children leaves the list
     * empty.
     */
    private void loadCities() {
        if (names == null) {
            names = new ArrayList<>();
        }
        names.clear();
        if (province == null) return;
        if (province.getRegionList() != null && province.getRegionList().size() > 0) {
            for (int i = 0; i < province.getRegionList().size(); i++) {
                names.add(province.getRegionList().get(i).getName());
            }
        }
    }

    /**
     * Clears names, then adds the children of city; a null city or a city with no children leaves
     * it empty.
     */
    private void loadAreas() {
        if (names == null) {
            names = new ArrayList<>();
        }
        names.clear();
        if (city == null) return;
        if (city.getRegionList() != null && city.getRegionList().size() > 0) {
            for (int i = 0; i < city.getRegionList().size(); i++) {
                names.add(city.getRegionList().get(i).getName());
            }
        }
    }

    private View.OnClickListener clickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.vNull:
                            popupWindow.dismiss();
                            break;
                        case R.id.llOK:
                        case R.id.tvOK:
                            // The first unset level, from province down, is the one named in the
                            // toast, and nothing is saved until all three are set.
                            if (province == null) {
                                Toast.makeText(activity, "请选择省", Toast.LENGTH_SHORT).show();
                            } else if (city == null) {
                                Toast.makeText(activity, "请选择市", Toast.LENGTH_SHORT).show();
                            } else if (area == null) {
                                Toast.makeText(activity, "请选择区县", Toast.LENGTH_SHORT).show();
                            } else {
                                // The listener is called before the save request, so it runs
                                // whatever the server later answers.
                                if (listener != null) {
                                    listener.onAreaPicked(province, city, area);
                                }

                                // Names are joined with no separator: province "A", city "B" and
                                // district "C" give "AB" followed by "C", that is "ABC".
                                String area2 = province.getName()+city.getName()+area.getName();
                                saveArea(area2);
                            }
                            break;
                    }
                }
            };

    /**
     * Tab 0 stores a province by row position, tab 1 a city of the stored province, tab 2 a
     * district of the stored city; a missing parent leaves the level untouched.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener =
            new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (tabLayout.getSelectedTabPosition()) {
                        case 0:
                            province = Region.getProvince(position);
                            break;
                        case 1:
                            if (province != null) {
                                city = Region.getCity(province, position);
                            }
                            break;
                        case 2:
                            if (city != null) {
                                area = Region.getArea(city, position);
                            }
                            break;
                    }
                    // Names longer than five characters are shown as their first five plus "..."
                    // on the tab.
                    String text = names.get(position);
                    if(text.length() > 5){
                        text = text.substring(0, 5) + "...";
                    }
                    tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).setText(text);
                    // Selecting the next tab fires onTabSelected, which loads the children of the
                    // new pick; tab 2 has no next tab.
                    if ((tabLayout.getSelectedTabPosition() + 1) < tabLayout.getTabCount()) {
                        tabLayout.getTabAt(tabLayout.getSelectedTabPosition() + 1).select();
                    }
                }
            };

    /**
     * Reloads the list for the chosen level and resets deeper choices as each case does, then
     * relocks tabs to match.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener =
            new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    switch (tab.getPosition()) {
                        case 0:
                            // Returning to provinces forgets city and district and restores both
                            // placeholder titles.
                            city = null;
                            area = null;
                            loadProvinces();
                            adapter.notifyDataSetChanged();
                            tabLayout.getTabAt(1).setText("市");
                            tabLayout.getTabAt(2).setText("区县");
                            break;
                        case 1:
                            area = null;
                            loadCities();
                            adapter.notifyDataSetChanged();
                            tabLayout.getTabAt(2).setText("区县");
                            break;
                        // The district tab keeps area as it is, so reselecting it does not clear
                        // the chosen district.
                        case 2:
                            loadAreas();
                            adapter.notifyDataSetChanged();
                            break;
                    }

                    // Placed after the switch so the resets are already applied: no province locks
                    // tabs 1 and 2, province only unlocks tab 1, a city unlocks both.
                    if( province == null ){
                        tabStrip.getChildAt(1).setClickable( false );
                        tabStrip.getChildAt(2).setClickable( false );
                    }else if( city == null ){
                        tabStrip.getChildAt(1).setClickable( true );
                        tabStrip.getChildAt(2).setClickable( false );
                    }else{
                        tabStrip.getChildAt(1).setClickable( true );
                        tabStrip.getChildAt(2).setClickable( true );
                    }
                    // A fresh list always opens at its first row.
                    recyclerView.scrollToPosition(0);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            };

    public interface OnAreaPickedListener {
        void onAreaPicked(Region province, Region city, Region area);
    }

    private void slideIn() {
        TranslateAnimation animation = new TranslateAnimation(0, 0, 880, 0);
        animation.setDuration(500);
        animation.setFillAfter(true);
        addrLayout.startAnimation(animation);
    }

    /**
     * Sends the joined address as the "area" profile field and, on a success reply, stores it on
     * the cached user, broadcasts it and closes the popup.
     */
    private void saveArea(final String address){

        String userId;
        if (AppPrefs.isLogined()) {
            User user = AppPrefs.getUser();
            userId = user.getId();
        } else {
            // When no user is logged in, the request still goes out, with "-1" as the user id.
            userId = "-1";
        }

        BookApi.updateProfile(userId, "area", address, new ResponseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // This toast appears for every success callback, before the body is checked.
                ToastUtils.show("更改地区地区成功");
                // Only a body containing code":0 updates local state; any other body shows the
                // toast but leaves the user record, the event and the popup as they were.
                if (s.contains("code\":0")) {
                    User user = AppPrefs.getUser();
                    // The cached user is read, changed and written back, so later AppPrefs.getUser
                    // calls see the new address.
                    user.setAddr(address);
                    AppPrefs.setUser(user);

                    // Posts an ADDRESS MsgEvent carrying the new address on the default EventBus
                    // for any subscribers.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new MsgEvent(MsgEvent.ADDRESS, address));
                    popupWindow.dismiss();
                }
            }

            @Override
            public void onFailure(String s, Call call, Response response) {
                // On failure or request error the popup stays open with the current choices, so
                // confirm can be pressed again.
                ToastUtils.show("更改地区失败");
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                ToastUtils.show("更改地区失败");
            }
        });
    }
}
