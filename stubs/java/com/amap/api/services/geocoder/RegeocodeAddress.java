/*
 * Stand-in for AMap's search SDK com.amap.api.services.geocoder.RegeocodeAddress (the SDK is not used
 * here, see GeocodeSearch): the address found for a point. No search here finds one (see
 * RegeocodeResult), so its parts are empty.
 */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    public String getAdCode() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    public String getDistrict() {
        return "";
    }
}
