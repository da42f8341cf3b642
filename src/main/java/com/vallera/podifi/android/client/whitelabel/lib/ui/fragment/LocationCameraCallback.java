/*
 * Moves a ready map's camera in one of two ways chosen by kind: kind 0 reads payload as a
 * MapFragment and centers on the app's last known location, while any other kind applies payload
 * directly as a CameraUpdate.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class LocationCameraCallback implements OnMapReadyCallback {
    public final int kind;
    public final Object payload;

    public LocationCameraCallback(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        switch (this.kind) {
            case 0: {
        MapFragment fragment = (MapFragment)this.payload;
        Location location = fragment.getApp().locationProvider.getLastKnownLocation();
        // With no last known location, the camera is left where it is.
        if (location != null) {
          LatLng target = new LatLng(location.getLatitude(), location.getLongitude());
          // Zoom 14 with tilt 0 and bearing 0, so the map looks straight down with north up.
          CameraPosition position = new CameraPosition(target, 14, 0, 0);
          // moveCamera jumps to the position without animation.
          map.moveCamera(CameraUpdateFactory.newCameraPosition(position));
        }
        return;
      }
        default: {
        map.moveCamera((CameraUpdate) this.payload);
      }
    }
  }
}
