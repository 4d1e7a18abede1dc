/*
 * Shows book stacks on an AMap map and lets the user pick one or get walking directions to it.
 * onCreate reads the stack list and the can_select flag from the intent. initMap then converts
 * each stack's Baidu coordinates to AMap coordinates, keeps them in the same order and places a
 * marker for each. Tapping a marker fills the info panel and records the chosen stack and
 * destination. btnOK returns that stack to the caller, while btnNavigation opens a popup that
 * offers an external map app or an in-map walking route started from the position supplied by
 * mListener.
 */
package cn.beldeza.book.module.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.SendAddrInfoskBean;
import cn.beldeza.book.utils.CommonUtils;
import cn.beldeza.book.utils.LocationUtils;
import cn.beldeza.book.utils.ToastUtils;
import cn.beldeza.book.widget.view.MapStylePopup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.overlay.WalkRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.ArrayList;
import java.util.List;

public class BookStackMapSelActivity extends AutoLayoutActivity implements RouteSearch.OnRouteSearchListener {
    @BindView(R.id.mapRoot)
    MapView mapRoot;
    private AMap aMap;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.tvAddrSimple)
    TextView tvAddrSimple;
    @BindView(R.id.tvAddrDetail)
    TextView tvAddrDetail;
    @BindView(R.id.btnOK)
    Button btnOK;
    @BindView(R.id.btnNavigation)
    Button btnNavigation;
    @BindView(R.id.imgDistance)
    ImageView imgDistance;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    /**
     * Stacks as received, in Baidu coordinates. Index i here and index i in convertedBookStacks
     * describe the same stack.
     */
    private List<SendAddrInfoskBean.DataBean.ItemListBean> bookStackList;
    /**
     * Holds only the converted latitude and longitude of each stack. It is used to match marker
     * taps and to redraw markers after aMap.clear().
     */
    private List<SendAddrInfoskBean.DataBean.ItemListBean> convertedBookStacks;
    /**
     * The stack returned by btnOK. It stays null until a marker is tapped, so pressing OK before
     * any tap returns a null extra.
     */
    private SendAddrInfoskBean.DataBean.ItemListBean selectedBookStack;
    /**
     * Read from the can_select extra, default true. True makes btnOK visible and false makes
     * btnNavigation visible; the other button keeps its layout visibility.
     */
    private boolean canSelect = true;
    @BindView(R.id.rlBookStack)
    RelativeLayout rlBookStack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_stack_map_sel);
        ButterKnife.bind(this);
        mapRoot = (MapView) findViewById(R.id.mapRoot);
        // MapView must receive the activity lifecycle calls itself. This call pairs with the
        // onResume, onPause, onSaveInstanceState and onDestroy forwards below.
        mapRoot.onCreate(savedInstanceState);
        // routeSearch must exist before any llWay tap, because searchRoute uses it and its results
        // come back to this activity's onWalkRouteSearched.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        Intent intent = getIntent();
        // A missing extra becomes an empty list, so initMap and the marker handler can loop over
        // it without null checks.
        bookStackList = (List<SendAddrInfoskBean.DataBean.ItemListBean>) intent.getSerializableExtra("bookStackList");
        if (null == bookStackList) {
            bookStackList = new ArrayList<>();
        }
        if (null==convertedBookStacks){
            convertedBookStacks = new ArrayList<>();
        }
        canSelect = intent.getBooleanExtra("can_select", true);
        if (canSelect) {
            btnOK.setVisibility(View.VISIBLE);
        } else {
            btnNavigation.setVisibility(View.VISIBLE);
        }
        initView();
        // Location fixes arrive through mListener. Until one succeeds, userLatitude and
        // userLongitude stay 0.
        startLocation();
    }

    /**
     * Only logs the map's own location updates. The route start comes from mListener instead.
     */
    private AMap.OnMyLocationChangeListener myLocationListener = new AMap.OnMyLocationChangeListener() {
        @Override
        public void onMyLocationChange(Location location) {
            Log.e("beldeza-", location.getLongitude() + ":" + location.getLatitude());
        }
    };

    private void initView() {
        if (aMap == null) {
            aMap = mapRoot.getMap();
        }
        // aMap must be set before initMap, which configures it and adds the markers.
        initMap();
        //点击事件
        llBack.setOnClickListener(clickListener);
        btnOK.setOnClickListener(clickListener);
        btnNavigation.setOnClickListener(clickListener);
    }

    private void initMap() {
        //实例化定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        //显示我们定义的精灵图片
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
        //精度圈边框颜色 透明
        myLocationStyle.strokeColor(android.graphics.Color.parseColor("#00000000"));
        //精度圈填充颜色 透明
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 180));
        //精度圈边框宽度
        myLocationStyle.strokeWidth(0f);
        //设置定位的时间间隔  毫秒
        myLocationStyle.interval(2000);
        // The style built above uses the location_marker icon and hides the accuracy circle with a
        // transparent stroke and fill and a width of 0. Location updates every 2000 ms.
        aMap.setMyLocationStyle(myLocationStyle);
        //设置默认定位按钮是否显示  定位
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        //设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.setMyLocationEnabled(true);
        //监听当前定位位置
        aMap.setOnMyLocationChangeListener(myLocationListener);
        //监听地图上的标记(Maker)点击事件
        aMap.setOnMarkerClickListener(markerClickListener);
        // For each stack, y_location is latitude and x_location is longitude. The Baidu pair is
        // converted, and the result is stored as a new item holding only coordinates, with a
        // marker placed at it. Items are appended in list order, which the marker tap handler
        // relies on.
        if (bookStackList != null) {
            if (bookStackList.size() > 0) {
                for (int i = 0; i < bookStackList.size(); i++) {
                    //格式话位置 转为高德位置
                    CoordinateConverter converter = new CoordinateConverter();
                    //坐标类型，CoordinateConverter.CoordType.BAIDU为百度类型
                    converter.from(CoordinateConverter.CoordType.BAIDU);
                    //需要转换的经纬度坐标值。
                    converter.coord(new LatLng(bookStackList.get(i).y_location, bookStackList.get(i).x_location));
                    LatLng latLng = converter.convert();
                    SendAddrInfoskBean.DataBean.ItemListBean item = new SendAddrInfoskBean.DataBean.ItemListBean();
                    item.y_location = latLng.latitude;
                    item.x_location = latLng.longitude;
                    convertedBookStacks.add(item);
                    addMarker(latLng);
                    Log.d("beldeza-location", "bk-location" + "\n" +
                            bookStackList.get(i).x_location + "   y  " + bookStackList.get(i).y_location);
                }
            }
        }
    }

    /**
     * 标记点击事件
     */
    private AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            //显示所点书柜的信息
            LatLng latLng = marker.getPosition();
            Log.d("坐标", "- -----------------------" + latLng.latitude + "  === " + latLng.longitude);
            // Finds the stack whose converted coordinates exactly equal the tapped marker's
            // position. Exact double equality holds because each marker was placed at those same
            // values. If two stacks convert to the same point, the first one wins; a marker with
            // no match changes nothing.
            for (int i = 0; i < bookStackList.size(); i++) {
                //判断是第几个标记
                if (marker.getPosition().latitude == convertedBookStacks.get(i).y_location && marker.getPosition().longitude == convertedBookStacks.get(i).x_location) {
                    // Sets the destination used by both the external map apps and the in-map
                    // route.
                    destLongitude = marker.getPosition().longitude;
                    destLatitude = marker.getPosition().latitude;
                    destName = bookStackList.get(i).point_name;
                    rlBookStack.setVisibility(View.VISIBLE);
                    tvAddrSimple.setText(bookStackList.get(i).point_name);
                    tvAddrDetail.setText(bookStackList.get(i).province + bookStackList.get(i).city + bookStackList.get(i).region + bookStackList.get(i).detail);
                    // distance is parsed as a double, so a non-numeric string throws
                    // NumberFormatException. The number goes to formatDecimal with 1, and "km" is
                    // appended.
                    tvDistance.setText(CommonUtils.formatDecimal(Double.parseDouble(bookStackList.get(i).distance), 1) + "km");
                    selectedBookStack = bookStackList.get(i);
                    break;
                }
            }
            // Returning false leaves the map's default marker tap behaviour in place.
            return false;
        }
    };

    /**
     * 添加标记
     */
    private MarkerOptions markerOptions;
    /**
     * Target marker size in pixels, using integer division: 106 / 2 = 53 wide and 276 / 4 = 69
     * high.
     */
    private static final int WIDTH_ICON = 106 / 2;
    private static final int HEIGHT_ICON = 276 / 4;

    /**
     * Each call decodes and scales a fresh icon, and markerOptions keeps only the last options
     * built.
     */
    private void addMarker(LatLng latLng) {
        markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(createMarkerIcon()))
                .position(latLng)
                .draggable(false);
        aMap.addMarker(markerOptions);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapRoot.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapRoot.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapRoot.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapRoot.onSaveInstanceState(outState);
    }

    private Bitmap createMarkerIcon() {
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.bookstack_pos);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        //缩放比例
        float scaleWidth = WIDTH_ICON / (float) width;
        float scaleHeight = HEIGHT_ICON / (float) height;
        // The matrix stretches the icon to exactly 53 x 69, ignoring its aspect ratio. For
        // example, a 106 x 138 resource gets factors 0.5 and 0.5, and a 212 x 138 one gets 0.25
        // and 0.5.
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                matrix, true);
        return newBitmap;
    }

    //定位
    private void startLocation() {
        LocationUtils.startLocation(mListener);
    }

    //返回当前定位信息
    private AMapLocationListener mListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Error code 0 marks a successful fix, and only then are the user coordinates updated.
            // A failed fix keeps the previous values, which are 0 before any success.
            if (amapLocation.getErrorCode() == 0) {
                amapLocation.getCity();
                userLatitude = amapLocation.getLatitude();//获取纬度
                userLongitude = amapLocation.getLongitude();//获取经度
                Log.e("AmapError", amapLocation.toString());
            } else {
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }


    };
    /**
     * 导航弹出框
     */
    private MapStylePopup mapAppDialog;
    /**
     * The last successful fix. Both values at 0 means no fix yet, which the llWay branch treats as
     * an unknown start.
     */
    private double userLatitude;
    private double userLongitude;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                default:
                    break;
                case R.id.llBack:
                    finish();
                    break;
                // Hands selectedBookStack back as the bookStack extra with RESULT_OK, then closes
                // the screen.
                case R.id.btnOK:
                    //选择书柜
                    Intent intent = new Intent();
                    intent.putExtra("bookStack", selectedBookStack);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case R.id.btnNavigation:
                    //弹出导航方式选择框
                    mapAppDialog = new MapStylePopup(BookStackMapSelActivity.this, new MapStylePopup.MapStyleListener() {
                        @Override
                        public void onStyleSelected(View view) {
                            Intent intent;
                            switch (view.getId()) {
                                default:
                                    break;
                                case R.id.llGaodeMap:
                                    // If no app handles the amapuri link, startActivity throws and
                                    // the catch shows a toast. destName is URI-encoded because
                                    // stack names can contain spaces or non-ASCII text.
                                    try {
                                        intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                                        //高德地图步行路线规划，终点坐标和名称
                                        intent.setData(Uri.parse("amapuri://route/plan/?sid=BGVIS1&did=BGVIS2&dlat=" + destLatitude + "&dlon=" + destLongitude + "&dname="+Uri.encode(destName)+"&t=2"));
                                        startActivity(intent);
                                    }catch (Exception e){
                                        ToastUtils.show("安装高德地图");
                                    }
                                    break;
                                // The origin is the last fix from mListener and the destination is
                                // the tapped stack's converted coordinates, in walking mode.
                                case R.id.llBaiduMap:
                                    //百度地图
                                    intent = new Intent();
                                    //起点的纬度、经度，终点的纬度、经度，以及模式
                                    intent.setData(Uri.parse("baidumap://map/direction?region=&origin="+userLatitude+" ,"+userLongitude+"&destination="
                                            + destLatitude + "," +destLongitude
                                            + "&mode=walking"));
                                    Log.d("BookStackMapSelActivity",userLatitude+" "+userLongitude+" "+destLatitude+" "+destLongitude);
                                    startActivity(intent);
                                    break;
                                // With no fix yet (both coordinates 0), startPoint becomes null
                                // and searchRoute shows a toast instead of searching. Otherwise
                                // the route runs from the user to the tapped stack. Passing 3
                                // selects the walking query, with route mode 0.
                                case R.id.llWay:
                                    //在本地图上规划步行路线
                                    startPoint = (userLatitude == 0D && userLongitude == 0D) ? null : new LatLonPoint(userLatitude, userLongitude);
                                    endPoint = new LatLonPoint(destLatitude, destLongitude);
                                    searchRoute(3, 0);
                                    break;
                            }
                        }
                    });
                    mapAppDialog.showPopupWindow();
                    break;
            }
        }
    };

    /**
     * 导航
     */
    private final int routeMode = 3;
    /**
     * The last successful walking result, replaced on each successful search.
     */
    private WalkRouteResult walkRouteResult;
    private RouteSearch routeSearch;
    /**
     * Starting values only. The llWay branch overwrites both points before every search it starts.
     */
    private LatLonPoint startPoint = new LatLonPoint(39.942295, 116.335891);
    private LatLonPoint endPoint = new LatLonPoint(39.995576, 116.481288);
    /**
     * Set by marker taps. They are 0 and an empty name until the first tap.
     */
    double destLongitude = 0D;
    double destLatitude = 0D;
    String destName = "";

    /**
     * Only tag 3 issues a query: an asynchronous walking search whose result comes back in
     * onWalkRouteSearched. A null startPoint returns early with a toast.
     */
    public void searchRoute(int tag, int routeMode) {
        if (startPoint == null) {
            ToastUtils.show("定位中，稍后再试...");
            return;
        }
        if (endPoint == null) {
            ToastUtils.show("终点未设置");
        }
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        if (tag == 3) {
            // 查询步行路径
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, routeMode);
            routeSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
        }
    }

    /**
     * searchRoute requests only walking routes, so the bus, drive and ride callbacks stay empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
        // clear() runs for every result, including failures, and removes the book-stack markers
        // too. They are re-added right after it.
        aMap.clear();
        // Markers are rebuilt from convertedBookStacks, so taps on them still match by
        // coordinates.
        for (SendAddrInfoskBean.DataBean.ItemListBean item : convertedBookStacks) {
            addMarker(new LatLng(item.y_location, item.x_location));
        }
        // Only result code 1000 with at least one path draws anything. The first path is drawn as
        // a walking overlay from the result's start to its target, and the camera zooms to fit it.
        // Other codes or empty results leave just the re-added stack markers.
        if (i == 1000) {
            if (walkRouteResult != null && walkRouteResult.getPaths() != null) {
                if (walkRouteResult.getPaths().size() > 0) {
                    this.walkRouteResult = walkRouteResult;
                    WalkPath walkPath = this.walkRouteResult.getPaths().get(0);
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                            this, aMap, walkPath,
                            this.walkRouteResult.getStartPos(),
                            this.walkRouteResult.getTargetPos());
                    walkRouteOverlay.removeFromMap();
                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.zoomToSpan();
                    Log.d("map______________", walkPath.toString());
                } else if (walkRouteResult != null && walkRouteResult.getPaths() == null) {

                }
            }
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }
}
