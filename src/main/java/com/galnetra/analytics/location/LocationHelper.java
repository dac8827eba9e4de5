/*
 * Tracks device location for analytics in two ways: a one-shot read of the fixes already cached by
 * the GPS and network providers, and a passive-provider subscription that forwards each delivered
 * fix to Analytics.updateLocation. One lazily created instance owns one listener. Both request
 * methods unregister that listener before registering it again, so switching between the low- and
 * high-frequency modes replaces the subscription instead of adding a second one. Each platform
 * call is gated on the matching location permission.
 */
package com.galnetra.analytics.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import com.galnetra.analytics.Analytics;
import com.galnetra.analytics.util.Logger;
import com.galnetra.analytics.util.PermissionUtils;

public class LocationHelper {

    /**
     * The one listener this instance registers and removes; reusing the same object is what lets
     * removeUpdates cancel an earlier request.
     */
    private PassiveLocationListener listener;

    /**
     * Passes each passive fix straight to Analytics; the provider and status callbacks do nothing.
     */
    private static class PassiveLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            Analytics.updateLocation(location);
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and JVM class
     * initialization makes that construction happen once and thread-safely.
     */
    private static class InstanceHolder {
        private static LocationHelper instance = new LocationHelper();
    }

    public static LocationHelper getInstance() {
        return InstanceHolder.instance;
    }

    private LocationHelper() {
        listener = new PassiveLocationListener();
    }

    /**
     * Returns the better of the two cached fixes, or null when neither provider has one or the
     * permissions are missing; it never starts a location request.
     */
    public Location getLastKnownLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // the quickest way to get latest location, without notifying listener
        Location locGps = null;
        Location locNet = null;
        // Each provider read has its own try, so an exception from one provider still leaves the
        // other provider's fix usable.
        try {
            if (PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                locGps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
        } catch (Throwable e) {
            Logger.error("SHWLocation", "failed to obtain last known location from gps", e);
        }

        try {
            if (PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                locNet = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (Throwable e) {
            Logger.error("SHWLocation", "failed to obtain last known location from network", e);
        }

        if (locGps != null || locNet != null) {
            return pickBetterLocation(locGps, locNet);
        } else {
            return null;
        }
    }

    @SuppressLint({"MissingPermission"})
    public void requestLowFrequencyUpdates(Context context) {
        if (PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            removeListener(context, locationManager);
            // Passive provider: receives fixes that other requesters trigger, here at most every
            // 30 minutes (1,800,000 ms) and only after at least 1000 m of movement.
            locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 1800000L, 1000.0F, listener);
        }
    }

    @SuppressLint({"MissingPermission"})
    public void requestFrequentUpdates(Context context) {
        if (PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            removeListener(context, locationManager);
            // Same passive subscription with tighter limits: every minute (60,000 ms) and 100 m.
            locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 60000L, 100.0F, listener);
        }
    }

    /**
     * Gated on the same fine-location permission as the request methods, which register nothing
     * without it.
     */
    private void removeListener(Context context, LocationManager locationManager) {
        if (PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            locationManager.removeUpdates(listener);
        }
    }

    private static Location pickBetterLocation(Location locGps, Location locNet) {
        if (locGps == null && locNet == null) {
            return null;
        } else if (locNet == null && locGps != null) {
            return locGps;
        } else if (locNet != null && locGps == null) {
            return locNet;
        } else {
            long timeDeleta;
            // On API 17 and above the monotonic elapsed-realtime clock is compared; older versions
            // fall back to wall-clock fix times.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                timeDeleta = locGps.getElapsedRealtimeNanos() - locNet.getElapsedRealtimeNanos();
            } else {
                timeDeleta = locGps.getTime() - locNet.getTime();
            }

            // The float difference is truncated toward zero, so 50.4 m against 50.9 m gives -0.5
            // and becomes 0, which counts as "GPS not better".
            int accuracyDeleta = (int) (locGps.getAccuracy() - locNet.getAccuracy());
            // The network fix wins only when it is at least as recent and GPS is no more accurate.
            // Example: GPS is 10 s older, 60 m vs 50 m: time delta is negative, accuracy delta is
            // +10, so the network fix is returned. With GPS at 20 m instead, the accuracy delta is
            // -30 and GPS is returned.
            return timeDeleta <= 0L && accuracyDeleta >= 0 ? locNet : locGps;
        }
    }

}
