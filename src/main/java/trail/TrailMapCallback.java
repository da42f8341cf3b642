package trail;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.LayoutReadyListener;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.LoyaltyTrailMapView;

/** Sets the trail up on the map once the map's view is laid out. */
public final class TrailMapCallback implements OnMapReadyCallback {
    public final LoyaltyTrailMapView mapView;

    public TrailMapCallback(LoyaltyTrailMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        mapView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, map, 1));
    }
}
