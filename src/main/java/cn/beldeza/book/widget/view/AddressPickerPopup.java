/*
 * Builds a bottom PopupWindow for picking a district within one preselected province and city. The
 * constructor takes an initial code, and initViews then builds the popup. In initViews,
 * initLocation resolves the code through ProvinceList and fills areaNames before the adapter is
 * created on that same list. Tapping a row stores the matching Area and shows its name on the
 * single tab. Confirm only reports province, city and area to the listener once all three are set,
 * and show must be called to display the popup.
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
import cn.beldeza.book.module.bean.Area;
import cn.beldeza.book.module.bean.City;
import cn.beldeza.book.module.bean.Province;
import cn.beldeza.book.module.bean.ProvinceList;
import cn.beldeza.book.utils.AppPrefs;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddressPickerPopup {

    private Activity activity;
    private ProvinceAndCityAdapter adapter;
    /**
     * The adapter holds this same list instance, so loadAreas refills it in place rather than
     * replacing it.
     */
    private List<String> areaNames = new ArrayList<>();

    private Province selectedProvince;
    private City selectedCity;
    private Area selectedArea;

    private PopupWindow popupWindow;
    private TabLayout tabLayout;
    private TextView confirmButton;
    private LinearLayout okLayout;
    private RecyclerView addressList;

    private LinearLayout popupContent;
    private TextView provinceText;
    private TextView cityText;
    private View popupView;

    private String initialCode;
    private OnAddressSelectedListener listener;

    /**
     * The context is cast to Activity, so passing any other Context fails here; the whole popup is
     * built before the constructor returns.
     */
    public AddressPickerPopup(Context context, String initialCode, OnAddressSelectedListener listener) {
        this.selectedProvince = null;
        this.selectedCity = null;
        this.selectedArea = null;
        this.initialCode = "";
        activity = (Activity) context;
        this.listener = listener;
        this.initialCode = initialCode;
        initViews();
    }

    private void initViews() {
        popupView = LayoutInflater.from(activity).inflate(R.layout.popup_recver_addr, null, false);


        if (popupWindow == null) {
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set on the popup, which PopupWindow relies on for outside-touch
        // dismissal.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);

        tabLayout = popupView.findViewById(R.id.tabAddr);
        confirmButton = popupView.findViewById(R.id.tvOK);
        okLayout = popupView.findViewById(R.id.llOK);
        addressList = popupView.findViewById(R.id.rvAddr);
        popupContent = popupView.findViewById(R.id.llAddr);
        provinceText = popupView.findViewById(R.id.tvProvince);
        cityText = popupView.findViewById(R.id.tvCity);

        animateIn();
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Only one tab exists; its text is later replaced by the chosen area name.
        tabLayout.addTab(tabLayout.newTab().setText("区县"));

        // Runs before the adapter is created so the list it receives already holds the area names.
        initLocation();
        adapter = new ProvinceAndCityAdapter(R.layout.item_city, areaNames);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.getContext());
        addressList.setLayoutManager(linearLayoutManager);
        addressList.setAdapter(adapter);
        bindListeners();
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(this.clickListener);
        okLayout.setOnClickListener(this.clickListener);
        adapter.setOnItemClickListener(this.itemClickListener);
    }

    /**
     * Checks the selection from province down to area and reports the first missing level; only a
     * complete selection reaches the listener and closes the popup.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.llOK:
                case R.id.tvOK:
                    if (selectedProvince == null) {
                        Toast.makeText(activity, "请选择省", Toast.LENGTH_SHORT).show();
                    } else if (selectedCity == null) {
                        Toast.makeText(activity, "请选择市", Toast.LENGTH_SHORT).show();
                    } else if (selectedArea == null) {
                        Toast.makeText(activity, "请选择区县", Toast.LENGTH_SHORT).show();
                    } else {
                        if (listener != null) {
                            listener.onSelected(selectedProvince, selectedCity, selectedArea);
                        }
                        popupWindow.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * The row position indexes areaNames, whose name is looked up again under selectedCity to get
     * the Area. Names longer than five characters are cut for the tab, so a seven-character name
     * becomes its first five characters plus "...".
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
            if (selectedCity != null) {
                selectedArea = ProvinceList.getArea(selectedCity, areaNames.get(position));
                String curAreaName = areaNames.get(position);
                if (curAreaName.length() > 5) {
                    curAreaName = curAreaName.substring(0, 5) + "...";
                }
                tabLayout.getTabAt(0).setText(curAreaName);
            }
        }
    };

    /**
     * Anchored to the activity's content view at the bottom edge, with no offset.
     */
    public void show() {
        popupWindow.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    /**
     * A null or empty code falls back to the code of the city stored in AppPrefs. The same code is
     * used for both the province lookup and the city lookup within that province.
     */
    private void initLocation() {
        City curCheckedCity = AppPrefs.getCurCheckedCity();
        initialCode = (initialCode == null || initialCode.length() <= 0) ? curCheckedCity.code : initialCode;

        selectedProvince = ProvinceList.getProvince(initialCode);
        provinceText.setText(selectedProvince.name);

        selectedCity = ProvinceList.getCity(selectedProvince, initialCode);
        cityText.setText(selectedCity.city);

        loadAreas();
    }

    /**
     * Names come from ProvinceList.getOpendAreas for the city code, not from areaList itself;
     * areaList only gates the lookup. With no city, an empty areaList, or no opened areas, the
     * list is left empty.
     */
    private void loadAreas() {
        if (areaNames == null) {
            areaNames = new ArrayList<>();
        }
        areaNames.clear();
        if (selectedCity != null && selectedCity.areaList != null && selectedCity.areaList.size() > 0) {
            List<Area> areas = ProvinceList.getOpendAreas(selectedCity.getCode());
            if (areas != null && areas.size() > 0) {
                for (int i = 0; i < areas.size(); i++) {
                    areaNames.add(areas.get(i).name);
                }
            }
        }
    }

    /**
     * Slides the content from 880 px below its place up to its place over 500 ms; fillAfter keeps
     * it at the end position.
     */
    private void animateIn() {
        float START_Y = 880;
        float END_Y = 0;
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, START_Y, END_Y);
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        popupContent.startAnimation(translateAnimation);
    }

    /**
     * Called once, with three non-null values, when the user confirms.
     */
    public interface OnAddressSelectedListener {
        void onSelected(Province province, City city, Area area);
    }
}
