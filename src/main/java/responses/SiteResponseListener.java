package responses;

import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.OfferDetailFragment;
import com.vallera.podifi.android.client.whitelabel.lib.utils.SiteResult;
import com.vallera.podifi.android.sdk.model.Offer;

import transactions.TransactionMatcher;

/**
 * Code 5: gives the offer screen a newer copy of its offer. A copy of the shown transaction, or of
 * an offer not yet saved, updates it; a copy with another transaction replaces it.
 */
public final class SiteResponseListener {
    public final OfferDetailFragment fragment;
    public final int code;

    public SiteResponseListener(OfferDetailFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    public void onResult(SiteResult result) {
        String shown = ((Offer) fragment.getResult().model).transactionId;
        if (shown == null || TransactionMatcher.transactionIdEquals(((Offer) result.model).transactionId, shown)) {
            fragment.onResultUpdated(result);
        } else {
            fragment.onResultReplaced(result);
        }
    }
}
