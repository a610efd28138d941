/*
 * Stand-in for AMap's search SDK com.amap.api.services.core.LatLonPoint (the SDK is not used here, see
 * GeocodeSearch): a latitude / longitude pair to search around. Nothing searches here, so it is not kept.
 */
package com.amap.api.services.core;

public class LatLonPoint {

    public LatLonPoint(double latitude, double longitude) {
    }
}
