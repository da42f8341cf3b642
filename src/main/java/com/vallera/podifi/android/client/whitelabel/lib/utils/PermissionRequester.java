package com.vallera.podifi.android.client.whitelabel.lib.utils;

import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.ActivityHost;
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.FragmentAction;

/** Runs a screen's action once the permission it needs is there. */
public final class PermissionRequester {
    public final PermissionChecker checker;
    public final ActivityHost host;

    public PermissionRequester(PermissionChecker checker, ActivityHost host) {
        this.checker = checker;
        this.host = host;
    }

    /** A refused permission drops the action. */
    public void request(FragmentAction action, boolean granted) {
        if (granted) {
            action.perform(null);
        }
    }
}
