package com.vallera.podifi.android.client.whitelabel.lib.utils;

import androidx.fragment.app.Fragment;

import com.vallera.podifi.android.sdk.MessageCallback;

/**
 * Base of the SDK callbacks that a screen handles. A reply that arrives after the screen has left
 * is dropped.
 */
public abstract class ConsumerMessageCallback implements MessageCallback<Object> {
    public final Fragment fragment;

    public ConsumerMessageCallback(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isActive() {
        return fragment.isAdded();
    }
}
