/*
 * Stand-in for AMap's search SDK com.amap.api.services.geocoder.GeocodeResult (the SDK is not used
 * here, see GeocodeSearch): the answer to a forward geocoding query, which the app never asks.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
