// Stand-in for Google Maps (Play services renders the map and does not run here).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
