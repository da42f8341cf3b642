/*
 * Loads key-value settings once from a properties stream and closes the stream whether or not
 * reading works. It serves typed reads with defaults, and put changes values in memory only.
 */
package com.vallera.podifi.android.client.whitelabel.lib;

import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeHolder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The configuration keys of the app, read from res/raw/settings.properties. */
public final class Configuration {
    private final Properties values = new Properties();
    /**
     * Field initialisers run before the constructor body, so ThemeHolder receives this while
     * values is still empty.
     */
    public final ThemeHolder themeHolder = new ThemeHolder(this);

    public Configuration(InputStream in) {
        try (InputStream stream = in) {
            // Properties.load reads an InputStream as ISO-8859-1.
            values.load(stream);
        } catch (IOException e) {
            // A read failure aborts construction, and with it app startup.
            throw new IllegalStateException("settings can't be read", e);
        }
    }

    public String getString(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        String value = values.getProperty(key);
        // Only an absent key gives the default. " 42 " reads as 42, while "4x" or "" throws
        // NumberFormatException.
        return value == null ? defaultValue : Integer.parseInt(value.trim());
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = values.getProperty(key);
        // Any text other than true, in any letter case, reads as false.
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    public String getLoginType() {
        // There is no default here; the result is null when the key is absent.
        return values.getProperty("loginType");
    }

    /** Changes a value; null removes it. */
    public void put(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.setProperty(key, value);
        }
    }
}
