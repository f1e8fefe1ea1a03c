/*
 * Keeps one shared latitude/longitude pair, read from the Android location service and filled in
 * lazily. getInstance hands out a single object built on the application context. getLocation
 * returns the cached Loc at once if both coordinates are nonzero. Otherwise it checks permissions,
 * picks a provider and copies the last known fix, or, when there is none, posts a one-shot update
 * request to the main thread. Every path returns the same mLoc object, which the listener later
 * overwrites in place, so a caller holding that reference sees the update without calling again.
 */
package com.talvetra.resdownloader.dns;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class Location {
    public static final String TAG = "Preview_Location";
    /**
     * Holds the application context rather than the one passed in, so the long-lived singleton
     * does not keep the caller's component context.
     */
    public Context mContext;

    public static class Loc {
        public float lat;
        public float lng;
    }

    /**
     * Starts at 0,0, which getLocation reads as "not yet known"; a real fix with either coordinate
     * exactly zero is also treated as unknown and queried again.
     */
    public Loc mLoc = new Loc();

    // Only touched on the main thread: true while an update listener is registered.
    private boolean mRequestingUpdates;

    public static Location sInstance;

    public Location(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Created on the first call only; later calls ignore their context argument and return that
     * first instance.
     */
    public static Location getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Location(context);
        }
        return sInstance;
    }

    public Loc getLocation() {
        if (mLoc.lat != 0 && mLoc.lng != 0) {
            return mLoc;
        }
        // 先获取权限
        int permission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
        // Fine and coarse permission must both be granted; missing either returns the cached,
        // possibly zero, values without touching the location service.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            return mLoc;
        }
        permission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            return mLoc;
        }

        final LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return mLoc;
        }
        List<String> providers = locationManager.getAllProviders();
        if (providers == null) {
            return mLoc;
        }
        // The network provider is preferred and GPS is the fallback; with neither available the
        // method returns without querying.
        String provider = LocationManager.NETWORK_PROVIDER;
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else {
            return mLoc;
        }
        final String finalProvider = provider;
        // A cached fix is copied synchronously, with the doubles narrowed to float, so this call
        // already returns real coordinates.
        android.location.Location androidLocation = locationManager.getLastKnownLocation(provider);
        if (androidLocation != null) {
            mLoc.lng = (float) androidLocation.getLongitude();
            mLoc.lat = (float) androidLocation.getLatitude();
        } else {
            // 没有缓存位置时，在主线程请求一次位置更新
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @SuppressLint("MissingPermission")
                @Override
                public void run() {
                    // Stops repeated getLocation calls from stacking extra listeners while the
                    // first fix is still pending; the flag is read and written only inside
                    // main-thread callbacks.
                    if (mRequestingUpdates) {
                        return;
                    }
                    mRequestingUpdates = true;
                    // Requests updates at most every 1000 ms or every 1 m of movement; the
                    // listener unregisters itself after the first non-null location.
                    locationManager.requestLocationUpdates(finalProvider, 1000L, 1f, new LocationListener() {
                        @Override
                        @Instrumented
                        public void onLocationChanged(android.location.Location location) {
                            VdsAgent.onLocationChanged(this, location);
                            if (location != null) {
                                mLoc.lng = (float) location.getLongitude();
                                mLoc.lat = (float) location.getLatitude();
                                // Removing the listener and clearing the flag re-arm the request
                                // path for a later call that again finds no cached coordinates.
                                locationManager.removeUpdates(this);
                                mRequestingUpdates = false;
                            }
                        }

                        @Override
                        public void onStatusChanged(String provider, int status, Bundle extras) {

                        }

                        @Override
                        public void onProviderEnabled(String provider) {

                        }

                        @Override
                        public void onProviderDisabled(String provider) {

                        }
                    });
                }
            });
        }

        return mLoc;
    }
}
