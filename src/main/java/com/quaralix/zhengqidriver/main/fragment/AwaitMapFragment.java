/*
 * Shows the current order's trip on an AMap map. On view creation it configures the map, marks the
 * driver's position and asks RouteSearch for a driving route from the order's pickup point to its
 * destination. The route arrives later in onDriveRouteSearched, which draws the first path as a
 * polyline, adds start and end markers and fits the camera around them and the driver. Lifecycle
 * calls are forwarded to the MapView. A click on the changetomsg view asks the hosting
 * OrderActivity to switch to the receipt panel.
 */
package com.quaralix.zhengqidriver.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.EmptyUtils;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.bean.OrderEntity;
import com.quaralix.zhengqidriver.main.order.OrderActivity;
import com.quaralix.zhengqidriver.thirdparty.amaplocation.LocationHolder;
import com.quaralix.zhengqidriver.utils.MapUtils;

import java.util.ArrayList;
import java.util.List;

public class AwaitMapFragment extends Fragment implements RouteSearch.OnRouteSearchListener{
    @BindView(R.id.map)
    MapView mMapView;
    private Unbinder unbinder;
    AMap aMap;
    /**
     * Each marker is passed into the matching MapUtils add method and then replaced by the marker
     * that method returns.
     */
    Marker locationMarker,startMarker,endMarker;
    private RouteSearch routeSearch;
    /**
     * Static, so one polyline is shared by every instance of this fragment: drawing a new route
     * removes whichever line was drawn last, even one drawn by an earlier instance.
     */
    private static Polyline routePolyline;

    public static AwaitMapFragment newInstance() {
        return new AwaitMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_map, container, false);
        // Binding fills mMapView, so it must run before the MapView is touched on the following
        // lines.
        unbinder = ButterKnife.bind(this, mView);
        // The MapView has to get onCreate with the saved state before getMap() is used. Resume,
        // pause, save-state and destroy are forwarded below in the same way.
        mMapView.onCreate(savedInstanceState);
        if (mMapView != null) {
            aMap = mMapView.getMap();
        }
        UiSettings aMapSettings = aMap.getUiSettings();
        // Only rotation, tilt and the on-screen zoom buttons are switched off here.
        aMapSettings.setRotateGesturesEnabled(false);
        aMapSettings.setTiltGesturesEnabled(false);
        aMapSettings.setZoomControlsEnabled(false);
        // This RouteSearch is handed to doRouteSearch below, with this fragment as its listener.
        routeSearch = new RouteSearch(getActivity());

        // The camera moves to the driver only once the map reports that it has loaded.
        aMap.setOnMapLoadedListener(() -> {
            moveToCurrentLocation();
        });

        // Marks the driver's last known position before any route is known.
        locationMarker = MapUtils.addLocationMarker(getActivity(), aMap, locationMarker, LocationHolder.getInstance().curLatLng());
        // The host must be an OrderActivity or the cast throws. Coordinates are stored as strings,
        // and parseDouble throws on null or non-numeric values.
        OrderEntity order = ((OrderActivity)getActivity()).order;
        LatLng start = new LatLng(Double.parseDouble(order.getLatitude()),Double.parseDouble(order.getLongitude()));
        LatLng end = new LatLng(Double.parseDouble(order.getEnd_trip_latitude()),Double.parseDouble(order.getEnd_trip_longitude()));

        // The result comes back through onDriveRouteSearched on this fragment.
        MapUtils.doRouteSearch(getActivity(),routeSearch,MapUtils.LatLngToPoint(start),MapUtils.LatLngToPoint(end),null,this);
        return mView;
    }

    @OnClick({
            R.id.changetomsg
    })
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.changetomsg:
                // The instanceof guard makes the click do nothing under any other host.
                if (getActivity() instanceof OrderActivity) ((OrderActivity) getActivity()).showAwaitReceiptFrag();
                break;
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The MapView is destroyed before unbind sets mMapView to null.
        mMapView.onDestroy();
        unbinder.unbind();
    }

    /**
     * Zoom level 15, centred on the location last known to LocationHolder.
     */
    final void moveToCurrentLocation() {
        MapUtils.animateCamera(aMap, LocationHolder.getInstance().curLatLng(), 15);
    }
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        // 1000 is AMap's success code. Any other code, or no paths, leaves the map as it is, and so
        // does a result that arrives after the view is gone.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS && mMapView != null) {
            if (driveRouteResult != null && EmptyUtils.isNotEmpty(driveRouteResult.getPaths())) {
                // Only the first path is drawn; other paths are ignored.
                DrivePath drivePath = driveRouteResult.getPaths().get(0);

                List<LatLng> positionLatLngList = new ArrayList<>();
                //获取经过的所有点
                for (int j = 0; j < drivePath.getSteps().size(); j++) {
                    DriveStep driveStep = drivePath.getSteps().get(j);
                    for (int i = 0; i < driveStep.getPolyline().size(); i++) {
                        LatLonPoint latLonPoint = driveStep.getPolyline().get(i);
                        positionLatLngList.add(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                    }
                }
                // With no points, the earlier polyline stays on the map.
                if (positionLatLngList.size() > 0){
                    if (null != routePolyline){
                        routePolyline.remove();
                    }
                    routePolyline = MapUtils.addPolylineInPlayGround(aMap, positionLatLngList);
                }

                // Markers are placed from the result even when no line was drawn.
                startMarker = MapUtils.addStartMarker(getActivity(), aMap, startMarker, driveRouteResult);
                endMarker = MapUtils.addEndMarker(getActivity(), aMap, endMarker, driveRouteResult);

                // Fits the camera so that both markers and the driver's current location are in
                // view.
                MapUtils.zoomToSpanWithPosition(aMap,startMarker,endMarker,LocationHolder.getInstance().getLocation());
            }
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }
}
