/*
 * Wraps the Configuration read at startup; callers reach values through configuration.
 */
package com.vallera.podifi.android.client.whitelabel.lib;

/** The app's settings. */
public final class Settings {
    public final Configuration configuration;

    public Settings(Configuration configuration) {
        this.configuration = configuration;
    }
}
