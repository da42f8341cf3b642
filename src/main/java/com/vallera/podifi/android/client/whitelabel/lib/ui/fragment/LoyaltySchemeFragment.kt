/*
 * Shows a loyalty scheme as a sectioned detail screen. onCreate reads the site and display
 * attributes from the arguments, and onResume swaps in the matching entry from the session's
 * "list.mystuff" list when there is one and then binds it. buildSections decides which
 * LoyaltySection values appear, dropping three of them when the site has no match in that list.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

import android.os.Bundle
import clicks.LoyaltySchemeClickListener
import com.vallera.podifi.android.client.whitelabel.lib.utils.BundleUtils
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes
import com.vallera.podifi.android.client.whitelabel.lib.utils.SiteResult
import com.vallera.podifi.android.sdk.model.LoyaltyScheme

class LoyaltySchemeFragment : SectionFragment<LoyaltySection>() {

    override fun createAdapter(): SectionAdapter {
        return LoyaltySectionAdapter(this, this)
    }

    override fun getImageUrl(): String {
        return site?.imageUrl ?: ""
    }

    override fun getSharedTransitionName(): String {
        return arguments?.getString("javaClass.transition") ?: ""
    }

    override fun getItemDecorations(): List<Any> {
        return listOf(SpacingDecoration(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        site = BundleUtils.toSiteResult(arguments?.getBundle("javaClass.disp"))
        displayAttributes =
            arguments?.getParcelable<DisplayAttributes>("javaClass.displayAttributes")
    }

    override fun onPause() {
        super.onPause()
        act.resetToolbar()
    }

    override fun onResume() {
        super.onResume()
        // Falls back to the site from the arguments when no list entry matches, so scheme and
        // bindResult see the latest known copy.
        site = app.session.getList("list.mystuff").find { it.matches(site) } ?: site
        scheme = site?.model as LoyaltyScheme?
        bindResult(site)
        primaryAction.setOnClickListener(LoyaltySchemeClickListener(this, 14))
    }

    override fun buildSections(): ArrayList<LoyaltySection> {
        val retVal = LoyaltySection.values().toCollection(ArrayList())
        if (!hasMatchingSite()) {
            // Removes the highest index first so each removal leaves the lower target positions
            // unshifted; the enum needs at least six values or this throws
            // IndexOutOfBoundsException.
            retVal.removeAt(5)
            retVal.removeAt(4)
            retVal.removeAt(2)
        }
        return retVal
    }

    fun hasMatchingSite(): Boolean {
        return app.session.getList("list.mystuff").find { it.matches(site) } != null
    }

    var site: SiteResult? = null
    var scheme: LoyaltyScheme? = null

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
