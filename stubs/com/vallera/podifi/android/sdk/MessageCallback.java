// Stand-in for the Podifi SDK (not available here): the callback every SDK call answers through.
package com.vallera.podifi.android.sdk;

public interface MessageCallback<T> {
    void onMessage(T message);

    /** A callback that is no longer active gets no reply. */
    default boolean isActive() {
        return true;
    }
}
