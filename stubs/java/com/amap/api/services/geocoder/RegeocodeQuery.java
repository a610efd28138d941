/*
 * Stand-in for AMap's search SDK com.amap.api.services.geocoder.RegeocodeQuery (the SDK is not used
 * here, see GeocodeSearch): a reverse geocoding request (point, radius in metres, coordinate type).
 * Nothing searches here, so it is not kept.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
    }
}
