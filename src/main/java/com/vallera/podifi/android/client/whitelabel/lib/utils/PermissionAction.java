package com.vallera.podifi.android.client.whitelabel.lib.utils;

/** The two ways to get a photo: take it with the camera, or pick it from the device. */
public interface PermissionAction {
    void onCameraPermission();

    void onPhotoPicker();
}
