// Stand-in for the AMap SDK (com.amap.api.*), not usable here: Gaode search needs its servers; there is no place index offline, so every search is answered on the main looper with "service not available".
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);
    }

    public static class Query {
        /**
         * Keyword, category, city and city limit are stored but never read here, whereas the AMap
         * SDK sends them to its search servers.
         */
        private final String keyWord, category, city;
        private boolean cityLimit;

        public Query(String keyWord, String category, String city) {
            this.keyWord = keyWord;
            this.category = category;
            this.city = city;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener l = listener;
        handler.post(() -> {
            if (l != null) l.onPoiSearched(new PoiResult(query), AMapException.CODE_AMAP_SERVICE_NOT_AVAILBALE);
        });
    }
}
