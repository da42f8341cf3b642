package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

/** Hands the register screen to the photo actions. */
public final class RegisterHolder {
    public final RegisterFragment fragment;

    public RegisterHolder(RegisterFragment fragment) {
        this.fragment = fragment;
    }
}
