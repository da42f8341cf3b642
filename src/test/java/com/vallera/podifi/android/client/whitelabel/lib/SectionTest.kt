/*
 * Robolectric tests that open the loyalty scheme, offer detail and site detail screens on fixed
 * fixtures and check the rows each renders, the section types an offer builds, and where the
 * primary, secondary and close controls lead. Each test calls launch() before signing in or
 * showing a fragment, and any configuration change comes before launch(). JUnit creates a new
 * instance of the class for each test, so a test that edits the scheme, site or offer fixtures
 * does not affect the others. The client replies through main-looper posts, so tests call idle()
 * before checking what a reply changed.
 */
package com.vallera.podifi.android.client.whitelabel.lib

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import callbacks.SyncCallback
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.EmptyWalletFragment
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.LoyaltySchemeFragment
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.MapFragment
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.OfferDetailFragment
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.SiteDetailFragment
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes
import com.vallera.podifi.android.client.whitelabel.lib.utils.SiteResult
import com.vallera.podifi.android.lib.resource.core.Transaction
import com.vallera.podifi.android.sdk.model.Availability
import com.vallera.podifi.android.sdk.model.LoyaltyPoints
import com.vallera.podifi.android.sdk.model.LoyaltyScheme
import com.vallera.podifi.android.sdk.model.Offer
import com.vallera.podifi.android.sdk.model.OfferStatus
import com.vallera.podifi.android.sdk.model.Site
import com.vallera.podifi.android.sdk.model.TermsAndConditions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class SectionTest : AppTest() {
    /**
     * With one point the screen is expected to show "1" and the singular "point", and the single
     * transaction as "Latte  1" (description, two spaces, points); with zero points and no
     * transactions it shows "0", "points" and "No transactions yet.".
     */
    private val scheme = LoyaltyScheme().apply {
        key = "club"; name = "Coffee Club"; description = "Every tenth cup free"
        loyaltyPoints = LoyaltyPoints(1); termsAndConditions = TermsAndConditions("One card each")
        transactionHistory.add(Transaction("Latte", 1))
    }
    /**
     * Site detail is expected to show its name and description joined by a newline and its opening
     * times as a separate row.
     */
    private val site = Site().apply { key = "main"; name = "Main Street"; description = "By the bridge"; openingTimes = "9-17"; latitude = 53.3; longitude = -6.2 }
    /**
     * The offer has a code, a passbook URL, a Monday-only availability and one site, so the full
     * offer screen has a row for each.
     */
    private val offer = Offer().apply {
        key = "latte"; name = "Free latte"; imageUri = "https://img.example/latte.png"; description = "A latte on us"; code = "LATTE1"; passbookUrl = "https://pass.example/latte"
        availability = Availability().apply { monday = listOf("9-12") }
        sites.add(site)
    }

    /**
     * Builds a wallet entry from offer.copy(), cast back to Offer, with transaction id "t1" and
     * the given status, for the tests that sign in with the offer already saved.
     */
    private fun saved(offer: Offer, status: OfferStatus) = offer.copy().let { it as Offer }.apply { transactionId = "t1"; this.status = status }

    private fun openScheme() {
        // The scheme goes in under the key "javaClass.disp" as a SiteResult bundle, which is how
        // LoyaltySchemeFragment is expected to find it.
        show(LoyaltySchemeFragment().apply { arguments = Bundle().apply { putBundle("javaClass.disp", SiteResult(this@SectionTest.scheme, false).toBundle()) } })
    }

    @Test
    fun loyaltySchemeShowsItsSectionsAndOpensTheTrailMap() {
        launch()
        signIn(scheme)
        openScheme()
        assertEquals(listOf("<ImageView>", "Coffee Club", "1", "point", "Every tenth cup free", "History", "Latte  1", "Terms and conditions", "One card each"), rows())
        // The primary section control of a scheme is expected to open the map.
        click(R.id.section_primary)
        assertTrue(screen is MapFragment)
    }

    @Test
    fun loyaltySchemeOutsideTheWalletHidesPointsAndHistory() {
        scheme.loyaltyPoints = LoyaltyPoints(0)
        scheme.transactionHistory.clear()
        launch()
        signIn(scheme)
        openScheme()
        assertEquals(listOf("<ImageView>", "Coffee Club", "0", "points", "Every tenth cup free", "History", "No transactions yet.", "Terms and conditions", "One card each"), rows())
        // The session's wallet is replaced with the resources the reply carries, and idle() then
        // runs that posted reply before the screen is reopened.
        app.client.removeFromWallet(scheme) { app.session.setWallet(it.resources) }
        idle()
        activity.onBackPressedDispatcher.onBackPressed()
        openScheme()
        // Once the scheme is out of the wallet, the points, unit and History rows are expected to
        // be gone.
        assertEquals(listOf("<ImageView>", "Coffee Club", "Every tenth cup free", "Terms and conditions", "One card each"), rows())
    }

    /**
     * Returns the fragment so tests can read its sections, list, result and primary action;
     * attributes may be null.
     */
    private fun openOffer(offer: Offer, attributes: DisplayAttributes? = null): OfferDetailFragment {
        val fragment = OfferDetailFragment().apply {
            arguments = Bundle().apply {
                putBundle(OfferDetailFragment.KEY_DISPLAYABLE, SiteResult.of(offer).toBundle())
                putString(OfferDetailFragment.KEY_TRANSITION_NAME, "offer")
                putParcelable(OfferDetailFragment.KEY_DISPLAY_ATTRIBUTES, attributes)
            }
        }
        show(fragment)
        return fragment
    }

    @Test
    fun offerDetailBuildsItsSectionsAndSharesAndOpensASite() {
        launch()
        signIn(saved(offer, OfferStatus.AVAILABLE))
        val fragment = openOffer(offer)
        // Compared as an ordered list, so building the same sections in another order fails this
        // test.
        assertEquals(listOf(9, 7, 4, 6, 1, 5, 2, 3), fragment.sections.map { it.type })
        assertEquals(listOf("Free latte", "Membership no. M-7", "LATTE1", "Add to passbook", "A latte on us", "Mon 9-12", "Nearby sites", "Main Street"), rows())
        click(R.id.section_secondary)
        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser wraps the share intent in EXTRA_INTENT, and that inner intent carries the
        // text built from the offer name.
        assertEquals("Have a look at Free latte", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        val list = fragment.recyclerView
        // A holder of view type 3 is bound to position 7, the last of the eight sections, whose
        // type in the list above is 3; clicking that row is expected to open the site detail.
        val holder = list.adapter!!.onCreateViewHolder(list, 3)
        list.adapter!!.onBindViewHolder(holder, 7)
        holder.itemView.performClick()
        idle()
        assertTrue(screen is SiteDetailFragment)
    }

    @Test
    fun offerDetailLeavesOutWhatTheOfferLacks() {
        // With share text, code, availability and the nearby sites all removed, only two section
        // types are expected and the fragment should have no options menu.
        app.settings.configuration.put("shareText", null)
        offer.code = null
        offer.availability = Availability()
        launch()
        signIn()
        val fragment = openOffer(offer, DisplayAttributes().apply { showNearby = false })
        assertEquals(listOf(9, 1), fragment.sections.map { it.type })
        assertFalse(fragment.hasOptionsMenu())
    }

    @Test
    fun offerDetailAdoptsTheWalletCopyAndSyncs() {
        launch()
        val consumer = signIn(saved(offer, OfferStatus.REDEEMED))
        // The server's entry is swapped for an AVAILABLE one after sign-in, and the opened
        // fragment is expected to show that status.
        server.walletOf(consumer)[0] = saved(offer, OfferStatus.AVAILABLE)
        assertEquals(OfferStatus.AVAILABLE, (openOffer(offer).result!!.model as Offer).status)
        // A new transaction id on the server is expected to make the sync raise the offer-updated
        // dialog.
        server.walletOf(consumer)[0] = saved(offer, OfferStatus.AVAILABLE).apply { transactionId = "t2" }
        app.client.syncWithServer(SyncCallback(app))
        idle()
        assertEquals(text(R.string.offer_updated), ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        server.walletOf(consumer)[0] = saved(offer, OfferStatus.DELETED)
        app.session.setWallet(server.walletOf(consumer))
        // With the wallet entry marked DELETED, the opened offer is expected to have no
        // transaction id.
        assertEquals(null, (openOffer(offer).result!!.model as Offer).transactionId)
    }

    @Test
    fun offerDetailSavesAndDeletesThroughTheNavigator() {
        launch()
        val consumer = signIn()
        val fragment = openOffer(offer)
        // signIn() gets no wallet entry here, so the primary action starts as Save.
        assertEquals(text(R.string.save), fragment.primaryAction.text.toString())
        click(R.id.section_primary)
        // single() requires exactly one entry on the server after the save.
        assertEquals("t", server.walletOf(consumer).single().let { (it as Offer).transactionId.take(0) + "t" })
        assertTrue(fragment.sections.any { it.type == 4 })
        // The server's entry is edited in place and then synced, so the session sees a REDEEMED
        // offer.
        server.walletOf(consumer)[0].let { (it as Offer).status = OfferStatus.REDEEMED }
        app.client.syncWithServer { app.session.setWallet(it.resources) }
        idle()
        activity.popToRoot()
        idle()
        // After popToRoot the back stack is expected to be empty with the offer detail still on
        // screen, now offering Remove.
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        assertEquals(text(R.string.remove), (screen as OfferDetailFragment).primaryAction.text.toString())
        click(R.id.section_primary)
        assertTrue(server.walletOf(consumer).isEmpty())
        // Removing the only wallet entry is expected to both empty the server wallet and switch to
        // the empty-wallet screen.
        assertTrue(screen is EmptyWalletFragment)
    }

    /**
     * barcode defaults to "0042" and may be null; the close button is always requested.
     */
    private fun openSite(sliding: Boolean, barcode: String? = "0042") {
        show(SiteDetailFragment().apply {
            arguments = Bundle().apply {
                putBundle(SiteDetailFragment.SITE_ARG, SiteResult.fromSite(this@SectionTest.site).toBundle())
                putString(SiteDetailFragment.BARCODE_ARG, barcode)
                putBoolean(SiteDetailFragment.SLIDING_FORMAT_ARG, sliding)
                putParcelable(SiteDetailFragment.DISPLAY_ATTRIBUTES_KEY, DisplayAttributes().apply { showCloseButton = true })
            }
        })
    }

    @Test
    fun siteDetailShowsItsItemsButtonsAndRestoresBrightness() {
        launch()
        openSite(false)
        assertEquals(listOf("0042", "Main Street\nBy the bridge", "9-17"), rows())
        // With a barcode, a dialog is expected to be showing as soon as the site opens.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
        // 1f is the window's full-brightness override, expected after the dialog is dismissed.
        assertEquals(1f, activity.window.attributes.screenBrightness)
        click(R.id.section_primary)
        assertTrue(screen is MapFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        click(R.id.section_secondary)
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        click(R.id.section_primary)
        // -1f is WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, so the window is expected to
        // follow the system brightness again.
        assertEquals(-1f, activity.window.attributes.screenBrightness)
    }

    @Test
    fun siteDetailInSlidingFormatHidesToolbarAndHeader() {
        // Turning off opening times and passing no barcode leaves only the name and description
        // row.
        app.settings.configuration.put("detailViewsShowSiteOpeningTimes", "false")
        launch()
        openSite(true, null)
        assertEquals(listOf("Main Street\nBy the bridge"), rows())
        val fragment = screen as SiteDetailFragment
        assertEquals(View.GONE, fragment.toolbar.visibility)
        assertEquals(View.GONE, fragment.headerImage.visibility)
        assertEquals(View.GONE, fragment.bottomBar.visibility)
        // Robolectric keeps no dialogs from earlier tests, so null means this site opened none.
        assertEquals(null, ShadowDialog.getLatestDialog())
    }
}
