package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

/** Where the register screen goes once the consumer's details are saved. */
public interface RegisterNavigator {
    void onRegisterFacebookLoginComplete();

    void onFacebookLoginConfirmed();

    void onRequiredAccountUpdateComplete();

    void onRegisterUpdateComplete();
}
