// Stand-in for the AMap SDK (com.amap.api.*), not usable here: Gaode search needs its servers; the answer to a distance query.
package com.amap.api.services.route;

import java.util.List;

public class DistanceResult {
    private final List<DistanceItem> items;

    DistanceResult(List<DistanceItem> items) {
        this.items = items;
    }

    public List<DistanceItem> getDistanceResults() {
        return items;
    }
}
