/*
 * Toggles the up arrow on the activity's support action bar; nothing happens while no action bar
 * is set.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.activity

import androidx.appcompat.app.AppCompatActivity

class ActionBarController(private val activity: AppCompatActivity) {
    /** Shows or hides the up arrow. */
    fun update(showUp: Boolean) {
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(showUp)
    }
}
