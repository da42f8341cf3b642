/*
 * Holds the list dialog's defaults: a LIST dialog that reports a row on tap.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

object ListDialogDefaults {
    val DIALOG_TYPE = DialogType.LIST
    val SELECTION_MODE = SelectionMode.PICK_ROW
}
