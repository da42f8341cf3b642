/*
 * Records the map's center as the app's last location when the camera stops, but only while no
 * saved location exists yet. It reads fragment.map, which must already be set by the time the
 * camera first goes idle.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import android.content.SharedPreferences;
import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.vallera.podifi.android.client.whitelabel.lib.utils.PreferenceKeys;

public final class SaveLastLocationAction implements GoogleMap.OnCameraIdleListener {
    public final MapFragment fragment;

    public SaveLastLocationAction(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCameraIdle() {
      CameraPosition position = fragment.map.getCameraPosition();
      // The Location only carries the coordinates; its provider name is MapFragment's simple class
      // name.
      Location locationFromCamera = new Location(
          MapFragment.class.getSimpleName());
      locationFromCamera.setLatitude(position.target.latitude);
      locationFromCamera.setLongitude(position.target.longitude);

      if ((fragment.getApp() != null) &&
          (fragment.getApp().preferences.getSavedLocation() == null)) {
        SharedPreferences.Editor editor = fragment.getApp().preferences.sharedPreferences.edit();
        // Latitude and longitude are narrowed from double to float, keeping about 7 significant
        // digits.
        editor.putFloat(PreferenceKeys.LAST_LATITUDE,
            (float) locationFromCamera.getLatitude());
        editor.putFloat(PreferenceKeys.LAST_LONGITUDE,
            (float) locationFromCamera.getLongitude());
        editor.apply();
      }
    }
}
