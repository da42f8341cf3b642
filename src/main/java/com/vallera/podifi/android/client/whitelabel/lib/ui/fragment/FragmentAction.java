package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import android.net.Uri;

/** The register screen's photo steps: code 0 takes a picked image, code 1 opens the camera. */
public final class FragmentAction {
    public final RegisterFragment fragment;
    public final int code;

    public FragmentAction(RegisterFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    public void perform(Object result) {
        switch (code) {
            case 0:
                fragment.setPhoto((Uri) result);
                break;
            default:
                fragment.takePhoto();
                break;
        }
    }
}
