// Stand-in for AMap's demo overlay class WalkRouteOverlay (not in the served map2d jar): draws a walk path as one Polyline.
package com.amap.api.maps2d.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws only one green line, from start through every step's points to target, and ignores the
 * Context, unlike the demo class, which also places start and end markers.
 */
public class WalkRouteOverlay {
    private final AMap mAMap;
    private final List<LatLng> mPoints = new ArrayList<LatLng>();
    private Polyline mPolyline;

    public WalkRouteOverlay(Context context, AMap amap, WalkPath path, LatLonPoint start, LatLonPoint target) {
        mAMap = amap;
        addPoint(start);
        if (path != null && path.getSteps() != null) {
            for (WalkStep step : path.getSteps()) {
                if (step.getPolyline() != null) {
                    for (LatLonPoint point : step.getPolyline()) {
                        addPoint(point);
                    }
                }
            }
        }
        addPoint(target);
    }

    private void addPoint(LatLonPoint point) {
        if (point != null) {
            mPoints.add(new LatLng(point.getLatitude(), point.getLongitude()));
        }
    }

    public void addToMap() {
        if (mPolyline == null && mPoints.size() > 1) {
            mPolyline = mAMap.addPolyline(new PolylineOptions().addAll(mPoints)
                    .color(Color.parseColor("#6db74d")).width(18));
        }
    }

    public void removeFromMap() {
        if (mPolyline != null) {
            mPolyline.remove();
            mPolyline = null;
        }
    }

    public void zoomToSpan() {
        if (mPoints.size() > 1) {
            LatLngBounds.Builder builder = LatLngBounds.builder();
            for (LatLng point : mPoints) {
                builder.include(point);
            }
            mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
        }
    }
}
