/*
 * startLocation checks permission, takes the last known location from the network provider or else
 * from GPS, and reverse-geocodes it on a new thread into two static strings that the static
 * getters read. No fresh fix is requested, so nothing changes when no cached location exists. Each
 * successful lookup overwrites the earlier values, and a failure at any step leaves the previous
 * values in place.
 */
package com.galvovex.zhangshanglh.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Locale;

/**
 * Finds the device's city from its last known location (network, else GPS) through the Geocoder.
 * The result is kept statically; before a fix, the names are "".
 */
public class LocationUtil {

    /**
     * volatile so the UI thread sees what the geocoding thread wrote, without any locking.
     */
    private static volatile String locCityName = "";
    private static volatile String locationAddress = "";

    private final Context context;

    public LocationUtil(Context context) {
        // The application context is kept so the background thread does not hold on to the
        // caller's activity.
        this.context = context.getApplicationContext();
    }

    public void startLocation() {
        // Either coarse or fine permission is enough; with neither, the method returns and the
        // stored names stay as they were.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        Location location = null;
        try {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
        } catch (SecurityException | IllegalArgumentException e) {
            return;
        }
        if (location == null || !Geocoder.isPresent()) {
            return;
        }
        final Location found = location;
        // getFromLocation blocks during the lookup, so it runs off the calling thread; a caller
        // that reads the getters right away still sees the old values.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Locale.CHINA asks for names in Chinese, and at most one address is
                    // requested.
                    List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(found.getLatitude(), found.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Address address = addresses.get(0);
                        locCityName = address.getLocality() == null ? "" : address.getLocality();
                        StringBuilder line = new StringBuilder();
                        // Address lines are joined with no separator; when there are no lines, the
                        // max index is -1 and the address becomes "".
                        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                            line.append(address.getAddressLine(i));
                        }
                        locationAddress = line.toString();
                    }
                } catch (Exception e) {
                    // no address for this fix
                }
            }
        }).start();
    }

    public static String getLocCityName() {
        return locCityName;
    }

    public static String getLocationAddress() {
        return locationAddress;
    }
}
