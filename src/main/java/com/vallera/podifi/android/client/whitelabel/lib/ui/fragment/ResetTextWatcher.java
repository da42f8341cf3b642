/*
 * Keeps the reset button enabled only while the watched field holds text, checking the length
 * after every edit.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

/** Code 0: the reset button is enabled while the field has text. */
public final class ResetTextWatcher implements TextWatcher {
    public final PasswordResetFragment fragment;
    public final Button button;
    public final int code;

    public ResetTextWatcher(PasswordResetFragment fragment, Button button, int code) {
        this.fragment = fragment;
        this.button = button;
        this.code = code;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only this callback acts: typing "a" into an empty field gives length 1 and enables the
        // button, and deleting it gives length 0 and disables it again.
        button.setEnabled(s.length() > 0);
    }
}
