/*
 * Returns wall-clock time as milliseconds since the Unix epoch.
 */
package com.vallera.podifi.android.client.whitelabel.lib;

public final class Clock {
    public long now() {
        return System.currentTimeMillis();
    }
}
