package responses;

import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.OfferDetailFragment;
import com.vallera.podifi.android.client.whitelabel.lib.utils.SiteResult;

/**
 * Code 5: gives the offer screen a newer result. It is the screen's first result, an update of the
 * one shown, or one that replaces it.
 */
public final class SiteResponseListener {
    public final OfferDetailFragment fragment;
    public final int code;

    public SiteResponseListener(OfferDetailFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    public void onResult(SiteResult result) {
        SiteResult shown = fragment.getResult();
        if (shown == null) {
            fragment.onResultReceived(result);
        } else if (result.matches(shown)) {
            fragment.onResultUpdated(result);
        } else {
            fragment.onResultReplaced(result);
        }
    }
}
