/*
 * Receives the click on the empty wallet's welcome action, along with the display attributes to
 * use.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;

public interface WalletNavigator {
    void onEmptyWalletGoToWelcomeClicked(DisplayAttributes displayAttributes);
}
