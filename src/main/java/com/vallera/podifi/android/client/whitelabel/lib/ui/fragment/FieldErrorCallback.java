/*
 * Handles the country list dialog for a register form field. A selection writes the chosen site
 * text into the given TextView, or for the null-key entry resets the field to the theme's
 * choose-country hint. Either a choice or a cancel dismisses the dialog.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import android.widget.TextView;

import com.vallera.podifi.android.client.whitelabel.lib.R;

public final class FieldErrorCallback extends DialogCallback {

    public final RegisterFragment registerFragment;

    public final TextView textView;

    public FieldErrorCallback(RegisterFragment registerFragment, TextView textView) {
        this.registerFragment = registerFragment;
        this.textView = textView;
    }

    @Override
    public final void onItemSelected(EditableListDialogFragment editableListDialogFragment, DialogItem dialogItem) {
        SiteItem siteItem = (SiteItem) dialogItem;
        // A null key marks the no-country entry, so the text is emptied and the hint is shown
        // instead.
        if (siteItem.key == null) {
            textView.setHint(registerFragment.getThemeString(R.string.choose_country));
            textView.setText("");
        } else {
            textView.setText(siteItem.text);
            // Clears any validation error left on the field now that it holds a value.
            textView.setError(null);
        }
        editableListDialogFragment.dismiss();
    }

    @Override
    public final void onCancel(EditableListDialogFragment editableListDialogFragment) {
        editableListDialogFragment.dismiss();
    }
}
