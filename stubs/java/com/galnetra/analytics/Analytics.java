// Stand-in for the galnetra analytics SDK's Analytics: keeps the last location for the events.
package com.galnetra.analytics;

import android.location.Location;

public class Analytics {
    private static volatile Location location;

    public static void updateLocation(Location loc) {
        if (loc != null) {
            location = loc;
        }
    }

    static Location getLocation() {
        return location;
    }
}
