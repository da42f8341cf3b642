package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import android.content.DialogInterface;

/** A list dialog listener that needs no word of the dismissal. */
public abstract class DialogCallback implements ListDialogListener {
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
