/*
 * Asks the platform's LocationManager for the GPS provider's last fix only. The result is null
 * when there is none, and the platform throws SecurityException without location permission.
 */
package com.vallera.podifi.android.client.whitelabel.lib;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/** Where the device is, as the platform last knew it. */
public final class LocationProvider {
    private final LocationManager locationManager;

    public LocationProvider(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Location getLastKnownLocation() {
        return locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }
}
