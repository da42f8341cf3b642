/*
 * Keeps named lists of SiteResult in memory, plus listeners that are told when the wallet is
 * replaced. setWallet wraps each resource, swaps the whole list in, then calls each listener.
 */
package com.vallera.podifi.android.client.whitelabel.lib;

import android.location.Location;

import com.vallera.podifi.android.client.whitelabel.lib.utils.SiteResult;
import com.vallera.podifi.android.sdk.model.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callbacks.CallbackListener;

/** What the app knows of the signed-in consumer: named lists such as the wallet ("list.mystuff"). */
public final class Session {
    private final WhiteLabelApplication app;
    private final Map<String, List<SiteResult>> lists = new HashMap<>();
    private final List<CallbackListener> listeners = new ArrayList<>();

    public Session(WhiteLabelApplication app) {
        this.app = app;
    }

    public List<SiteResult> getList(String name) {
        List<SiteResult> list = lists.get(name);
        // An unknown name gives an immutable empty list. A known name gives the stored list
        // itself, not a copy.
        return list == null ? Collections.emptyList() : list;
    }

    /** Replaces the wallet and tells the listeners. */
    public void setWallet(List<Resource> wallet) {
        List<SiteResult> results = new ArrayList<>();
        // A null wallet throws NullPointerException before anything changes.
        for (Resource resource : wallet) {
            results.add(new SiteResult(resource, true));
        }
        lists.put("list.mystuff", results);
        // Iterating over a copy lets a listener add or remove listeners while it is being told,
        // without ConcurrentModificationException.
        for (CallbackListener listener : new ArrayList<>(listeners)) {
            listener.onSessionChanged();
        }
    }

    public void addListener(CallbackListener listener) {
        // Duplicates are allowed: a listener added twice is told twice, and remove takes out one
        // occurrence.
        listeners.add(listener);
    }

    public void removeListener(CallbackListener listener) {
        listeners.remove(listener);
    }

    /** Where the consumer is. */
    public Location region() {
        // Null when the platform has no GPS fix.
        return app.locationProvider.getLastKnownLocation();
    }
}
