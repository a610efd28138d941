/*
 * Stand-in for AMap's location SDK com.amap.api.location.AMapLocationClient (AMap's binaries need its
 * key, its service and a location device; none is here). startLocation reports, on the main thread,
 * one failed location (error code 13, no location source) to the listener; stopLocation / onDestroy
 * drop a report not yet delivered.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static final int ERROR_CODE_FAILURE_LOCATION = 13;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            listener.onLocationChanged(new AMapLocation(ERROR_CODE_FAILURE_LOCATION, "定位失败，没有可用的定位设备"));
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        if (listener != null) {
            handler.post(report);
        }
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
