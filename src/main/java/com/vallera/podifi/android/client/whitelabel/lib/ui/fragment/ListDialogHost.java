package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

/** A screen or activity that opens list dialogs and listens to them. */
public interface ListDialogHost {
    ListDialogListener listenerFor(EditableListDialogFragment dialog);
}
