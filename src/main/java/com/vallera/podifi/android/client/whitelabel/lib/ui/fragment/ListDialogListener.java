package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import android.content.DialogInterface;

/** Hears what the consumer does with a list dialog. */
public interface ListDialogListener {
    void onItemSelected(EditableListDialogFragment dialog, DialogItem item);

    void onCancel(EditableListDialogFragment dialog);

    void onDismiss(DialogInterface dialog);
}
