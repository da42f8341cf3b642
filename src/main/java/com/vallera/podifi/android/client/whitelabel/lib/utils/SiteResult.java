package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.location.Location;
import android.os.Bundle;

import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.OfferResource;
import com.vallera.podifi.android.sdk.model.Offer;
import com.vallera.podifi.android.sdk.model.Resource;
import com.vallera.podifi.android.sdk.model.Site;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A resource (an offer, site or loyalty scheme) as the app shows it. */
public class SiteResult {
    public final Resource model;
    /** Whether this is the consumer's copy from the wallet. */
    public final boolean isInWallet;

    public SiteResult(Resource model, boolean isInWallet) {
        this.model = model;
        this.isInWallet = isInWallet;
    }

    public static SiteResult of(Offer offer) {
        return new SiteResult(offer, false);
    }

    public static SiteResult of(OfferResource resource) {
        return of(resource.offer);
    }

    public static SiteResult fromSite(Site site) {
        return site == null ? null : new SiteResult(site, false);
    }

    public String key() {
        return model.key;
    }

    public String getName() {
        return model.name;
    }

    public String getImageUrl() {
        return model instanceof Offer ? ((Offer) model).imageUri : model.imageUrl;
    }

    public boolean matches(SiteResult other) {
        return other != null && key().equals(other.key());
    }

    /** An offer is active while it is saved and can be used. */
    public boolean isActive() {
        return model instanceof Offer && BundleUtils.isSavedAndAvailable((Offer) model);
    }

    public boolean isExpired() {
        return isExpiredAt(System.currentTimeMillis());
    }

    private boolean isExpiredAt(long time) {
        return model instanceof Offer && ((Offer) model).expiresAt != 0 && ((Offer) model).expiresAt < time;
    }

    /**
     * The offer's sites nearest to the given location first, at most max of them. An offer that has
     * expired by the given time has none.
     */
    public List<SiteResult> findSites(int max, Location near, long now) {
        if (!(model instanceof Offer) || isExpiredAt(now)) {
            return Collections.emptyList();
        }
        List<Site> sites = new ArrayList<>(((Offer) model).sites);
        if (near != null) {
            Collections.sort(sites, (a, b) -> Float.compare(distance(near, a), distance(near, b)));
        }
        List<SiteResult> found = new ArrayList<>();
        for (Site site : sites.subList(0, Math.min(max, sites.size()))) {
            found.add(fromSite(site));
        }
        return found;
    }

    private static float distance(Location from, Site site) {
        float[] result = new float[1];
        Location.distanceBetween(from.getLatitude(), from.getLongitude(), site.latitude, site.longitude, result);
        return result[0];
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        bundle.putBoolean("inWallet", isInWallet);
        return bundle;
    }
}
