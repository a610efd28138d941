/*
 * Stand-in for AMap's location SDK com.amap.api.location.AMapLocationListener (the SDK is not used
 * here, see AMapLocationClient): hears each location result.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
