/*
 * Shows the empty-wallet screen. On creation it reads DisplayAttributes from its arguments, then
 * inflates the empty wallet layout and wires its button to a FragmentClickListener. goToWelcome
 * hands those same attributes to the WalletNavigator.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.vallera.podifi.android.client.whitelabel.lib.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.BundleUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;

import listeners.FragmentClickListener;

public class EmptyWalletFragment extends AccountFragment {
    /**
     * The argument key is prefixed with the class name so it does not collide with other keys in
     * the same Bundle.
     */
    public static final String DISPLAY_ATTRIBUTES_ARG = EmptyWalletFragment.class.getName() + ".dispAttributes";

    /**
     * This static helper takes the fragment explicitly and relies on onCreate having already set
     * displayAttributes before any click can reach it.
     */
    public static void goToWelcome(EmptyWalletFragment emptyWalletFragment) {
        emptyWalletFragment.getNavigator(WalletNavigator.class).onEmptyWalletGoToWelcomeClicked(emptyWalletFragment.displayAttributes);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Arguments go through BundleUtils.requireBundle before the lookup; getParcelable returns
        // null when the key is absent, leaving displayAttributes null.
        this.displayAttributes = (DisplayAttributes) BundleUtils.requireBundle(getArguments()).getParcelable(DISPLAY_ATTRIBUTES_ARG);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment container attaches the returned view itself.
        return layoutInflater.inflate(R.layout.fragment_empty_wallet, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // The click listener holds this fragment and is created with action id 8.
        super.onViewCreated(view, bundle);
        ((Button) view.findViewById(R.id.empty_wallet_button)).setOnClickListener(new FragmentClickListener(this, 8));
    }

    @Override
    public final boolean shouldShowActionBarToggleHomeAsUp() {
        // Returns false so this screen does not ask for the home-as-up toggle.
        return false;
    }
}
