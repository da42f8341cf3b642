package layout;

import android.view.ViewTreeObserver;

import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.OfferDetailFragment;

/** Code 7: once the replaced offer is laid out, the offer screen opens at its top. */
public final class GlobalLayoutCallback implements ViewTreeObserver.OnGlobalLayoutListener {
    public final OfferDetailFragment fragment;
    public final int code;

    public GlobalLayoutCallback(OfferDetailFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onGlobalLayout() {
        fragment.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        fragment.recyclerView.scrollToPosition(0);
    }
}
