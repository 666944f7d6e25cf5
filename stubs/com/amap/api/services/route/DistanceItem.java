// Stand-in for the AMap SDK (com.amap.api.*), not usable here: Gaode search needs its servers; one origin's distance to the destination.
package com.amap.api.services.route;

public class DistanceItem {
    private final float distance;

    DistanceItem(float distance) {
        this.distance = distance;
    }

    public float getDistance() {
        return distance;
    }
}
