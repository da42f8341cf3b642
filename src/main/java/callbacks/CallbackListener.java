/*
 * Reacts to a session change on behalf of one open screen, whose kind is chosen by code.
 * Session.setWallet calls onSessionChanged on each registered listener after it replaces the
 * wallet. The fragment is held as Object and cast inside the branch, so the code must match the
 * fragment's class or a ClassCastException follows.
 */
package callbacks;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.OfferDetailFragment;
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.SiteDetailFragment;
import com.vallera.podifi.android.client.whitelabel.lib.utils.SiteResult;
import com.vallera.podifi.android.sdk.model.Offer;
import com.vallera.podifi.android.sdk.model.OfferStatus;

/**
 * Hears that the session changed. Code 6: the offer screen takes the wallet's copy of its offer,
 * unless that copy is deleted.
 * Code 7: the site screen shows its site again.
 */
public final class CallbackListener {
    public final Object fragment;
    public final int code;

    public CallbackListener(Object fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    public void onSessionChanged() {
        // Every code other than 6 takes the site branch, not only 7.
        switch (code) {
            case 6: {
                OfferDetailFragment offerFragment = (OfferDetailFragment) fragment;
                WhiteLabelApplication app = offerFragment.getApp();
                // No app means the screen has no activity, so nothing is updated.
                if (app == null) {
                    return;
                }
                // The first wallet entry that matches and isn't deleted wins, and onResult runs at
                // most once. With no such entry, nothing is called.
                for (SiteResult walletResource : app.session.getList("list.mystuff")) {
                    // The Offer cast runs only after matches succeeds, so it assumes that matching
                    // wallet entries hold offers.
                    if (walletResource.matches(offerFragment.getResult()) && ((Offer) walletResource.model).status != OfferStatus.DELETED) {
                        offerFragment.getResultListener().onResult(walletResource);
                        return;
                    }
                }
                return;
            }
            default: {
                SiteDetailFragment siteFragment = (SiteDetailFragment) fragment;
                SiteResult result = SiteResult.fromSite(siteFragment.site);
                // fromSite may give null; the screen is then left as it is.
                if (result != null) {
                    siteFragment.bindResult(result);
                }
            }
        }
    }
}
