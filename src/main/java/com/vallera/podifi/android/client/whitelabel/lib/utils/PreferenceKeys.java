/*
 * Holds string constants only; the private constructor means no instance exists. Changing a value
 * makes data stored under the old name unreachable.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

/** Keys of the app's shared preferences. */
public final class PreferenceKeys {
    public static final String LAST_LATITUDE = "lastLatitude";
    public static final String LAST_LONGITUDE = "lastLongitude";
    public static final String RESET_EMAIL = "resetEmail";
    public static final String LOGIN_STATE = "loginState";

    private PreferenceKeys() {
    }
}
