/*
 * Handles the two location buttons of the site screen. Code 0 opens MapFragment at the site's
 * coordinates. Any other code hands a geo URI to an outside maps app.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

/** Code 0 shows the site on the app's map; code 1 opens it in a maps app. */
class DetailClickListener(private val fragment: SiteDetailFragment, private val code: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Throws if the fragment has no site yet.
        val site = fragment.site!!
        if (code == 0) {
            fragment.act.show(MapFragment().apply {
                arguments = Bundle().apply {
                    putDouble(MapFragment.ARG_LATITUDE, site.latitude)
                    putDouble(MapFragment.ARG_LONGITUDE, site.longitude)
                }
            })
        } else {
            // For example, latitude 51.5, longitude -0.12 and name "Main Shop" give
            // geo:51.5,-0.12?q=Main%20Shop.
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:${site.latitude},${site.longitude}?q=${Uri.encode(site.name)}")))
        }
    }
}
