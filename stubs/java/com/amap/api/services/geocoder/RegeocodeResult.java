/*
 * Stand-in for AMap's search SDK com.amap.api.services.geocoder.RegeocodeResult (the SDK is not used
 * here, see GeocodeSearch): the answer to a RegeocodeQuery. Here it never holds an address.
 */
package com.amap.api.services.geocoder;

public class RegeocodeResult {

    // 没有找到地址
    public RegeocodeAddress getRegeocodeAddress() {
        return null;
    }
}
