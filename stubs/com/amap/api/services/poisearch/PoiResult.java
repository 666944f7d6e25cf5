// Stand-in for the AMap SDK (com.amap.api.*), not usable here: Gaode search needs its servers; the reply to a place search.
package com.amap.api.services.poisearch;

public class PoiResult {
    private final PoiSearch.Query query;

    PoiResult(PoiSearch.Query query) {
        this.query = query;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }
}
