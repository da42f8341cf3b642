/*
 * Shows one offer as a sectioned detail screen. onCreate takes the offer from the arguments.
 * onResume registers walletListener, replaces the offer with its saved wallet copy when one
 * matches, and binds it. buildSections turns the offer's state, the app configuration and nearby
 * sites into an ordered OfferSection list. onResultUpdated and onResultReplaced swap the offer
 * under lock, onPause removes the listener that onResume added, and most methods dereference
 * result with !!, so onCreate must have set it before they run.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.graphics.ColorUtils
import callbacks.CallbackListener
import callbacks.SyncCallback
import com.vallera.podifi.android.client.whitelabel.lib.R
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes
import com.vallera.podifi.android.client.whitelabel.lib.utils.DialogUtils
import com.vallera.podifi.android.client.whitelabel.lib.utils.BundleUtils
import com.vallera.podifi.android.client.whitelabel.lib.utils.SiteResult
import com.vallera.podifi.android.client.whitelabel.lib.utils.StringUtils
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor
import com.vallera.podifi.android.sdk.model.Offer
import com.vallera.podifi.android.sdk.model.OfferStatus
import layout.GlobalLayoutCallback
import logging.AppLog
import responses.SiteResponseListener
import spacing.Padding
import transactions.TransactionMatcher
import java.util.ArrayList
import java.util.Arrays

open class OfferDetailFragment : SectionFragment<OfferSection>() {

    companion object {
        /**
         * Argument keys are prefixed with the class name, so they differ from keys built from
         * other class names in the same bundle.
         */
        @JvmField
        val KEY_DISPLAYABLE = OfferDetailFragment::class.java.name + ".key.displayable"
        @JvmField
        val KEY_BROWSE_TAG = OfferDetailFragment::class.java.name + ".key.browseTag"
        @JvmField
        val KEY_TRANSITION_NAME = OfferDetailFragment::class.java.name + ".key.transitionName"
        @JvmField
        val KEY_DISPLAY_ATTRIBUTES = OfferDetailFragment::class.java.name + ".key.displayAttributes"
    }

    /**
     * Monitor for the result swaps in onResultUpdated and onResultReplaced; other reads and writes
     * of result, such as those in onResume, do not take it.
     */
    val lock = Any()

    /**
     * Offer model instance that this fragment will display
     */
    var result : SiteResult? = null

    /**
     * Nearby sites found for this offer
     */
    lateinit var sites: ArrayList<SiteResult>
    var loaded : Boolean = false
    /**
     * Copied from DisplayAttributes.showNearby in onCreate; buildSections lists nearby sites only
     * when this is true.
     */
    var showSites = false

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppLog.logger.info("onCreate()")

        val args = BundleUtils.requireBundle(this.arguments)
        // Keeps a result that was assigned before onCreate and falls back to the bundled
        // displayable only when none was set.
        if (null == result) {
            result = BundleUtils.toSiteResult(args.getBundle(KEY_DISPLAYABLE))
        }

        if (result != null) {
            val offer = result!!.model as Offer
            AppLog.logger.info("Offer key:${offer.offerKey} name:${offer.name}")
        }

        sites = ArrayList()

        // The options menu is offered only when the configuration has a non-empty shareText, which
        // shareIntent later dereferences with !!.
        this.setHasOptionsMenu(!StringUtils.isEmpty(app.settings.configuration.getString("shareText", null)))

        val displayAttributes = args.getParcelable<DisplayAttributes>(KEY_DISPLAY_ATTRIBUTES)
        // Missing attributes fall back to defaults, so the cast on the next line does not meet
        // null.
        this.displayAttributes = displayAttributes ?: DisplayAttributes.defaults()
        this.showSites = (this.displayAttributes as DisplayAttributes).showNearby
    }

    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        var menuToUse = menu
        val toolbar = this.toolbar
        // Prefers the toolbar's own menu when it has one, and clears it first so repeated calls do
        // not stack duplicate share items.
        if (toolbar != null && toolbar.menu != null) {
            menuToUse = toolbar.menu
        }
        menuToUse.clear()
        //Inflate share menu item
        AppLog.logger.info("Inflating menu")
        inflater.inflate(R.menu.menu_offers, menuToUse)
        AppLog.logger.info("onCreateOptionsMenu for : " + result!!.name)



        AppLog.logger.info("Support action bar:" + act.supportActionBar)

    }

    final override fun onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu()
        AppLog.logger.info("onDestroyOptionsMenu for : " + result!!.name)
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val offer = result!!.model as Offer?
        AppLog.logger.info("Menu item clicked:" + item.itemId)
        // Only the share item is handled here; the chooser wraps the text/plain intent built by
        // shareIntent.
        return if (item.itemId == R.id.menu_share) {
            startActivity(Intent.createChooser(shareIntent(), getThemeString(R.string.share_via)))
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    final override fun onResultReceived(disp : SiteResult) {
        super.onResultReceived(disp)
    }

    final override fun onResultUpdated(res : SiteResult) {
        synchronized(lock) {
            // Wraps the updated offer in an OfferResource before storing it, whereas
            // onResultReplaced wraps the Offer directly.
            result = SiteResult.of(OfferResource(res.model as Offer))
        }
        super.onResultUpdated(res)
    }

    final override fun onResultReplaced(res : SiteResult) {
        synchronized(lock) {
            result = SiteResult.of((res.model as Offer))
        }
        super.onResultReplaced(res)

        // Rebinds the view, clears the primary click handler, and registers a global layout
        // callback before showing the offer dialog.
        bindResult(result)

        primaryAction.setOnClickListener(null)

        val view = rootView
        view?.viewTreeObserver?.addOnGlobalLayoutListener(GlobalLayoutCallback(this, 7))
        DialogUtils.showOfferDialog(act,app)
    }

    final override fun createAdapter() : SectionAdapter {
        return OfferSectionAdapter(this, 1)
    }

    final override fun getImageUrl(): String {
        return  (result!!.model as Offer).imageUri
    }

    final override fun getSharedTransitionName(): String {
        // Throws if the arguments or the KEY_TRANSITION_NAME entry are missing.
        return arguments!!.getString(KEY_TRANSITION_NAME)!!
    }

    final override fun getItemDecorations(): List<Padding> {
        return listOf(Padding(0, 0, 0, 0))
    }

    final override fun onResume() {
        super.onResume()
        AppLog.logger.info("onResume()")
        // Registered here and removed in onPause, so the listener is attached only while the
        // fragment is resumed.
        app.session.addListener(walletListener)
        // Clears nearby sites so that buildSections repopulates them from scratch.
        sites.clear()
        loaded = false
        setSwipeRefreshEnabled(false)

        val offerKey = result!!.key()
        AppLog.logger.info("Offer key:$offerKey")
        val offer = result!!.model as Offer
        val transactionId = offer.transactionId
        AppLog.logger.info("Offer trans id:$transactionId")

        try {
            //See if the offer has now been added to the wallet
            AppLog.logger.info("Offer in wallet search...")
            val olist = app.session.getList("list.mystuff")
            for (walletResource in olist) {
                // Only saved wallet entries are considered; once an entry with the displayed
                // offer's key is found, the loop stops after handling it.
                if (!walletResource.isInWallet) continue
                AppLog.logger.info("disp: " + walletResource.name + " key:" + walletResource.key())
                if (walletResource.key() == offerKey) {
                    val walletOffer = walletResource.model as Offer
                    val status = walletOffer.status
                    AppLog.logger.info("Found in wallet! status:$status")
                    // Adopts the wallet copy when it is not deleted and either the displayed offer
                    // has no transaction id or the ids match; for example, a displayed id of null
                    // accepts any non-deleted wallet entry with the same key.
                    if (status != OfferStatus.DELETED && (transactionId == null || TransactionMatcher.transactionIdEquals(walletOffer.transactionId, transactionId))) {
                        result = walletResource
                        act.supportInvalidateOptionsMenu()
                    } else {
                        // When the transaction ids differ, the wallet copy is still adopted if it
                        // is not deleted and both copies are marked multiple.
                        if (status != OfferStatus.DELETED && walletOffer.isMultiple && offer.isMultiple && walletResource.key() == result!!.key()) {
                            result = walletResource
                            act.supportInvalidateOptionsMenu()
                        }
                    }
                    // Any status other than AVAILABLE, including DELETED, triggers a server sync.
                    if (status != OfferStatus.AVAILABLE) {
                        app.client.syncWithServer(SyncCallback(app))
                    }
                    break
                }
            }
            // Binding sits inside the try, so an exception during the search also skips the bind.
            bindResult(result)
        } catch (e: Exception) {
            AppLog.logger.error(e,"failed to search in wallet")
        }
        AppLog.logger.info("Offer is reward:" + (result!!.model as Offer).isRewardOffer);
    }

    fun shareIntent() : Intent {
        val share = Intent(Intent.ACTION_SEND)
        var text = app.settings.configuration.getString("shareText", null)
        // Substitutes the offer name for the literal ${name} placeholder when it appears and an
        // offer is set; the !! relies on shareText being present, which onCreate also required
        // before enabling the menu.
        if (text!!.lowercase().contains("\${name}".lowercase()) && result != null) {
            text = text.replace("\${name}", result!!.name)
        }
        share.putExtra(Intent.EXTRA_TEXT, text)
        share.type = "text/plain"
        return share
    }

    final override fun buildSections() : ArrayList<OfferSection> {

        val offer = result!!.model as Offer
        AppLog.logger.info("Populate sections for offer: " + result!!.name)

        val sections = ArrayList<OfferSection>()
        sections.clear()

        //Append nearby sites
        val site = result
        // The number of nearby sites to look up defaults to 1 and is searched against the session
        // region at the app clock's current time.
        val nearbySitesToShow = app.settings.configuration.getInt("nearbySites", 1)
        val nearbySites = site!!.findSites(nearbySitesToShow, app.session.region(), app.clock.now())
        sites.clear()
        sites.addAll(nearbySites)

        // With nearby sites the background is the bodyText colour at alpha 26 out of 255;
        // otherwise it is the opaque cardBase colour.
        if (!sites.isEmpty()) {
            rootView.setBackgroundColor(ColorUtils.setAlphaComponent(
                    (rootView.context.applicationContext as WhiteLabelApplication)
                            .settings.configuration.themeHolder.getColor(ThemeColor.bodyText),
                    26))
        } else {
            rootView.setBackgroundColor((rootView.context.applicationContext as WhiteLabelApplication)
                    .settings.configuration.themeHolder.getColor(ThemeColor.cardBase))
        }

        val podsEnabled = app.settings.configuration.getBoolean("podsEnabled", false)

        val offerSavedAndAvailable  = BundleUtils.isSavedAndAvailable(offer)

        // A barcode needs the offer saved and available, pods disabled and a non-empty code; for
        // example, with podsEnabled true it is never shown.
        val shouldShowBarcode = offerSavedAndAvailable && !podsEnabled && !StringUtils.isEmpty(offer.code)
        val verificationRequired = offer.verificationRequired
        AppLog.logger.info("podsEnabled:$podsEnabled")
        AppLog.logger.info("offerSavedAndAvailable:$offerSavedAndAvailable")
        AppLog.logger.info("shouldShowBarcode:$shouldShowBarcode")
        AppLog.logger.info("verificationRequired:$verificationRequired")

        // Section order is fixed: type 9 always comes first, and type 1 always follows the
        // optional membership, barcode and passbook sections.
        sections.add(OfferSection.of(9, null))

        // The photo section needs a non-null consumer, the showMembershipPhoto flag, and an
        // active, non-advert offer without verification.
        if (app.client.consumer != null) {
            if (app.settings.configuration.getBoolean("showMembershipPhoto", false)) {
                if (!verificationRequired && !offer.advert && site.isActive) {
                    sections.add(OfferSection.of(8, null))
                }
            }
        }


        // Add membership number (if applicable)
        if (app.settings.configuration.getBoolean("showMembershipNo", false)) {
            // The number section has the same offer conditions but also needs a non-empty
            // membershipNumber on the consumer.
            if (app.client.consumer != null && !StringUtils.isEmpty(app.client.consumer!!.membershipNumber)) {
                if (!verificationRequired && !offer.advert && site.isActive) {
                    sections.add(OfferSection.of(7, null))
                }
            }
        }

        if (shouldShowBarcode && !verificationRequired) {
            sections.add(OfferSection.of(4, null))
        } else {
            AppLog.logger.info("Offer saved and available:$offerSavedAndAvailable pods enabled:$podsEnabled offer code:${offer.code}")
        }

        //Allow download to passbook if it has passbook assets
        if (shouldShowBarcode && !StringUtils.isEmpty(offer.passbookUrl) && app.settings
                .configuration.getBoolean("passbookEnabled", false) && app.resources.getBoolean(R.bool.barcodeSupportOn) && !verificationRequired) {
            // Passbook download also needs a passbookUrl, the passbookEnabled setting and the
            // barcodeSupportOn resource flag.
            sections.add(OfferSection.of(6, null))
        }
        sections.add(OfferSection.of(1, null))
        val availability = offer.availability
        var showWhen = true
        // The type 5 section appears only if at least one weekday has availability; a null
        // availability or seven empty days hides it.
        if (availability != null) {
            val monday = BundleUtils.hasAvailability(availability.monday)
            val tuesday = BundleUtils.hasAvailability(availability.tuesday)
            val wednesday = BundleUtils.hasAvailability(availability.wednesday)
            val thursday = BundleUtils.hasAvailability(availability.thursday)
            val friday = BundleUtils.hasAvailability(availability.friday)
            val saturday = BundleUtils.hasAvailability(availability.saturday)
            val sunday = BundleUtils.hasAvailability(availability.sunday)
            if (!monday && !tuesday && !wednesday && !thursday && !friday && !saturday && !sunday) {
                showWhen = false
            }
        } else {
            showWhen = false
        }
        AppLog.logger.info("Should show when: $showWhen")

        if (showWhen) {
            sections.add(OfferSection.of(5, null))
        }

            // Adds one type 2 section followed by one type 3 section per site, so two nearby sites
            // give three sections.
            if (!sites.isEmpty() && showSites) {
                sections.add(OfferSection.of(2, null))
                for (i in 0 until sites.size) {
                    sections.add(OfferSection.of(3,sites[i]))
                }
            }

        // Collects the section types only for the log line below.
        val list = ArrayList<Any>()
        for (section in sections) {
            list.add(section.type)
        }

        AppLog.logger.info("Sections:" + Arrays.toString(list.toTypedArray()))

        return sections
    }

    final override fun onPause() {
        super.onPause()
        app.session.removeListener(walletListener)
        // The toolbar is left as is when this fragment sits inside a ResourceSelection parent.
        if (parentFragment !is ResourceSelection) {
            act.resetToolbar()
        }
    }

    /**
     * Handle delete clicks.
     */
    final override fun onDeleteClicked(res : SiteResult) {
        // Passes the currently displayed offer to the navigator rather than the res argument.
        getNavigator(OfferDetailListener::class.java).onOfferDetailDeleteClicked(result!!.model as Offer)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The primary action gets a handler only for offers that are neither active nor expired;
        // the share action always gets one.
        if (!result!!.isActive && !result!!.isExpired)
            primaryAction.setOnClickListener(OfferDetailClickListener(this, 0))
        shareAction.setOnClickListener(OfferDetailClickListener(this, 1))
    }

    /**
     * Added to the session in onResume and removed in onPause.
     */
    val walletListener: CallbackListener  =  CallbackListener(this, 6)

    val resultListener: SiteResponseListener = SiteResponseListener(this, 5)
}
