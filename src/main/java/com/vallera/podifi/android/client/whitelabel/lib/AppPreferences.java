/*
 * Reads and writes the app's own preference file. Writes use apply, so the in-memory value changes
 * at once and the disk copy later.
 */
package com.vallera.podifi.android.client.whitelabel.lib;

import android.content.SharedPreferences;
import android.location.Location;

import com.vallera.podifi.android.client.whitelabel.lib.utils.PreferenceKeys;

public final class AppPreferences {
    public final SharedPreferences sharedPreferences;

    public AppPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public void setLoginState(int state) {
        sharedPreferences.edit().putInt(PreferenceKeys.LOGIN_STATE, state).apply();
    }

    /** The last location the app stored, or null. */
    public Location getSavedLocation() {
        // Only the latitude key is checked, so a stored latitude without a longitude yields
        // longitude 0. Values come back as floats, with about seven significant digits.
        if (!sharedPreferences.contains(PreferenceKeys.LAST_LATITUDE)) {
            return null;
        }
        Location location = new Location("saved");
        location.setLatitude(sharedPreferences.getFloat(PreferenceKeys.LAST_LATITUDE, 0));
        location.setLongitude(sharedPreferences.getFloat(PreferenceKeys.LAST_LONGITUDE, 0));
        return location;
    }
}
