// Stand-in for the AMap SDK (com.amap.api.*), not usable here: Gaode search needs its servers; answers drive queries on the main looper with one straight step through the given points.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    /**
     * A fixed 40 km/h in metres per second (about 11.1) turns straight-line metres into seconds,
     * so 1000 m becomes 90 s; the AMap SDK takes times from its route server.
     */
    static final float DRIVING_SPEED = 40f / 3.6f;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final List<LatLonPoint> passedBy;

        /**
         * Mode, avoid polygons and avoid road are ignored here, whereas the AMap SDK routes around
         * them.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedBy = passedBy;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        final OnRouteSearchListener l = listener;
        handler.post(() -> {
            List<LatLonPoint> points = new ArrayList<>();
            points.add(query.fromAndTo.getFrom());
            if (query.passedBy != null) points.addAll(query.passedBy);
            points.add(query.fromAndTo.getTo());
            float distance = 0;
            for (int i = 1; i < points.size(); i++) distance += distance(points.get(i - 1), points.get(i));
            DrivePath path = new DrivePath(distance, (long) (distance / DRIVING_SPEED),
                    Collections.singletonList(new DriveStep(points)));
            if (l != null) l.onDriveRouteSearched(new DriveRouteResult(query.fromAndTo.getFrom(),
                    query.fromAndTo.getTo(), Collections.singletonList(path)), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    static float distance(LatLonPoint a, LatLonPoint b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }
}
