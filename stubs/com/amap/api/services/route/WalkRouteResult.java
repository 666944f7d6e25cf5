// Stand-in for the AMap SDK (com.amap.api.*), not usable here: Gaode search needs its servers; a route kind this app never asks for.
package com.amap.api.services.route;

public class WalkRouteResult {
}
