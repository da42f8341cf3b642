/*
 * Shows the app's sites as markers on a Google map. onViewCreated turns the optional ARG_LATITUDE
 * and ARG_LONGITUDE arguments into a camera update and asks the MapView for the map
 * asynchronously. initMap then chooses how to place the camera, sets the idle listener, and
 * registers two later setup steps. updateMap replaces the markers, keeping them in a list so that
 * a repeated call leaves one marker per site.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.vallera.podifi.android.client.whitelabel.lib.R;
import com.vallera.podifi.android.sdk.model.Site;

import java.util.ArrayList;
import java.util.List;

import maputil.CameraOptions;

/**
 * The map of the app's sites. It opens on ARG_LATITUDE and ARG_LONGITUDE when they are given, else
 * on the device's last known location.
 */
public class MapFragment extends BaseFragment {
    public static final String ARG_LATITUDE = "latitude";
    public static final String ARG_LONGITUDE = "longitude";

    public GoogleMap map;
    public View contentView;
    /**
     * Holds the markers from the last updateMap, so they can be removed before new ones go on.
     */
    private final List<Marker> markers = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView = view;
        CameraUpdate update = null;
        Bundle arguments = getArguments();
        // Only the latitude key is checked. Bundle.getDouble gives 0.0 for any key that is absent.
        if (arguments != null && arguments.containsKey(ARG_LATITUDE)) {
            LatLng target = new LatLng(arguments.getDouble(ARG_LATITUDE), arguments.getDouble(ARG_LONGITUDE));
            // The camera position is zoom 14, with tilt 0 and bearing 0, centred on the passed
            // point.
            update = CameraUpdateFactory.newCameraPosition(new CameraPosition(target, 14, 0, 0));
        }
        MapView mapView = view.findViewById(R.id.map_view);
        // The update stays null when no position was passed, and that null makes initMap take its
        // fragment-based branch.
        mapView.getMapAsync(new MapLoadCallback(this, new FragmentHolder(this), new CameraOptions(update), new SaveLastLocationAction(this)));
    }

    public void initMap(GoogleMap map, FragmentHolder holder, CameraOptions options, GoogleMap.OnCameraIdleListener onCameraIdle) {
        // A given position goes to LocationCameraCallback with code 1. Otherwise the holder's
        // fragment goes in with code 0, which is the last-known-location case.
        if (options.update != null) {
            new LocationCameraCallback(options.update, 1).onMapReady(map);
        } else {
            new LocationCameraCallback(holder.fragment, 0).onMapReady(map);
        }
        map.setOnCameraIdleListener(onCameraIdle);
        // Further setup waits for two events: the content view's next layout pass, and the map
        // finishing its load.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, map, 0));
        map.setOnMapLoadedCallback(new DelayedSetupCallback(this, map));
    }

    /** Puts a marker on each of the app's sites, while the screen is shown. */
    public void updateMap(GoogleMap map) {
        // This returns early when the fragment is not attached, because getApp below needs the
        // screen to be attached.
        if (!isAdded()) {
            return;
        }
        // Old markers are removed first. For example, with 3 sites, calling this twice still
        // leaves 3 markers, not 6.
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        for (Site site : getApp().siteRepository.getSites()) {
            markers.add(map.addMarker(new MarkerOptions().position(new LatLng(site.latitude, site.longitude)).title(site.name)));
        }
    }
}
