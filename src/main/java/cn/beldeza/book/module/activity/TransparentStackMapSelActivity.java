/*
 * Shows book stacks on an AMap map and lets the user pick one. onCreate reads the stack list from
 * the intent, converts each stack's Baidu coordinates to AMap coordinates, drops a marker for it
 * and stores the converted point in convertedStacks at the same index. A marker click matches its
 * position against that list to fill the info panel and set the destination and selectedStack. The
 * navigation popup hands the current fix and the destination to the Baidu or Gaode map apps, or
 * plans a walking route that arrives asynchronously in onWalkRouteSearched. The OK button opens
 * ShareStackBooksActivity with the selected stack's id and name.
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
import cn.beldeza.book.module.activity.ShareStackBooks.ShareStackBooksActivity;
import cn.beldeza.book.utils.LocationUtils;
import cn.beldeza.book.utils.ToastUtils;
import cn.beldeza.book.utils.CommonUtils;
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
import com.amap.api.services.core.AMapException;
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

/**
 * bk:share book stack select activity
 */
public class TransparentStackMapSelActivity extends AutoLayoutActivity implements RouteSearch.OnRouteSearchListener {
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.mapRoot)
    MapView mapRoot;

    /**
     * The info panel for a stack; a matching marker click makes it visible and fills its texts.
     */
    @BindView(R.id.rlBookStack)
    RelativeLayout rlBookStack;
    @BindView(R.id.tvAddrSimple)
    TextView tvAddrSimple;
    @BindView(R.id.tvAddrDetail)
    TextView tvAddrDetail;
    @BindView(R.id.tvDistance)
    TextView tvDistance;

    @BindView(R.id.btnNavigation)
    Button btnNavigation;
    @BindView(R.id.btnOK)
    Button btnOK;

    /**
     * A new popup is built on every navigation click.
     */
    private MapStylePopup navDialog;

    /**
     * Set only by a successful fix in startLocation and 0 before that; both are the origin for the
     * Baidu link and for the walking route.
     */
    private double currentLng; //current lng
    private double currentLat; //current lat

    /**
     * Set by a matching marker click; until then they stay 0, 0 and an empty name, and the
     * navigation options use those values.
     */
    double destLng = 0;
    double destLat = 0;
    String destName = "";

    private AMap aMap;

    /**
     * Straight from the intent extra, or an empty list when the extra is absent, in which case no
     * markers are added.
     */
    private List<SendAddrInfoskBean.DataBean.ItemListBean> bookStackList;
    /**
     * Index i holds the converted position of bookStackList item i; only x_location and y_location
     * are filled in these copies.
     */
    private List<SendAddrInfoskBean.DataBean.ItemListBean> convertedStacks;
    /**
     * Null until a marker click matches a stack; btnOK reads its point id and name.
     */
    private SendAddrInfoskBean.DataBean.ItemListBean selectedStack;

    /**
     * Overwritten by each addMarker call; only the latest options are kept.
     */
    private MarkerOptions markerOptions;

    @BindView(R.id.imgDistance)
    ImageView imgDistance;

    private RouteSearch routeSearch;
    /**
     * Both points are replaced in the popup's walking branch just before planRoute, which is the
     * only call to planRoute in this class.
     */
    private LatLonPoint startPoint = new LatLonPoint(39.942295, 116.335891);//起点，116.335891,39.942295
    private LatLonPoint endPoint = new LatLonPoint(39.995576, 116.481288);// 终点，116.481288,39.995576
    private WalkRouteResult walkRouteResult;
    /**
     * Local mode tag compared in planRoute; any other mode makes planRoute do nothing.
     */
    private final int walkMode = 3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_book_stack_map_sel);
        ButterKnife.bind(this);
        mapRoot = (MapView) findViewById(R.id.mapRoot);
        // MapView must receive the saved state in onCreate before getMap is used in initMap.
        mapRoot.onCreate(savedInstanceState);// 此方法必须重写

        routeSearch = new RouteSearch(this);
        // The listener is set before any query so that walking results reach onWalkRouteSearched.
        routeSearch.setRouteSearchListener(this);
        Intent intent = getIntent();
        bookStackList = (List<SendAddrInfoskBean.DataBean.ItemListBean>) intent.getSerializableExtra("transpBookStackList");
        if (bookStackList == null) {
            bookStackList = new ArrayList<>();
        }
        // Must exist before initMap, because setupMyLocation appends one converted point per
        // stack.
        if (convertedStacks == null) {
            convertedStacks = new ArrayList<>();
        }
        initMap();
        startLocation();
    }

    private void initMap() {
        if (aMap == null) {
            aMap = mapRoot.getMap();
        }
        setupMyLocation();
        llBack.setOnClickListener(clickListener);
        btnOK.setOnClickListener(clickListener);
        btnNavigation.setOnClickListener(clickListener);
    }

    private void setupMyLocation() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));//设置小蓝点的图标
        myLocationStyle.strokeColor(Color.parseColor("#00000000"));//设置圆形的边框颜色
        // Alpha 0 in both this fill and the stroke colour above makes the accuracy circle
        // invisible, so only the custom icon shows.
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 180));//设置圆形的填充颜色
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细

        myLocationStyle.interval(2000);//设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示，非必需设置。
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。


        aMap.setOnMyLocationChangeListener(myLocationListener);
        aMap.setOnMarkerClickListener(markerClickListener);
        Log.d("111111111", bookStackList.toString());
        // x_location is used as longitude and y_location as latitude. Each converted point goes
        // both to a marker and to convertedStacks, so that marker clicks can later compare
        // positions exactly.
        if (bookStackList != null && bookStackList.size() > 0) {
            for (int i = 0; i < bookStackList.size(); i++) {
                Log.d("pppppp", "--- " + bookStackList.get(i).x_location + "  == " + bookStackList.get(i).y_location);
                CoordinateConverter converter = new CoordinateConverter();
                // 待转换坐标类型为百度坐标
                converter.from(CoordinateConverter.CoordType.BAIDU);
                converter.coord(new LatLng(bookStackList.get(i).y_location, bookStackList.get(i).x_location));
                // 执行转换操作
                LatLng desLatLng = converter.convert();
                addMarker(desLatLng);
                SendAddrInfoskBean.DataBean.ItemListBean temp = new SendAddrInfoskBean.DataBean.ItemListBean();
                temp.y_location = desLatLng.latitude;
                temp.x_location = desLatLng.longitude;
                convertedStacks.add(temp);
                Log.d("透明", " -- " + desLatLng.latitude + "  = " + desLatLng.longitude);
                Log.d("beldeza-location", "bk-location\n" + bookStackList.get(i).x_location + "   y  " + bookStackList.get(i).y_location);
            }
        }
    }

    //添加书栈标记物
    private void addMarker(LatLng latlon) {
        // The icon bitmap is decoded and scaled again for every marker.
        markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap())).position(latlon).draggable(false);
        aMap.addMarker(markerOptions);
    }


    @Override
    protected void onDestroy() {
        // The map lifecycle calls below forward each activity event to MapView, which the AMap SDK
        // needs in order to manage the map.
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
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mapRoot.onSaveInstanceState(bundle);
    }

    /**
     * Scales the stack drawable to 53 by 69 pixels using separate x and y factors. For example, a
     * 106 by 138 source gives factors 0.5 and 0.5. The final true enables filtering while scaling.
     */
    private Bitmap createMarkerBitmap() {
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.bookstack_pos);
        int bitmapWidth = b.getWidth();
        int bitmapHeight = b.getHeight();

        // 设置想要的大小
        int newWidth = 53;
        int newHeight = 69;
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / bitmapWidth;
        float scaleHeight = ((float) newHeight) / bitmapHeight;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(b, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
    }

    private void startLocation() {
        //启动定位
        LocationUtils.startLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // 定位回调
                if (location.getErrorCode() == 0) {
                    location.getCity();
                    currentLat = location.getLatitude();
                    currentLng = location.getLongitude();
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        });
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llBack:
                    TransparentStackMapSelActivity.this.finish();
                    break;
                case R.id.btnNavigation:
                    navDialog = new MapStylePopup(TransparentStackMapSelActivity.this, new MapStylePopup.MapStyleListener() {
                        @Override
                        public void onStyleSelected(View view) {
                            switch (view.getId()) {
                                case R.id.llBaiduMap:
                                    try {
                                        Intent intent = new Intent();
                                        // Passes the current fix as origin and the selected stack
                                        // as destination in walking mode. If no app handles the
                                        // URI, startActivity throws and the catch shows the
                                        // install prompt.
                                        intent.setData(Uri.parse("baidumap://map/direction?region=&origin=" + currentLat +
                                                " ," + currentLng + "&destination=" + destLat + "," + destLng + "&mode=walking"));
                                        startActivity(intent); //启动调用
                                    } catch (Exception e) {
                                        ToastUtils.show("安装百度地图");
                                    }
                                    break;
                                case R.id.llGaodeMap:
                                    try {
                                        Intent i1 = new Intent();
                                        i1.setAction(Intent.ACTION_VIEW);
                                        i1.addCategory(Intent.CATEGORY_DEFAULT);
                                        //将功能Scheme以URI的方式传入data
                                        i1.setData(Uri.parse("amapuri://route/plan/?sid=BGVIS1&did=BGVIS2&dlat=" + destLat + "&dlon=" + destLng + "&dname=" + Uri.encode(destName) + "&t=2"));
                                        startActivity(i1);

                                    } catch (Exception e) {
                                        ToastUtils.show("安装高德地图");
                                    }
                                    break;
                                case R.id.llWay:
                                    //初始化 起点坐标 和 终点坐标
                                    startPoint = new LatLonPoint(currentLat, currentLng);
                                    endPoint = new LatLonPoint(destLat, destLng);

                                    planRoute(walkMode, 0);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    navDialog.showPopupWindow();
                    break;
                case R.id.btnOK:
                    Intent it = new Intent();
                    it.setClass(TransparentStackMapSelActivity.this, ShareStackBooksActivity.class);
                    // Hands the selected stack's point id and name to the stack's book list.
                    it.putExtra("point_id", selectedStack.point_id);
                    it.putExtra("point_name", selectedStack.point_name);
                    startActivity(it);
                    break;
                default:
                    break;
            }
        }
    };
    private AMap.OnMyLocationChangeListener myLocationListener = new AMap.OnMyLocationChangeListener() {
        @Override
        public void onMyLocationChange(Location location) {
            // Only logs the blue-dot position; the navigation origin comes from startLocation
            // instead.
            Log.e("beldeza-", location.getLongitude() + ":" + location.getLatitude());
        }
    };
    private AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            Log.d("透明", " -onMarkerClick- " + marker.getPosition().latitude + "  = " + marker.getPosition().longitude);
            // Compares exact doubles against convertedStacks, which works because every marker was
            // placed at exactly those converted values. The first match wins, and a marker with no
            // match changes nothing.
            for (int i = 0; i < bookStackList.size(); i++) {
                if (marker.getPosition().latitude == convertedStacks.get(i).y_location &&
                        marker.getPosition().longitude == convertedStacks.get(i).x_location) {
                    destLng = marker.getPosition().longitude;
                    destLat = marker.getPosition().latitude;
                    destName = bookStackList.get(i).point_name;

                    rlBookStack.setVisibility(View.VISIBLE);
                    tvAddrSimple.setText(bookStackList.get(i).point_name);
                    tvAddrDetail.setText(bookStackList.get(i).province + bookStackList.get(i).city +
                            bookStackList.get(i).region + bookStackList.get(i).detail);
                    // distance must be a numeric string, because Double.parseDouble throws
                    // otherwise. It is then passed to formatDecimal with 1 and suffixed with km.
                    double tDistance = Double.parseDouble(bookStackList.get(i).distance);
                    tvDistance.setText(CommonUtils.formatDecimal(tDistance, 1) + "km");
                    selectedStack = bookStackList.get(i);
                    break;
                }
            }
            // Returning false leaves the click unconsumed, so the map's default marker handling
            // still runs.
            return false;
        }
    };


    /**
     * 开始搜索路径规划方案
     */
    public void planRoute(int mode, int type) {

        // A null start stops the search with a toast; otherwise the query is sent.
        if (startPoint == null) {
            ToastUtils.show("定位中，稍后再试...");
            return;
        }
        if (endPoint == null) {
            ToastUtils.show("终点未设置");
        }
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        if (mode == walkMode) {
            // The type argument is passed through as the walk query's mode. The answer arrives
            // later in onWalkRouteSearched, not as a return value.
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, type);//步行路径规划查询
            routeSearch.calculateWalkRouteAsyn(query);//异步路径规划步行模式查询
        }
    }

    /**
     * 步行路线规划结果回调
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        // This removes every overlay, including the stack markers, only once a path is found,
        // so only the route remains on a successful search.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    aMap.clear();// 清理地图上的所有覆盖物
                    walkRouteResult = result;
                    // Only the first returned path is drawn. removeFromMap before addToMap avoids
                    // drawing the same overlay twice, and zoomToSpan fits the camera to the route.
                    final WalkPath walkPath = walkRouteResult.getPaths()
                            .get(0);
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                            this, aMap, walkPath,
                            walkRouteResult.getStartPos(),
                            walkRouteResult.getTargetPos());
                    walkRouteOverlay.removeFromMap();
                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.zoomToSpan();
                } else if (result != null && result.getPaths() == null) {

                }
            }
        }
    }

    /**
     * planRoute only issues walking queries, so the driving, bus and riding callbacks have nothing
     * to handle here.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {

    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {

    }

}
