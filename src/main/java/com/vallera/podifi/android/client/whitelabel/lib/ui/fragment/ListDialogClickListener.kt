package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

import android.view.View

/** Code 0 clears the filter, code 1 confirms the selected row, code 2 cancels. */
class ListDialogClickListener(private val dialog: EditableListDialogFragment, private val code: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (code) {
            0 -> dialog.searchInput?.setText("")
            1 -> dialog.listener?.onItemSelected(dialog, dialog.mAdapter.selected as DialogItem)
            else -> dialog.listener?.onCancel(dialog)
        }
    }
}
