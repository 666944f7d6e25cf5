/*
 * Static helpers around the AMap map, location and search SDKs. They place and move markers,
 * convert between the SDKs' coordinate types, move the camera to fit sets of points, start
 * location updates and route or POI searches, and do small distance and time conversions. No state
 * is kept here. Callers hold the Marker, SmoothMoveMarker, AMapLocationClient and RouteSearch
 * objects and pass them back in. Several methods create the object when given null and return it,
 * so callers must store the return value. Camera fitting goes through zoomToSpan or the
 * mirrored-bounds builder before moveCamera with pixel padding.
 */
package com.quaralix.zhengqidriver.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.blankj.utilcode.util.EmptyUtils;
import com.quaralix.zhengqidriver.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MapUtils {
	/**
	 * The car marker is created on the first call. Later calls only move it, and only when latLng
	 * is non-null and differs from the current position, so repeated identical fixes cause no
	 * update.
	 */
	public static Marker addLocationMarker(Activity context, AMap map, Marker mLocMarker, LatLng latLng) {
		if (mLocMarker == null) {
			mLocMarker = MapUtils.addMarker(context, map, R.drawable.icon_qiche, latLng, "");
			mLocMarker.setInfoWindowEnable(false);
		} else {
			LatLng end = mLocMarker.getPosition();
			if (latLng != null && (latLng.latitude != end.latitude || latLng.longitude != end.longitude)) {
				mLocMarker.setPosition(latLng);
			}
		}
		return mLocMarker;
	}

	public static Marker addStartMarker(Context context, AMap map, Marker mStartMarker, DriveRouteResult result) {
		// Any previous start marker is removed first. A new one is placed only when the route has
		// a start position; otherwise the argument is returned as passed in.
		if (mStartMarker != null) {
			mStartMarker.remove();
		}
		if (result != null && result.getStartPos() != null) {
			mStartMarker = MapUtils.addMarker(context, map, R.drawable.icon_start, new LatLng(
					result.getStartPos().getLatitude(), result.getStartPos().getLongitude()));
			mStartMarker.setInfoWindowEnable(false);
		}
		return mStartMarker;
	}

	public static Marker addEndMarker(Context context, AMap map, Marker mEndMarker, DriveRouteResult result) {
		// Follows the same pattern as addStartMarker, using the route's target position and the
		// end icon.
		if (mEndMarker != null) {
			mEndMarker.remove();
		}
		if (result != null && result.getTargetPos() != null) {
			mEndMarker = MapUtils.addMarker(context, map, R.drawable.icon_end,
					new LatLng(result.getTargetPos().getLatitude(), result.getTargetPos().getLongitude()));
			mEndMarker.setInfoWindowEnable(false);
		}
		return mEndMarker;
	}

	public static Marker addMarker(Context context, AMap map, int resId, LatLng latlng) {
		MarkerOptions markerOptions = new MarkerOptions();
		// The drawable is decoded into a bitmap for the icon. The anchor (0.5, 0.5) centres the
		// icon on the point, and a null latlng leaves the marker without a position.
		markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(),
				resId)));
		markerOptions.anchor(0.5f, 0.5f);
		if (latlng != null) {
			markerOptions.position(latlng);
		}
		return map.addMarker(markerOptions);
	}

	public static Marker addMarker(Context context, AMap map, int resId, LatLng latlng, String title) {
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(),
				resId)));
		markerOptions.anchor(0.5f, 0.5f);
		if (latlng != null) {
			markerOptions.position(latlng);
		}
		// The text is set as the snippet, not the title.
		markerOptions.snippet(title);
		return map.addMarker(markerOptions);
	}

	public static Marker addMarker(AMap map, BitmapDescriptor bitmapDescriptor, LatLng latlng, String title,
			String snippet) {
		// Stays null and is returned as null when building or adding the marker throws. This
		// variant enables the info window and keeps the default anchor.
		Marker marker = null;
		try {
			MarkerOptions markerOptions = new MarkerOptions().title(title).snippet(snippet).icon(bitmapDescriptor)
					.infoWindowEnable(true).position(latlng);
			marker = map.addMarker(markerOptions);
		} catch (Exception e) {
		}

		return marker;
	}

	public static Marker addMarker(AMap map, Bitmap bmp, LatLng latlng, String title, String snippet) {
		// Wraps a raw bitmap, leaves the info window setting at its default, and returns null on
		// any exception.
		Marker marker = null;
		try {
			MarkerOptions options = new MarkerOptions().title(title).snippet(snippet)
					.icon(BitmapDescriptorFactory.fromBitmap(bmp)).position(latlng);
			marker = map.addMarker(options);
		} catch (Exception e) {
		}
		return marker;
	}

	public static SmoothMoveMarker addSmoothMarker(AMap map, SmoothMoveMarker smoothPlaneMarker, LatLng latLng) {
		// A new marker is seeded with a single point, so it appears at latLng without animating.
		// An existing marker is returned unchanged and latLng is ignored.
		if (smoothPlaneMarker == null) {
			smoothPlaneMarker = new SmoothMoveMarker(map);
			smoothPlaneMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.marker_navi_map_gps_locked));
			List<LatLng> points = new ArrayList<>();
			points.add(latLng);
			smoothPlaneMarker.setPoints(points);
			smoothPlaneMarker.getMarker().setInfoWindowEnable(false);
		}
		return smoothPlaneMarker;
	}

	public static void smoothMarkerMove(LatLng end, SmoothMoveMarker smoothMarker, int totalDuration) {
		if (smoothMarker != null) {
			// Replaces the marker's path with a two-point list from its current position to end,
			// then animates over totalDuration. A null marker does nothing.
			List<LatLng> points = new ArrayList<>();
			points.add(smoothMarker.getPosition());
			points.add(end);
			smoothMarker.setPoints(points);
			smoothMarker.setTotalDuration(totalDuration);
			smoothMarker.startSmoothMove();
		}
	}

	public static LatLng convert2LatLng(LatLonPoint latLonPoint) {
		// Null gives null, unlike pointToLatLng, which substitutes (0, 0).
		if (latLonPoint != null) {
			return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
		} else {
			return null;
		}
	}

	public static LatLonPoint convert2LatLonPoint(LatLng latLng) {
		if (latLng != null) {
			return new LatLonPoint(latLng.latitude, latLng.longitude);
		} else {
			return null;
		}
	}

	public static void animateCamera(AMap aMap, LatLng latLng) {
		if (aMap != null && latLng != null) {
			// Defaults to zoom 15 and a 1000 ms animation with no callback. Every overload with a
			// target point ends in the five-argument form.
			animateCamera(aMap, latLng, 15f, 1000, null);
		}
	}

	public static void animateCamera(AMap aMap, LatLng latLng, float zoom) {
		if (aMap != null && latLng != null) {
			// Keeps the 1000 ms duration but uses the given zoom.
			animateCamera(aMap, latLng, zoom, 1000, null);
		}
	}

	public static void animateCamera(AMap aMap, LatLng latLng, float zoom, long duration) {
		if (aMap != null && latLng != null) {
			animateCamera(aMap, latLng, zoom, duration, null);
		}
	}

	public static void animateCamera(AMap aMap, LatLng latLng, float zoom, long duration,
			AMap.CancelableCallback callback) {
		if (aMap != null && latLng != null) {
			aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom), duration, callback);
		}
	}

	public static void animateCameraWithOutZoom(AMap aMap, LatLng latLng) {
		if (aMap != null && latLng != null) {
			// Pans to latLng while keeping the current zoom level.
			aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
		}
	}

	public static void animateCamera(AMap aMap) {
		if (aMap != null) {
			// Zooms to level 17 around the current camera target.
			animateCamera(aMap, 17);
		}
	}

	public static void animateCamera(AMap aMap, float zoom) {
		if (aMap != null) {
			// Reads the camera's current target so that only the zoom changes.
			aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(aMap.getCameraPosition().target, zoom));
		}
	}

	public static void animateCameraWithOutZoom(AMap aMap) {
		if (aMap != null) {
			aMap.animateCamera(CameraUpdateFactory.newLatLng(aMap.getCameraPosition().target));
		}
	}

	public static void zoomToSpanWithCenter(AMap aMap, Marker departMarker, LatLng focusPoint,
			List<LatLng> latLngBoundsList) {
		if (latLngBoundsList != null && latLngBoundsList.size() > 0 && aMap != null) {
			// departMarker is not null-checked, so it must be non-null whenever the list is
			// non-empty. The 50 px padding applies to the mirrored bounds, which keeps focusPoint
			// centred.
			departMarker.setVisible(true);
			departMarker.showInfoWindow();
			LatLngBounds bounds = buildCenterMirrorBounds(focusPoint, latLngBoundsList);

			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
		}
	}

	// Adds each point and its mirror image around the focus point, so the focus stays in the center.
	private static LatLngBounds buildCenterMirrorBounds(LatLng focusPoint, List<LatLng> oldLatLngList) {
		LatLngBounds.Builder builder = LatLngBounds.builder();
		// With focus (30, 120) and a point (31, 121), the mirror is (29, 119). The bounds then
		// span 29..31 and 119..121, centred on the focus. A null focus includes nothing before
		// build().
		if (focusPoint != null)
			for (int i = 0; i < oldLatLngList.size(); i++) {
				LatLng point = oldLatLngList.get(i);
				LatLng mirror = new LatLng(2 * focusPoint.latitude - point.latitude, 2 * focusPoint.longitude - point.longitude);
				builder.include(point);
				builder.include(mirror);
			}
		return builder.build();
	}

	public static void zoomToSpanWithPosition(AMap aMap, Marker startMarker, Marker endMarker, AMapLocation curLocation) {
		// Fits the start and end markers, plus the current location when one is given, using
		// zoomToSpan's 80 px padding.
		if (aMap != null && startMarker != null && endMarker != null) {
			List<LatLng> points = new ArrayList<LatLng>();
			if (curLocation != null) {
				points.add(new LatLng(curLocation.getLatitude(), curLocation.getLongitude()));
			}
			points.add(startMarker.getPosition());
			points.add(endMarker.getPosition());

			zoomToSpan(aMap, points);
		}
	}

	public static boolean isStartNearer(LatLng startPosition, LatLng endPosition, LatLng curPosition) {
		// Straight-line distances in metres from the current position. The result is true when the
		// start is at least as near as the end, so a tie favours the start.
		float startDis = AMapUtils.calculateLineDistance(startPosition, curPosition);
		float endDis = AMapUtils.calculateLineDistance(endPosition, curPosition);

		startDis = Math.abs(startDis);
		endDis = Math.abs(endDis);

		DebugLog.i("isStartNearer: startDis:" + startDis + "/endDis/" + endDis);

		return endDis - startDis >= 0;
	}

	public static void zoomToSpanWithPosition(AMap aMap, Marker startMarker, Marker endMarker) {
		if (aMap != null && startMarker != null && endMarker != null) {
			LatLng startPosition = startMarker.getPosition();
			LatLng endPosition = endMarker.getPosition();

			List<LatLng> points = new ArrayList<LatLng>();

			// Both differences are start minus end. Their signs pick which branch below builds the
			// extra corner point.
			double lat = startPosition.latitude - endPosition.latitude;
			double longti = startPosition.longitude - endPosition.longitude;

			double absLat = Math.abs(lat);
			double absLongti = Math.abs(longti);

			// An extra corner point chosen by the direction from end to start, added to the span
			LatLng extraPoint = null;
			// Example: start (31, 121), end (30, 120) gives lat = 1 and longti = 1. The first
			// branch gives (29, 119), so the fitted span becomes 29..31 by 119..121.
			if (lat > 0 && longti > 0) {
				extraPoint = new LatLng(endPosition.latitude - absLat, endPosition.longitude - absLongti);
			} else if (lat < 0 && longti > 0) {
				extraPoint = new LatLng(startPosition.latitude - absLat, startPosition.longitude + absLongti);
			} else if (lat > 0 && longti < 0) {
				extraPoint = new LatLng(endPosition.latitude - absLat, endPosition.longitude + absLongti);
			} else if (lat < 0 && longti < 0) {
				extraPoint = new LatLng(startPosition.latitude - absLat, startPosition.longitude - absLongti);
			} else if (lat == 0 && longti > 0) {
				extraPoint = new LatLng(endPosition.latitude - absLat, endPosition.longitude - absLongti);
			} else if (lat == 0 && longti < 0) {
				extraPoint = new LatLng(startPosition.latitude - absLat, startPosition.longitude - absLongti);
			} else if (lat > 0 && longti == 0) {
				extraPoint = new LatLng(endPosition.latitude - absLat, endPosition.longitude - absLongti);
			} else if (lat < 0 && longti == 0) {
				extraPoint = new LatLng(startPosition.latitude - absLat, startPosition.longitude - absLongti);
			}

			// extraPoint stays null only when both differences are zero, the one sign combination
			// with no branch. Only start and end are then fitted.
			if (extraPoint != null) {
				points.add(extraPoint);
			}
			points.add(startPosition);
			points.add(endPosition);

			zoomToSpan(aMap, points);
		}
	}


	public static void zoomToSpanWithSmoothMarkers(AMap aMap, List<SmoothMoveMarker> points) {
		if (points != null && points.size() > 0) {
			// aMap is read before any null check, so it must be non-null when the list is
			// non-empty.
			LatLng camera = aMap.getCameraPosition().target;
			List<LatLng> positions = new ArrayList<LatLng>();
			for (int i = 0; i < points.size(); i++) {
				SmoothMoveMarker point = points.get(i);
				// Only visible markers within 100 metres of the camera target are kept. If none
				// qualify, zoomToSpan gets an empty list and leaves the camera alone.
				if (point.getMarker().isVisible() && AMapUtils.calculateLineDistance(point.getPosition(), camera) < 100) {
					positions.add(point.getPosition());
				}
			}
			zoomToSpan(aMap, positions);
		}
	}

	public static void zoomToSpanWithMarkers(AMap aMap, List<Marker> points) {
		if (points != null && points.size() > 0) {
			LatLng camera = aMap.getCameraPosition().target;
			List<LatLng> positions = new ArrayList<LatLng>();
			for (int i = 0; i < points.size(); i++) {
				Marker point = points.get(i);
				// Visibility is the only filter here; there is no distance limit.
				if (point.isVisible()) {
					positions.add(point.getPosition());
				}
			}
			zoomToSpan(aMap, positions);
		}
	}

	public static void zoomToSpan(AMap aMap, List<LatLng> latLngBs) {
		// A null or empty list and a null map are ignored, so callers that filter down to nothing
		// leave the camera where it is.
		if (latLngBs != null && latLngBs.size() > 0 && aMap != null) {
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(buildBounds(latLngBs), 80));
		}
	}

	private static LatLngBounds buildBounds(List<LatLng> latLngBs) {
		LatLngBounds.Builder builder = LatLngBounds.builder();
		LatLng point;
		// The bounds grow to enclose every point. A single point gives a zero-size box.
		for (int i = 0; i < latLngBs.size(); i++) {
			point = latLngBs.get(i);
			builder.include(point);
		}
		return builder.build();
	}

	public static AMapLocationClient startSingleLocation(Activity activity, AMapLocationClient mLocationClient,
			AMapLocationListener aMapLocationListener) {
		// The client is reused, or created on the application context rather than the activity.
		// Each call installs a fresh one-shot option with address lookup and no cached fix,
		// replaces the listener, and starts. The returned client is what stopSingleLocation needs.
		if (mLocationClient == null) {
			mLocationClient = new AMapLocationClient(activity.getApplicationContext());
		}
		AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
		mLocationOption.setOnceLocation(true);
		mLocationOption.setNeedAddress(true);
		mLocationOption.setLocationCacheEnable(false);
		mLocationClient.setLocationOption(mLocationOption);
		mLocationClient.setLocationListener(aMapLocationListener);
		mLocationClient.startLocation();
		return mLocationClient;
	}

	public static void stopSingleLocation(AMapLocationClient mLocationClient) {
		if (mLocationClient != null) {
			// Only stops updates on the client. Single and continuous modes share the same client
			// type, so both stop methods do the same thing.
			mLocationClient.stopLocation();
		}
	}

	public static AMapLocationClient startContinueLocation(Activity activity, AMapLocationClient mLocationClient,
			AMapLocationListener aMapLocationListener) {
		if (mLocationClient == null) {
			mLocationClient = new AMapLocationClient(activity.getApplicationContext());
		}
		AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
		// Requests a fix every 10000 ms, with address lookup. The once and cache settings keep the
		// option's defaults.
		mLocationOption.setInterval(10000);
		mLocationOption.setNeedAddress(true);
		mLocationClient.setLocationOption(mLocationOption);
		mLocationClient.setLocationListener(aMapLocationListener);
		mLocationClient.startLocation();

		return mLocationClient;
	}

	public static void stopContinueLocation(AMapLocationClient mLocationClient) {
		if (mLocationClient != null) {
			mLocationClient.stopLocation();
		}
	}

	public static PoiSearch.Query doPoiSearch(@NonNull Context context, @NonNull String keyTips,
			@Nullable String query_type, String city_code, @Nullable LatLonPoint searchBound,
			@NonNull PoiSearch.OnPoiSearchListener listener) {
		// Builds a keyword query limited to the given city code. The search runs asynchronously
		// and reports to the listener, and the query object is returned to the caller.
		PoiSearch.Query query = new PoiSearch.Query(keyTips, query_type, city_code);
		query.setCityLimit(true);
		PoiSearch poiSearch = new PoiSearch(context, query);
		poiSearch.setOnPoiSearchListener(listener);
		poiSearch.searchPOIAsyn();
		return query;
	}

	public static RouteSearch doRouteSearch(Context context, RouteSearch routeSearch, @NonNull LatLonPoint start,
			@NonNull LatLonPoint end, @Nullable List<LatLonPoint> waypoints,
			RouteSearch.OnRouteSearchListener onRouteSearchListener) {
		// If context, start or end is null, no search runs and routeSearch is returned as passed
		// in. Otherwise it is reused or created and pointed at this listener.
		if (context != null && start != null && end != null) {
			if (routeSearch == null) {
				routeSearch = new RouteSearch(context);
			}
			routeSearch.setRouteSearchListener(onRouteSearchListener);
			RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);

			// Mode 2 is passed through as the route strategy, together with the optional
			// waypoints, no avoid polygons and an empty avoid-road string.
			RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 2, waypoints,
					null, "");
			routeSearch.calculateDriveRouteAsyn(query);
		}

		return routeSearch;
	}

	public static LatLng pointToLatLng(LatLonPoint mLatLonPoint) {
		// Null becomes (0, 0), which isValidLatLonPoint and isValidLatLng then treat as invalid.
		if (mLatLonPoint == null)
			mLatLonPoint = new LatLonPoint(0, 0);

		return new LatLng(mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude());
	}

	public static LatLonPoint LatLngToPoint(LatLng mLatLng) {
		if (mLatLng == null)
			mLatLng = new LatLng(0, 0);

		return new LatLonPoint(mLatLng.latitude, mLatLng.longitude);
	}

	public static NaviLatLng LatLngToNaviLatLng(LatLng mLatLng) {
		if (mLatLng != null) {
			return new NaviLatLng(mLatLng.latitude, mLatLng.longitude);
		} else {
			return null;
		}
	}

	public static boolean isValidLatLonPoint(LatLonPoint latLonPoint) {
		// Either coordinate being exactly 0 makes the point invalid. This is how the (0, 0)
		// fallbacks above are detected.
		return latLonPoint != null && latLonPoint.getLatitude() != 0 && latLonPoint.getLongitude() != 0;
	}

	public static boolean isValidLatLng(LatLng latLng) {
		return latLng != null && latLng.latitude != 0 && latLng.longitude != 0;
	}

	public static void clearCarMarkers(List<SmoothMoveMarker> carMarkers) {
		if (carMarkers != null) {
			for (int i = 0; i < carMarkers.size(); i++) {
				// Each marker is removed from the map before the list is cleared, so no marker is
				// left on the map without a reference.
				carMarkers.get(i).getMarker().remove();
			}
			carMarkers.clear();
		}
	}

	public static float calculateLineDistance(LatLng p1, LatLng p2) {
		return AMapUtils.calculateLineDistance(p1, p2);
	}

	public static int getDistanceTime(LatLng startpos, LatLng endpos) {
		float distance = MapUtils.calculateLineDistance(startpos, endpos);
		// Metres divided by 300, truncated, with a floor of 1. For example, 1000 m gives 3, and
		// 250 m gives 0, which becomes 1.
		int time = (int) (distance / 300.0);

		if (time == 0) {
			time++;
		}
		return time;
	}

	public static double getKiloLength(double mLength) {
		// Metres to kilometres, rounded to two decimals by formatting and parsing back with
		// DecimalFormat's default half-even rounding. For example, 1234.5 gives 1.23.
		DecimalFormat decimalFormat = new DecimalFormat("#####0.00");
		return Double.parseDouble(decimalFormat.format(mLength / 1000));
	}

	public static int getAllTime(int mTime) {

		// Integer division by 60 truncates, and the floor of 1 turns 0 into 1. For example, 59
		// gives 1 and 150 gives 2.
		int allTimeMin = mTime / 60;

		if (allTimeMin == 0)
			allTimeMin++;

		return allTimeMin;
	}

	public static float getKiloLength(float mLength) {
		// Float version of the double overload; the division is done in float before formatting.
		DecimalFormat decimalFormat = new DecimalFormat("#####0.00");
		return (float) Double.parseDouble(decimalFormat.format(mLength / 1000));
	}

	public static void openGps(final Activity activity) {
		final LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		// Prompts only when the GPS provider is off. The dialog cannot be cancelled by back or
		// outside taps, so the user must pick a button.
		if (manager != null && !manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage("订单界面需要打开GPS提升定位精确度，否则不能计算里程。现在开启？").setCancelable(false)
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							onGpsDialogCancel(dialog, which);
						}
					}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							onGpsDialogConfirm(activity, dialog, which);
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	static void onGpsDialogCancel(DialogInterface dialog, int which) {
	}

	static void onGpsDialogConfirm(Activity activity, DialogInterface dialog, int which) {
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// Opens the system location settings. Request code 1110 lets the activity recognise the
		// return in onActivityResult.
		activity.startActivityForResult(intent, 1110);
	}

	public static String getLocationName(AMapLocation mLocation) {
		if (mLocation != null) {
			// Any non-empty address from AddressUtils gets the current-address label. A null
			// location or an empty address falls through to the locating placeholder.
			String address = AddressUtils.addrWithoutDistrict(mLocation);
			if (EmptyUtils.isNotEmpty(address)) {
				return "当前地址：" + address;
			}
		}
		return "正在获取定位...";
	}

	public static Polyline addPolylineInPlayGround(AMap aMap, List<LatLng> list) {
		List<Integer> colorList = new ArrayList<>();
		List<BitmapDescriptor> textureList = new ArrayList<>();
		int[] colors = new int[] { Color.argb(255, 0, 255, 0), Color.argb(255, 255, 255, 0),
				Color.argb(255, 255, 0, 0) };
		List<BitmapDescriptor> bitmapDescriptors = new ArrayList<>();
		bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.drawable.bg_polyline_custtexture));

		List<Integer> indexList = new ArrayList<Integer>();
		indexList.add(0);
		indexList.add(1);
		indexList.add(2);

		Random random = new Random();
		for (int i = 0; i < list.size(); i++) {
			colorList.add(colors[random.nextInt(3)]);
			textureList.add(bitmapDescriptors.get(0));
		}

		// Adds the points as one polyline with the custom texture drawable, gradient enabled and
		// width 18.
		return aMap.addPolyline(
				new PolylineOptions().setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.bg_polyline_custtexture))
						.addAll(list)
						.useGradient(true)
						.width(18));

	}
}
