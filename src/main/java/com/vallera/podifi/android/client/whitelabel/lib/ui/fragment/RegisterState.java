package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import android.net.Uri;

import com.vallera.podifi.android.sdk.model.Site;

/** What the consumer has chosen on the register screen. */
public final class RegisterState {
    public Site site;
    public Uri photo;
}
