// Stand-in for the AMap SDK (com.amap.api.*), not usable here: Gaode search needs its servers; answers on the main looper with the great-circle distance from each origin.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DistanceSearch {
    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult result, int rCode);
    }

    public static class DistanceQuery {
        private List<LatLonPoint> origins = new ArrayList<>();
        private LatLonPoint destination;

        public void setOrigins(List<LatLonPoint> origins) {
            this.origins = origins;
        }

        public void setDestination(LatLonPoint destination) {
            this.destination = destination;
        }

        /**
         * The type is ignored, so this stub always gives the straight-line distance, whereas the
         * AMap SDK uses it to choose between straight-line and driving distance.
         */
        public void setType(int type) {
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnDistanceSearchListener listener;

    public DistanceSearch(Context context) {
    }

    public void setDistanceSearchListener(OnDistanceSearchListener listener) {
        this.listener = listener;
    }

    public void calculateRouteDistanceAsyn(final DistanceQuery query) {
        final OnDistanceSearchListener l = listener;
        final List<LatLonPoint> origins = new ArrayList<>(query.origins);
        handler.post(() -> {
            List<DistanceItem> items = new ArrayList<>();
            if (query.destination != null)
                for (LatLonPoint origin : origins) items.add(new DistanceItem(RouteSearch.distance(origin, query.destination)));
            boolean valid = !items.isEmpty();
            if (l != null) l.onDistanceSearched(new DistanceResult(items),
                    valid ? AMapException.CODE_AMAP_SUCCESS : AMapException.CODE_AMAP_SERVICE_INVALID_PARAMS);
        });
    }
}
