package maputil;

import com.google.android.gms.maps.CameraUpdate;

/** Where a map screen opens: on the given camera update, or, when it is null, on the device. */
public final class CameraOptions {
    public final CameraUpdate update;

    public CameraOptions(CameraUpdate update) {
        this.update = update;
    }
}
