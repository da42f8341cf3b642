package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.maps.GoogleMap;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.LoyaltyTrailMapView;

import timber.log.Timber;
import trail.TrailMapCallback;

/**
 * Layout listener whose target type depends on action: 0 expects a MapFragment, any other action a
 * TrailMapCallback.
 */
public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int action;
    public final Object fragment;
    public final GoogleMap result;

    public LayoutReadyListener(Object target, GoogleMap result, int action){
    this.action = action;
        fragment = target;
        this.result = result;
    }

    @Override
    public final void onGlobalLayout() {
        switch (action) {
            case 0: {
                Object[] c = {};
                Timber.d("onGlobalLayout()", c);

                MapFragment fragment = (MapFragment) this.fragment;

                View menuView = fragment.contentView;
                // If contentView is null, the listener stays registered and updateMap is skipped
                // until a later layout pass.
                if (menuView != null) {
                    menuView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    fragment.updateMap(this.result);
                }

                return;
            }
            default: {
                Object[] c = {};
                Timber.d("onGlobalLayout()", c);

                TrailMapCallback holder = (TrailMapCallback) fragment;
                // Removed before the trail map is set up, so this branch runs only once.
                holder.mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LoyaltyTrailMapView.initTrailMap(holder.mapView, this.result);
            }
        }
    }
}
