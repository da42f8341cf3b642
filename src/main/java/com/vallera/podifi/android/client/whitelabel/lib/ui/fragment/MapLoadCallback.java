/*
 * Takes the ready GoogleMap for a MapFragment, stores it on the fragment and runs initMap with the
 * holder, camera options and camera-idle listener captured at construction. When no activity is
 * attached, the same arguments go into a DeferredMapTask posted to the main thread.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

import maputil.CameraOptions;
import tasks.DeferredMapTask;

public final class MapLoadCallback implements OnMapReadyCallback {
    public final FragmentHolder fragmentHolder;
    public final CameraOptions cameraOptions;
    public final GoogleMap.OnCameraIdleListener onReady;
    public final MapFragment fragment;

    /**
     * onReady is typed as SaveLastLocationAction here but stored as the GoogleMap.OnCameraIdleListener it implements.
     */
    public MapLoadCallback(MapFragment fragment, FragmentHolder fragmentHolder, CameraOptions cameraOptions, SaveLastLocationAction onReady) {
        this.fragment = fragment;
        this.fragmentHolder = fragmentHolder;
        this.cameraOptions = cameraOptions;
        this.onReady = onReady;
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        // Stored before the activity check so fragment.map is set on both paths;
        // SaveLastLocationAction reads this field when the camera goes idle.
        fragment.map = map;
        WhiteLabelMainActivity activity = fragment.getAct();

        if (activity != null) {
            fragment.initMap(map, fragmentHolder, cameraOptions, onReady);
            return;
        }

        // The activity is not attached yet, so retry the setup a second later
        Handler handler =
            new Handler(Looper.getMainLooper());
        // The main looper makes the retry run on the UI thread whichever thread delivered this
        // callback.
        handler.postDelayed(
            new DeferredMapTask(
                fragment,
                map,
                fragmentHolder,
                cameraOptions,
                onReady,
                1),
            1000
        );
    }
}
