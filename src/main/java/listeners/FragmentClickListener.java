/*
 * Click listener for the empty-wallet screen that goes through the fragment class's static
 * goToWelcome, passing the stored fragment.
 */
package listeners;

import android.view.View;

import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.EmptyWalletFragment;

/** Code 8: the empty wallet's button goes back to the welcome screen. */
public final class FragmentClickListener implements View.OnClickListener {
    public final EmptyWalletFragment fragment;
    public final int code;

    public FragmentClickListener(EmptyWalletFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored; only the fragment given at construction decides where the
        // call acts.
        EmptyWalletFragment.goToWelcome(fragment);
    }
}
