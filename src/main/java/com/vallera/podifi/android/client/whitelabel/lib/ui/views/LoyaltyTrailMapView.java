/*
 * Draws the loyalty trail on a map. The constructor asks for the map asynchronously through a
 * TrailMapCallback. initTrailMap adds a single polyline whose points are the application's sites,
 * in the order the repository returns them.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.sdk.model.Site;

import trail.TrailMapCallback;

/** A map that shows the loyalty trail: a line through the app's sites, in their order. */
public class LoyaltyTrailMapView extends MapView {
    public LoyaltyTrailMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getMapAsync(new TrailMapCallback(this));
    }

    public static void initTrailMap(LoyaltyTrailMapView view, GoogleMap map) {
        PolylineOptions trail = new PolylineOptions();
        // The application context must be a WhiteLabelApplication, or the cast throws; with no
        // sites, the polyline has no points.
        for (Site site : ((WhiteLabelApplication) view.getContext().getApplicationContext()).siteRepository.getSites()) {
            trail.add(new LatLng(site.latitude, site.longitude));
        }
        map.addPolyline(trail);
    }
}
