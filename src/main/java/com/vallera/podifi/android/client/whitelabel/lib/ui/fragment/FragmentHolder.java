/*
 * Holds one MapFragment reference so it can be passed as a single object.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

public final class FragmentHolder {
  public final MapFragment fragment;

  public FragmentHolder(MapFragment fragment) {
    this.fragment = fragment;
  }
}
