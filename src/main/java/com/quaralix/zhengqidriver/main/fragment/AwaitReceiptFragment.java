/*
 * Shows a text summary of the current order: the names of the pickup point and destination, the
 * straight-line distance from the driver to the pickup point, and the driving distance and time of
 * the trip. onCreateView reads the order from the hosting OrderActivity, starts a driving route
 * search from pickup to destination and fills in the trip names. The search result later reaches
 * onDriveRouteSearched, which fills in the two distance texts. A click on changetomap asks
 * OrderActivity to show the map panel.
 */
package com.quaralix.zhengqidriver.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.EmptyUtils;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.DriverApi;
import com.quaralix.zhengqidriver.main.order.OrderActivity;
import com.quaralix.zhengqidriver.thirdparty.amaplocation.LocationHolder;
import com.quaralix.zhengqidriver.utils.MapUtils;

public class AwaitReceiptFragment extends Fragment implements RouteSearch.OnRouteSearchListener {
    private Unbinder unbinder;
    @BindView(R.id.range)
    TextView range_tv;
    @BindView(R.id.details_path)
    TextView details_path_tv;
    @BindView(R.id.start_trip)
    TextView start_trip;
    @BindView(R.id.end_trip)
    TextView end_trip;
    DriverApi driverApi;
    OrderActivity orderActivity;
    private RouteSearch routeSearch;

    public static AwaitReceiptFragment newInstance() {
        return new AwaitReceiptFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_await_receipt, container, false);
        driverApi = new DriverApi();
        // The host must be an OrderActivity or the cast throws; parseDouble below throws on null
        // or non-numeric coordinate strings.
        orderActivity = (OrderActivity) getActivity();
        LatLng startLatLng = new LatLng(Double.parseDouble(orderActivity.order.getLatitude()),Double.parseDouble(orderActivity.order.getLongitude()));
        LatLng endLatLng = new LatLng(Double.parseDouble(orderActivity.order.getEnd_trip_latitude()),Double.parseDouble(orderActivity.order.getEnd_trip_longitude()));
        routeSearch = new RouteSearch(getActivity());
        // The search starts before the views are bound; onDriveRouteSearched writes to views only
        // while range_tv is bound.
        MapUtils.doRouteSearch(getActivity(), routeSearch, MapUtils.LatLngToPoint(startLatLng), MapUtils.LatLngToPoint(endLatLng), null, this);
        unbinder = ButterKnife.bind(this, mView);
        start_trip.setText(orderActivity.order.getStart_trip());
        end_trip.setText(orderActivity.order.getEnd_trip());

        return mView;
    }
    @OnClick({
            R.id.changetomap
    })
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.changetomap:
                // The instanceof guard makes the click do nothing under any other host.
                if (getActivity() instanceof OrderActivity) ((OrderActivity) getActivity()).showMapFrag();
                break;
        }
    }
    @Override
    public void onDestroyView() {
        // Unbinding sets the TextView fields to null, and this happens before super runs.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        // 1000 is AMap's success code. Other codes leave the summary texts unchanged, and so does
        // a result that arrives after the view is gone (the texts are unbound then).
        if (errorCode == AMapException.CODE_AMAP_SUCCESS && range_tv != null) {
            if (driveRouteResult != null && EmptyUtils.isNotEmpty(driveRouteResult.getPaths())) {
                DrivePath drivePath = driveRouteResult.getPaths().get(0);
                // Distance and duration come from the first path only; the duration is cast to int
                // before it is passed to MapUtils.getAllTime.
                String distance = String.valueOf(MapUtils.getKiloLength(drivePath.getDistance()));
                String duration = String.valueOf(MapUtils.getAllTime((int) drivePath.getDuration()));
                // The range is a straight line from the driver's last known location to the pickup
                // point, not a distance along the route.
                LatLng startLatLng = LocationHolder.getInstance().curLatLng();
                LatLng endLatLng = new LatLng(Double.parseDouble(orderActivity.order.getLatitude()),Double.parseDouble(orderActivity.order.getLongitude()));
                // 千米 labels kilometres. The details text reads "whole trip: <distance> km, about
                // <duration> minutes".
                range_tv.setText(MapUtils.getKiloLength(MapUtils.calculateLineDistance(startLatLng, endLatLng)) + "千米");
                details_path_tv.setText("全程：" + distance + "千米，大约" + duration + "分钟");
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
