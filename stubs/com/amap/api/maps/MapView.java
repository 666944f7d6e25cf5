// Stand-in for the AMap SDK (com.amap.api.*), not usable here: the map SDK is native code; a plain view that draws the AMap's polylines and markers around the camera.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;

import java.util.List;

public class MapView extends View {
    private final AMap map = new AMap(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedState) {
        double[] c = savedState == null ? null : savedState.getDoubleArray("amap.camera");
        if (c != null) map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(c[0], c[1]), (float) c[2]));
        handler.post(() -> {
            if (map.loadedListener != null) map.loadedListener.onMapLoaded();
        });
    }

    public void onResume() {
        map.setActive(true);
    }

    public void onPause() {
        map.setActive(false);
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition c = map.getCameraPosition();
        outState.putDoubleArray("amap.camera", new double[]{c.target.latitude, c.target.longitude, c.zoom});
    }

    public void onDestroy() {
        map.setActive(false);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * This stub draws only polylines, markers and the location icon on a flat colour and handles
     * no touch gestures, unlike the AMap view, which draws map tiles and labels and lets the user
     * pan and zoom.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        canvas.drawColor(0xFFF1EEE8);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (Polyline line : map.polylines) {
            List<LatLng> points = line.getPoints();
            if (!line.isVisible() || points.size() < 2) continue;
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                float[] p = map.toScreen(points.get(i), w, h);
                if (i == 0) path.moveTo(p[0], p[1]);
                else path.lineTo(p[0], p[1]);
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker m : map.markers) {
            if (!m.isVisible() || m.getPosition() == null) continue;
            MarkerOptions o = m.getOptions();
            float[] p = drawPoint(canvas, m.getPosition(), o.getIcon(), o.getAnchorU(), o.getAnchorV(), w, h);
            String text = TextUtils.isEmpty(o.getTitle()) ? o.getSnippet() : o.getTitle();
            // An info window here is one line of title text, or the snippet when the title is
            // empty, drawn above the point; AMap shows a popup window instead.
            if (m.isInfoWindowShown() && !TextUtils.isEmpty(text)) {
                paint.setColor(0xFF333333);
                paint.setTextSize(14 * getResources().getDisplayMetrics().density);
                canvas.drawText(text, p[0] - paint.measureText(text) / 2, p[1] - 40 * getResources().getDisplayMetrics().density, paint);
            }
        }
        if (map.myLocation != null) drawPoint(canvas, map.myLocation, map.myLocationStyle.getMyLocationIcon(), 0.5f, 0.5f, w, h);
    }

    private float[] drawPoint(Canvas canvas, LatLng position, BitmapDescriptor icon, float u, float v, int w, int h) {
        float[] p = map.toScreen(position, w, h);
        Bitmap b = icon == null ? null : icon.getBitmap(getContext());
        if (b != null) {
            canvas.drawBitmap(b, p[0] - u * b.getWidth(), p[1] - v * b.getHeight(), paint);
        } else {
            paint.setColor(0xFFE53935);
            canvas.drawCircle(p[0], p[1], 6 * getResources().getDisplayMetrics().density, paint);
        }
        return p;
    }
}
