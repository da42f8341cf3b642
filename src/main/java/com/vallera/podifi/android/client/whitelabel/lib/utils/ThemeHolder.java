/*
 * Turns a ThemeColor into a packed colour int. The enum constant's name picks the setting, and
 * Color.parseColor reads that setting's text, such as "#FF0000", into an int.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.graphics.Color;

import com.vallera.podifi.android.client.whitelabel.lib.Configuration;

/** Looks up the theme's colours in the app settings. */
public final class ThemeHolder {
    private final Configuration configuration;

    public ThemeHolder(Configuration configuration) {
        this.configuration = configuration;
    }

    /**
     * The setting is read and parsed again on every call, with no cache, so a changed setting
     * shows on the next lookup.
     */
    public int getColor(ThemeColor color) {
        return Color.parseColor(configuration.getString("theme." + color.name(), null));
    }
}
