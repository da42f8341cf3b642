package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import com.google.android.gms.maps.GoogleMap;

/**
 * Calls updateMap on the fragment with the map captured at construction.
 */
public final class DelayedSetupCallback implements GoogleMap.OnMapLoadedCallback {
  public final MapFragment fragment;
  public final GoogleMap map;

  public DelayedSetupCallback(MapFragment fragment, GoogleMap map) {
    this.fragment = fragment;
    this.map = map;
  }

  @Override
  public final void onMapLoaded() {
    this.fragment.updateMap(map);
  }
}
