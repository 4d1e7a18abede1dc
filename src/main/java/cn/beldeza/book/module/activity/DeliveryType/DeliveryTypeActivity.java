/*
 * Lets the user choose how an order's books are delivered, either pickup at a book stack or
 * delivery to the door, and returns the chosen address to the calling screen. initView reads the
 * deliv_type and city_code extras, fills both spinners through the presenter and wires the two
 * RecyclerViews. The delivery-type spinner decides which list is visible, and choosing an area or
 * home delivery asks the presenter to load data, which comes back through showBookStacks and
 * showReceivers. A tap on a list row, or a stack picked on the map screen, finishes with RESULT_OK
 * and an Intent holding "address" and "type" (1 for home delivery, 2 for pickup).
 */
package cn.beldeza.book.module.activity.DeliveryType;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.gsonbean.SendAddrInfoskBean;
import cn.beldeza.book.module.activity.AddAddrActivity;
import cn.beldeza.book.module.activity.BookStackMapSelActivity;
import cn.beldeza.book.module.adapter.OrderBookStackAdapter;
import cn.beldeza.book.module.adapter.OrderReciverAdapter;
import cn.beldeza.book.module.adapter.SpinnerTextAdapter;
import cn.beldeza.book.module.bean.Area;
import cn.beldeza.book.module.bean.ProvinceList;
import cn.beldeza.book.utils.AppConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class DeliveryTypeActivity extends BaseActivity implements DeliveryTypeContract.DeliveryTypeView, EasyPermissions.PermissionCallbacks{
    /**
     * Values the caller may pass as the deliv_type extra; initView compares delivType against them
     * to lock or preset the spinner, and any other value leaves both choices open.
     */
    public static int TYPE_DEFAULT = 1;//默认可选
    public static int TYPE_BOOK_STACK = 2;//只能书栈取书
    public static int TYPE_HOME_FIXED = 3;//只能送货上门
    public static int TYPE_ADDRESS_SELECT = 4;//地址选择

    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.llLocation)
    LinearLayout llLocation;

    @BindView(R.id.spDeliveryType)
    Spinner spDeliveryType;
    @BindView(R.id.llDeliveryType)
    LinearLayout llDeliveryType;

    @BindView(R.id.llDeliverySel)
    LinearLayout llDeliverySel;//送书上门时可选地区

    @BindView(R.id.spArea)
    Spinner spArea;
    @BindView(R.id.llSelAddr)
    LinearLayout llSelAddr;

    @BindView(R.id.rvBookStack)
    RecyclerView rvBookStack;
    @BindView(R.id.llBookStack)
    LinearLayout llBookStack;
    @BindView(R.id.rvAddr)
    RecyclerView rvAddr;
    @BindView(R.id.llAddr)
    LinearLayout llAddr;

    @BindView(R.id.btnAddAddr)
    Button btnAddAddr;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.vSplite)
    View vSplite;

    /**
     * Tip view inside the footer that initView adds to the address list; it only exists after
     * initView has run, and showReceivers fills it.
     */
    private TextView tvTip;

    private SpinnerTextAdapter deliveryTypeAdapter,areaAdapter;
    private List<String> deliveryTypes,areaNames;
    private List<Area> areas;
    private OrderBookStackAdapter bookStackAdapter;
    /**
     * Replaced wholesale by showBookStacks and read by the row click listener and
     * openBookStackMap, so a click position indexes the list that was shown last.
     */
    private List<SendAddrInfoskBean.DataBean.ItemListBean> bookStackList;
    private OrderReciverAdapter addrAdapter;
    private List<SendAddrInfoskBean.DataBean.ItemListBean> addrList;

    private Context context;
    /**
     * Stays -1 when no extras arrive, which matches none of the TYPE_ constants, so no preset or
     * lock is applied.
     */
    private int delivType = -1;

    /**
     * Request code for AddAddrActivity; onActivityResult tells it apart from 1000, which
     * openBookStackMap uses for the map screen.
     */
    public final int REQUEST_ADD_ADDR = 1009;
    /**
     * Never null after initView: a missing extra leaves it empty, and it is passed unchanged to
     * ProvinceList and to every presenter load.
     */
    private String cityCode = "";
    private SendAddrInfoskBean.DataBean.ItemListBean selectedBookStack;

    @Override
    public BasePresenter createPresenter() {
        // The base class stores this as presenter, and each call site here casts it back to
        // DeliveryTypePresenterImpl to reach the load methods.
        return newPresenter();
    }

    public DeliveryTypePresenterImpl newPresenter() {
        return new DeliveryTypePresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delivery_type;
    }

    @Override
    protected void initView() {
        context = this;
        if (getIntent()!=null){
            if (getIntent().getExtras()!=null){
                // A missing deliv_type key reads as 0, which like -1 matches no TYPE_ constant.
                delivType = getIntent().getExtras().getInt("deliv_type");
                cityCode = getIntent().getStringExtra("city_code");
                if (cityCode==null)
                    cityCode = "";
            }
        }
        // Both lists start hidden; deliveryTypeSelectListener decides which one is shown.
        llAddr.setVisibility(View.GONE);
        llBookStack.setVisibility(View.GONE);

        // 初始化可配送方式
        deliveryTypes = ((DeliveryTypePresenterImpl) presenter).loadDeliveryTypes(deliveryTypes);
        // The order in which loadDeliveryTypes adds entries fixes the positions: 0 is pickup and 1
        // is home delivery, which the setSelection calls and the selection switch rely on.
        deliveryTypeAdapter = new SpinnerTextAdapter(context, deliveryTypes);
        spDeliveryType.setAdapter(deliveryTypeAdapter);
        // measureHeight reports the spinner's natural height, so the drop-down starts that many
        // pixels plus 20 below the spinner's top.
        spDeliveryType.setDropDownVerticalOffset(measureHeight(spDeliveryType)+20);//显示在控件之下

        // 初始化全国具备“送书上门”业务的区域地址
        areas = AppConfig.areaList;
        // Names keep the order of areas, so a spinner position in areaSelectListener indexes
        // straight into areas; a null or empty area list yields no entries.
        areaNames = ((DeliveryTypePresenterImpl) presenter).loadAreaNames(areaNames,areas);
        areaAdapter = new SpinnerTextAdapter(context, areaNames);
        spArea.setAdapter(areaAdapter);
        spArea.setDropDownVerticalOffset(measureHeight(spDeliveryType)+20);//显示在控件之下

        // 初始化书栈取书列表
        rvBookStack.setAdapter(bookStackAdapter);
        bookStackList = new ArrayList<>();
        // Starts empty; rows appear only once showBookStacks gives the adapter a loaded list.
        bookStackAdapter = new OrderBookStackAdapter(R.layout.item_order_book_stack, bookStackList);
        LinearLayoutManager bookStackLayoutManager = new LinearLayoutManager(context);
        rvBookStack.setLayoutManager(bookStackLayoutManager);
        rvBookStack.setAdapter(bookStackAdapter);

        // 初始化送书上门收货地址列表
        addrList = new ArrayList<>();
        addrAdapter = new OrderReciverAdapter(R.layout.item_order_addr, addrList);
        LinearLayoutManager addrLayoutManager = new LinearLayoutManager(context);
        rvAddr.setLayoutManager(addrLayoutManager);
        rvAddr.setAdapter(addrAdapter);
        // Inflated with no parent and added as a footer, so the tip stays below the address rows
        // even when there are none.
        View footerView = LayoutInflater.from(context).inflate(R.layout.view_delivery_to_home_footer, null, false);
        addrAdapter.addFooterView(footerView);
        tvTip = (TextView) footerView.findViewById(R.id.tvTip);

        // Listeners are attached before the preset below, so the preset selection reaches
        // deliveryTypeSelectListener and the matching list is shown and loaded.
        bindListeners();

        // set default delivery type
        if (delivType == TYPE_BOOK_STACK) {
            // Disabling the spinner and removing the row listener blocks both direct taps and the
            // forwarding in clickListener, pinning the choice to pickup.
            spDeliveryType.setSelection(0);
            spDeliveryType.setEnabled(false);
            llDeliveryType.setOnClickListener(null);
        }
        else if (delivType == TYPE_HOME_FIXED) {
            // Same lock, pinned to home delivery at position 1.
            spDeliveryType.setSelection(1);
            llDeliveryType.setOnClickListener(null);
            spDeliveryType.setEnabled(false);
        }
        else if (delivType == TYPE_ADDRESS_SELECT) {
            // Presets home delivery but keeps the spinner usable; in this mode
            // deliveryTypeSelectListener also hides the area row and divider.
            spDeliveryType.setSelection(1);
            tvTitle.setText("地址选择");
        }
    }

    /**
     * The names are crossed: addrClickListener is set on the book-stack adapter and
     * bookStackClickListener on the address adapter; each reads the list of the adapter it is set
     * on.
     */
    private void bindListeners(){
        llBack.setOnClickListener(clickListener);
        llDeliveryType.setOnClickListener(clickListener);
        spDeliveryType.setOnItemSelectedListener(deliveryTypeSelectListener);
        spArea.setOnItemSelectedListener(areaSelectListener);
        btnAddAddr.setOnClickListener(clickListener);
        llLocation.setOnClickListener(clickListener);
        bookStackAdapter.setOnItemClickListener(addrClickListener);
        addrAdapter.setOnItemClickListener(bookStackClickListener);
    }

    /**
     * Each area choice asks the presenter for the stacks of cityCode plus that area's code; the
     * result arrives through showBookStacks.
     */
    AdapterView.OnItemSelectedListener areaSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            ((DeliveryTypePresenterImpl) presenter).loadBookStacks(cityCode,areas.get(position).code);
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
    };

    //选择的是 addrAdapter item
    BaseQuickAdapter.OnItemClickListener bookStackClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // addrList is the same list showReceivers last gave the adapter, so position matches
            // the tapped row.
            SendAddrInfoskBean.DataBean.ItemListBean bean = addrList.get(position);
            Intent data = new Intent();
            data.putExtra("address", bean);
            data.putExtra("type",1);//地址采用送书上门方式
            setResult(RESULT_OK, data);
            finish();
        }
    };

    //选择的是 bookStackAdapter item
    BaseQuickAdapter.OnItemClickListener addrClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // bookStackList is the same list showBookStacks last gave the adapter, so position
            // matches the tapped row.
            SendAddrInfoskBean.DataBean.ItemListBean bean = bookStackList.get(position);
            Intent data = new Intent();
            data.putExtra("address", bean);
            data.putExtra("type",2);//地址采用书栈取书方式
            setResult(RESULT_OK, data);
            finish();
        }
    };

    /**
     * Shared by four views and dispatched on view id; llSelAddr and other ids fall through with no
     * action.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.llBack:
                    finish();
                    break;
                case R.id.btnAddAddr://新增地址

                    // Adding an address only proceeds when ProvinceList reports at least one
                    // opened district for this city; a null or empty list only shows a toast.
                    List<Area> areaList = ProvinceList.getOpendAreas(cityCode);
                    if (areaList != null && areaList.size() > 0) {
                        Intent intent = new Intent(App.getContext(), AddAddrActivity.class);
                        intent.putExtra("city_code", cityCode);
                        startActivityForResult(intent, REQUEST_ADD_ADDR);
                    } else {
                        Toast.makeText(context,"该城市暂无任何区县开通“送书上门”业务",Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.llLocation:
                    // From API 23 the map opens only if requestLocationPermission finds location
                    // allowed; older versions go straight to the map.
                    if (Build.VERSION.SDK_INT >= 23) //Android版本在6.0或6.0以上
                        requestLocationPermission();
                    else
                        openBookStackMap();
                    break;
                case R.id.llDeliveryType:
                    // Forwards a tap anywhere on the row to the spinner so its drop-down opens.
                    spDeliveryType.performClick();
                    break;
            }
        }
    };

    private AdapterView.OnItemSelectedListener deliveryTypeSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            switch (position){
                // Pickup only switches visibility; the stacks themselves are loaded by
                // areaSelectListener.
                case 0://书栈取书
                    llAddr.setVisibility(View.GONE);
                    llBookStack.setVisibility(View.VISIBLE);
                    llLocation.setVisibility(View.VISIBLE);
                    break;
                case 1://送货上门
                    // Home delivery needs at least one opened district for the city; otherwise the
                    // selection falls back to pickup so the spinner never rests on a type the city
                    // cannot serve.
                    List<Area> areaList = ProvinceList.getOpendAreas(cityCode);
                    if (areaList != null && areaList.size() > 0) {
                        llAddr.setVisibility(View.VISIBLE);
                        llBookStack.setVisibility(View.GONE);
                        llLocation.setVisibility(View.GONE);
                        // In address-selection mode the area row and its divider are hidden,
                        // leaving just the address list.
                        if (delivType == TYPE_ADDRESS_SELECT) {
                            llDeliverySel.setVisibility(View.GONE);
                            vSplite.setVisibility(View.GONE);
                        }
                        ((DeliveryTypePresenterImpl) presenter).loadReceivers(cityCode);
                    } else {
                        Toast.makeText(context,"该城市暂无任何区县开通“送书上门”业务",Toast.LENGTH_SHORT).show();

                        spDeliveryType.setOnItemSelectedListener(null);
                        spDeliveryType.setSelection(0);
                        spDeliveryType.setOnItemSelectedListener(deliveryTypeSelectListener);
                    }
                    break;
            }
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
    };

    /**
     * Sends the current stack list to the map screen and lets it pick one; the pick returns under
     * request code 1000. The cast holds when the list's runtime class is Serializable, as the
     * ArrayList made in initView is.
     */
    private void openBookStackMap(){
        Intent intent = new Intent(context,BookStackMapSelActivity.class);
        intent.putExtra("bookStackList",(Serializable) bookStackList);
        intent.putExtra("can_select",true);
        startActivityForResult(intent,1000);
    }

    // 字符串：定位权限
    private static final String LOCATION_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION;

    /**
     * Opens the map only when both the ACCESS_FINE_LOCATION permission and the fine-location
     * app-op are allowed. If either is off, it does not ask for the permission; it shows a dialog
     * that cannot be dismissed by back and offers the app's settings page. Coming back from
     * settings does not reopen the map.
     */
    private void requestLocationPermission() {
        // 获取AppOpsManager
        AppOpsManager appOps = (AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE);
        // haveLocationPermission 为用户程序定位权限
        boolean haveLocationPermission = EasyPermissions.hasPermissions(getApplicationContext(),LOCATION_PERMISSION);
        // Any mode other than MODE_ALLOWED, such as ignored or default, counts as not allowed.
        boolean isOpenLinkLocation = (appOps.checkOpNoThrow("android:fine_location", Binder.getCallingUid(),context.getPackageName()) == AppOpsManager.MODE_ALLOWED);

        // 若定位权限被允许
        if (haveLocationPermission && isOpenLinkLocation) {
            openBookStackMap();
        }
        // 若定位权限被禁止
        else {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
            builder.setTitle("提示");
            builder.setMessage("未获得您手机的位置使用权限，请前往权限设置打开权限。");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent settingsIntent =  buildAppSettingsIntent(DeliveryTypeActivity.this);
                    startActivity(settingsIntent);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setCancelable(false);
            android.app.AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Builds an Intent for this app's settings page: a vendor security screen when isMeizu is
     * true, the standard application-details page on API 9 and up otherwise, and
     * InstalledAppDetails by explicit class name on API 8 and below. The vendor branch builds a
     * new Intent, so FLAG_ACTIVITY_NEW_TASK is set only on the other two branches.
     */
    public static Intent buildAppSettingsIntent(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            if (isMeizu()) {
                intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra("packageName", "cn.beldeza.book");
            } else {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package",context.getPackageName(), null));
            }
        } else if (Build.VERSION.SDK_INT <= 8) {
            //android2.2版本要实现这个功能，需要用另一个action
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings","com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return intent;
    }

    //权限申请成功：回调方法
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // EasyPermissions calls this after onRequestPermissionsResult reports a grant; it opens
        // the map whatever requestCode is.
        openBookStackMap();
    }

    //权限申请失败：回调方法
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    //重写 onRequestPermissionsResult
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        //只需要一行代码，其余交由 回调方法 处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Only RESULT_OK returns are handled, and both branches read extras from data, so such returns
     * must carry them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADD_ADDR:
                    int edit_type = data.getExtras().getInt("edit_type");
                    // edit_type 0 reloads the receivers so the new address shows up; other values
                    // leave the list as it is.
                    if (edit_type == 0) {
                        ((DeliveryTypePresenterImpl) presenter).loadReceivers(cityCode);
                    }
                    break;
                case 1000:
                    // A stack picked on the map ends this screen with the same "address" and type
                    // 2 result as a row tap, so the caller sees one format for both paths.
                    selectedBookStack = (SendAddrInfoskBean.DataBean.ItemListBean) data.getExtras().getSerializable("bookStack");
                    if (selectedBookStack!=null) {
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("address", selectedBookStack);
                        resultIntent.putExtra("type", 2);//地址选用书栈取书
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    } else {
                        Toast.makeText(context,"返回数据为空",Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    @Override
    public void showBookStacks(List<SendAddrInfoskBean.DataBean.ItemListBean> bookStacks) {
        // Keeps the presenter's list by reference, so this field and the adapter's data stay
        // aligned for click positions.
        bookStackList = bookStacks;
        bookStackAdapter.updateData(bookStackList);
    }

    @Override
    public void showReceivers(List<SendAddrInfoskBean.DataBean.ItemListBean> receivers) {
        // The tip refreshes on every call, including a null list; a null list keeps the current
        // addresses because it is never passed to the adapter.
        tvTip.setText("小提示：" + "\r\n" + AppConfig.deliveryRemark);
        if (receivers != null){
            addrList = receivers;
            addrAdapter.updateData(addrList);
        }
    }

    @Override
    public void onRetry() {

    }

    /**
     * UNSPECIFIED specs let the spinner report its natural height regardless of its parent, even
     * before layout.
     */
    private int measureHeight(View spinner) {
        spinner.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return spinner.getMeasuredHeight();
    }

    /**
     * Case-sensitive substring test on Build.BRAND, so a brand string that differs only in case
     * does not match.
     */
    public static boolean isMeizu() {
        String brand = Build.BRAND;//手机品牌
        if (brand.contains("Meizu")){
            return true;
        }
        return false;
    }
}
