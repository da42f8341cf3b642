package com.vallera.podifi.android.client.whitelabel.lib.ui.activity

import androidx.appcompat.app.AlertDialog
import com.vallera.podifi.android.client.whitelabel.lib.R
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.CameraPermissionAction

class DialogHelper(private val activity: WhiteLabelMainActivity) {

    /** Asks a consumer who is not signed in to sign in; signing in starts at the welcome screen. */
    fun showNotLoggedInDialog() {
        AlertDialog.Builder(activity)
            .setMessage(R.string.not_logged_in)
            .setPositiveButton(R.string.sign_in) { _, _ -> CameraPermissionAction(activity.welcome, 1).onPhotoPicker() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
