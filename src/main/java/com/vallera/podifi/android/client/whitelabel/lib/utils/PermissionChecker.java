/*
 * Checks and requests runtime permissions. isGranted compares the context's current grant with
 * PERMISSION_GRANTED. requestPermission registers a RequestPermission launcher with the registry
 * and launches it at once.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

public final class PermissionChecker {
    private final Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks the user for the permission; the callback gets whether it was granted. */
    public static void requestPermission(ActivityResultRegistry registry, ActivityResultCallback<Boolean> callback, String permission) {
        // The key is "permission:" followed by the permission name, so each permission registers
        // under its own key.
        registry.register("permission:" + permission, new ActivityResultContracts.RequestPermission(), callback).launch(permission);
    }
}
