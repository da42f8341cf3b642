/*
 * Sends the password reset whenever the field's keyboard action fires, whatever the action id or
 * key event.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

/** The keyboard's action sends the reset. */
public final class ResetEditorActionListener implements TextView.OnEditorActionListener {
    public final PasswordResetFragment fragment;

    public ResetEditorActionListener(PasswordResetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        fragment.resetPassword();
        // Returning true consumes the action, so the keyboard's default handling does not also
        // run.
        return true;
    }
}
