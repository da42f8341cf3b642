/*
 * Static helpers for reading screen arguments and checking offer state. toSiteResult reads the
 * keys "model" and "inWallet", which must match the ones SiteResult.toBundle writes.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.os.Bundle;

import com.vallera.podifi.android.sdk.model.Offer;
import com.vallera.podifi.android.sdk.model.OfferStatus;
import com.vallera.podifi.android.sdk.model.Resource;

import java.util.List;

public final class BundleUtils {
    private BundleUtils() {
    }

    public static Bundle requireBundle(Bundle bundle) {
        if (bundle == null) {
            // Fails fast with IllegalStateException when a screen was given no arguments.
            throw new IllegalStateException("arguments are required");
        }
        return bundle;
    }

    public static Bundle orEmpty(Bundle bundle) {
        // A null bundle yields a new empty Bundle on each call.
        return bundle == null ? new Bundle() : bundle;
    }

    /** Reads a SiteResult written by SiteResult.toBundle(). */
    public static SiteResult toSiteResult(Bundle bundle) {
        // A null bundle, or one without a model, gives null; a missing inWallet reads as false.
        if (bundle == null || bundle.getSerializable("model") == null) {
            return null;
        }
        return new SiteResult((Resource) bundle.getSerializable("model"), bundle.getBoolean("inWallet"));
    }

    /** A saved offer has a wallet transaction. */
    public static boolean isSavedAndAvailable(Offer offer) {
        // Both must hold, so a saved offer whose status is not AVAILABLE gives false.
        return offer.transactionId != null && offer.status == OfferStatus.AVAILABLE;
    }

    public static boolean hasAvailability(List<String> hours) {
        // A null list and an empty list both count as no availability.
        return hours != null && !hours.isEmpty();
    }
}
