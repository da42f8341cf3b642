package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

/**
 * Calls updateMap on the fragment with the result captured at construction.
 */
public final class DelayedSetupCallback implements d4.e_2 {
  public final MapFragment fragment;
  public final U5.t_2 result;

  public DelayedSetupCallback(MapFragment fragment, U5.t_2 selectedResultPin) {
    this.fragment = fragment;
    this.result = selectedResultPin;
  }

  @Override
  public final void b() {
    this.fragment.updateMap(result);
  }
}
