/*
 * Finishes map setup once a view has been laid out, with the action code choosing the target.
 * Action 0 expects a MapFragment and calls its updateMap; any other action expects a
 * TrailMapCallback and initialises the trail map on its mapView.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.maps.GoogleMap;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.LoyaltyTrailMapView;

import timber.log.Timber;
import trail.TrailMapCallback;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int action;
    public final Object target;
    public final GoogleMap map;

    public LayoutReadyListener(Object target, GoogleMap map, int action){
        this.action = action;
        this.target = target;
        this.map = map;
    }

    @Override
    public final void onGlobalLayout() {
        switch (action) {
            case 0: {
                Timber.d("onGlobalLayout()");

                // target must match the action, or this cast throws ClassCastException.
                MapFragment fragment = (MapFragment) this.target;

                View contentView = fragment.contentView;
                // While contentView is null the listener stays registered, so the next layout pass
                // tries again.
                if (contentView != null) {
                    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    fragment.updateMap(this.map);
                }

                return;
            }
            default: {
                Timber.d("onGlobalLayout()");

                TrailMapCallback holder = (TrailMapCallback) target;
                // Removing itself first keeps later layout passes from rerunning the setup.
                holder.mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LoyaltyTrailMapView.initTrailMap(holder.mapView, this.map);
            }
        }
    }
}
