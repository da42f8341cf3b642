package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import com.google.android.gms.maps.GoogleMap;

/**
 * Calls updateMap on the fragment with the result captured at construction.
 */
public final class DelayedSetupCallback implements GoogleMap.OnMapLoadedCallback {
  public final MapFragment fragment;
  public final GoogleMap result;

  public DelayedSetupCallback(MapFragment fragment, GoogleMap selectedResultPin) {
    this.fragment = fragment;
    this.result = selectedResultPin;
  }

  @Override
  public final void onMapLoaded() {
    this.fragment.updateMap(result);
  }
}
