package com.vallera.podifi.android.client.whitelabel.lib.ui.activity;

import androidx.activity.result.ActivityResultRegistryOwner;

/** The activity that hosts the screens and launches their requests for results. */
public interface ActivityHost extends ActivityResultRegistryOwner {
}
