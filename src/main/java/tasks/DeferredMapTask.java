/*
 * Runnable that captures everything map setup needs and, when run, hands it unchanged to the
 * fragment's initMap. This lets setup happen at a later point than the moment the map arrived.
 */
package tasks;

import com.google.android.gms.maps.GoogleMap;
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.FragmentHolder;
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.MapFragment;

import maputil.CameraOptions;

/** Code 1: sets the map up once more, for a map that came before the screen had its activity. */
public final class DeferredMapTask implements Runnable {
    public final MapFragment fragment;
    public final GoogleMap map;
    public final FragmentHolder holder;
    public final CameraOptions options;
    public final GoogleMap.OnCameraIdleListener onCameraIdle;
    public final int code;

    /**
     * All six values are stored as given; options, holder and onCameraIdle are used only when run
     * is called.
     */
    public DeferredMapTask(MapFragment fragment, GoogleMap map, FragmentHolder holder, CameraOptions options,
            GoogleMap.OnCameraIdleListener onCameraIdle, int code) {
        this.fragment = fragment;
        this.map = map;
        this.holder = holder;
        this.options = options;
        this.onCameraIdle = onCameraIdle;
        this.code = code;
    }

    @Override
    public void run() {
        // Each run calls initMap again with the same captured map and options; code is not passed
        // on.
        fragment.initMap(map, holder, options, onCameraIdle);
    }
}
