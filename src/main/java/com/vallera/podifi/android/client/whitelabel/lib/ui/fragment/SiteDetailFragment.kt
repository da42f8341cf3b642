/*
 * Shows one Site as a sectioned detail list, with an optional sliding format that hides the
 * toolbar, header image and bottom bar and turns off list scrolling. onCreate reads the site,
 * barcode value, sliding flag and display attributes from the arguments. onViewCreated then wires
 * the action buttons and applies theme colours, and buildSections chooses the rows from that
 * state. onResume and onPause pair up to add and remove the session listener and to record and act
 * on the screen brightness. By the time buildSections or getImageUrl runs, site must be set,
 * because both use !! on it.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import callbacks.CallbackListener
import com.vallera.podifi.android.client.whitelabel.lib.R
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication
import com.vallera.podifi.android.client.whitelabel.lib.utils.ActionBarHelper
import com.vallera.podifi.android.client.whitelabel.lib.utils.BundleUtils
import com.vallera.podifi.android.client.whitelabel.lib.utils.DialogUtils
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes
import com.vallera.podifi.android.client.whitelabel.lib.utils.SiteResult
import com.vallera.podifi.android.client.whitelabel.lib.utils.StringUtils
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor
import com.vallera.podifi.android.sdk.model.Site
import logging.AppLog

open class SiteDetailFragment : SectionFragment<DetailListItem>() {
    @JvmField
    val callbackListener = CallbackListener(this, 7)

    @JvmField
    var site: Site? = null
    @JvmField
    var barcodeValue: String? = null
    @JvmField
    var slidingFormat = false
    @JvmField
    var brightenedScreen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppLog.logger.d("onCreate()")

        val arguments = BundleUtils.orEmpty(arguments)

        // A site already assigned before onCreate takes precedence over the one in the arguments.
        if (site == null) {
            BundleUtils.toSiteResult(arguments.getBundle(SITE_ARG))
                ?.let { site = it.model as Site? }
        }

        barcodeValue = arguments.getString(BARCODE_ARG)
        slidingFormat = arguments.getBoolean(SLIDING_FORMAT_ARG, false)

        // The defaults fallback keeps displayAttributes non-null for onResume and
        // setUpCloseButton.
        displayAttributes = arguments.getParcelable<DisplayAttributes>(DISPLAY_ATTRIBUTES_KEY)
            ?: DisplayAttributes.defaults()
    }

    override fun onDestroy() {
        super.onDestroy()

        AppLog.logger.d("onDestroy()")
    }

    override fun onPause() {
        super.onPause()

        AppLog.logger.d("onPause()")

        // Depends on the flag recorded in the latest onResume, and sends what=1 to the activity
        // handler with no delay.
        if (brightenedScreen) {
            act.handler.sendEmptyMessageDelayed(1, 0)
        }

        app.session.removeListener(callbackListener)
    }

    override fun onResume() {
        super.onResume()

        app.session.addListener(callbackListener)

        AppLog.logger.d("onResume()")

        // The value is true when the rounded window brightness equals 1; for example, 0.5 or 1.0
        // gives true, while 0.4 or -1 gives false. A cleared activity reference or a missing
        // window also gives false.
        brightenedScreen = (act.handler.activityRef.get() as Activity?)
            ?.window
            ?.run { Math.round(attributes.screenBrightness) == 1 }
            ?: false

        act.refreshActionBar()

        // The dialog is shown only outside the sliding format and only when the attributes ask for
        // a close button.
        if (!slidingFormat && displayAttributes.showCloseButton
        ) {
            DialogUtils.show(act)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppLog.logger.d("onViewCreated()")

        // Posting waits until the list has been laid out before it scrolls to the top.
        recyclerView.post {
            recyclerView.scrollToPosition(0)
        }
        // Returning true consumes every touch on the header image, so nothing beneath it receives
        // the touch.
        headerImage?.setOnTouchListener { _, _ -> true }

        // bindResult runs first, so the visibility check on the secondary button reflects the
        // bound site. If fromSite returns null, neither button gets a listener.
        SiteResult.fromSite(site)
            ?.also(::bindResult)
            ?.run {
                // Set up click handlers on the buttons
                primaryAction.setOnClickListener(DetailClickListener(this@SiteDetailFragment, 0))
                if (shareAction.isVisible)
                    shareAction.setOnClickListener(DetailClickListener(this@SiteDetailFragment, 1))
            }


        // style the scanner button
        with(view.findViewById<View>(R.id.x_fabular_scannerbutton)) {
            // A rounded drawable, tinted with the bottom-menu theme colour, together with the
            // BACKGROUND outline and clipToOutline, clips the scanner button to that rounded
            // shape.
            background = DialogUtils.roundedDrawable(64f)
                .apply {
                    val settings = (view.context.applicationContext as WhiteLabelApplication).settings.configuration
                    val themeColor = settings.themeHolder.getColor(ThemeColor.bottomMenu)

                    setTint(themeColor)
                }
            outlineProvider = ViewOutlineProvider.BACKGROUND
            clipToOutline = true
        }

        // In sliding format the bar is hidden, but it still gets its colour below.
        if (slidingFormat) {
            bottomBar.visibility = View.GONE
        }

        // menu bar color
        bottomBar.let {
            val settings = (it.context.applicationContext as WhiteLabelApplication).settings.configuration
            val themeColor =
                settings.themeHolder.getColor(ThemeColor.bottomMenu)
            it.setBackgroundColor(themeColor)
        }
    }

    override fun createAdapter(): ItemAdapter<DetailListItem> = DetailAdapter(this, this)

    /**
     * Throws if site is still null.
     */
    override fun getImageUrl(): String? = site!!.imageUrl

    /**
     * Throws if the fragment has no arguments bundle.
     */
    override fun getSharedTransitionName(): String? = arguments!!.getString(TRANSITION_NAME_ARG)

    override fun getItemDecorations(): List<RecyclerView.ItemDecoration> = listOf(
        SpacingDecoration(
            this, resources.getInteger(R.integer.recyclerview_left_padding),
            resources.getInteger(R.integer.recyclerview_right_padding),
            resources.getInteger(R.integer.recyclerview_top_padding),
            resources.getInteger(R.integer.recyclerview_bottom_padding),
            2
        )
    )

    /**
     * Rows are added in a fixed order: barcode, description, then details. For example, a barcode
     * value, an empty description, a name and no opening-times setting give BARCODE, DESCRIPTION,
     * DETAILS. The same call also shows or hides the toolbar and header image and switches
     * scrolling to match slidingFormat.
     */
    override fun buildSections(): ArrayList<DetailListItem> {
        val detailListItems = arrayListOf<DetailListItem>()

        detailListItems.clear()

        AppLog.logger.d("Showing sliding format: $slidingFormat")

        if (slidingFormat) {
            toolbar?.visibility = View.GONE
            headerImage?.visibility = View.GONE
            recyclerView?.scrollEnabled = false
        } else {
            toolbar?.visibility = View.VISIBLE
            appbar?.visibility = View.VISIBLE
            headerImage?.visibility = View.VISIBLE
            recyclerView?.scrollEnabled = true
        }

        if (barcodeValue != null) {
            detailListItems += DetailListItem().apply { type = DetailItemType.BARCODE }
        }

        AppLog.logger.d("Site:$site key:${site!!.siteKey}")
        AppLog.logger.d("Site desc:${site!!.description}")

        if (!StringUtils.isEmpty(site!!.description) || !StringUtils.isEmpty(site!!.name)) {
            detailListItems += DetailListItem().apply { type = DetailItemType.DESCRIPTION }
        }

        // When the setting is missing it counts as true, so the details row appears.
        if (app.settings
                .configuration
                .getBoolean("detailViewsShowSiteOpeningTimes", true)
        ) {
            detailListItems += DetailListItem().apply { type = DetailItemType.DETAILS }
        }

        return detailListItems
    }

    override fun populateActionBarhelper(): ActionBarHelper? {
        // The flag is read again from the arguments here instead of trusting the field, so the
        // result matches the arguments whenever this runs.
        slidingFormat = BundleUtils.orEmpty(arguments).getBoolean(SLIDING_FORMAT_ARG, false)

        AppLog.logger.d("Populating action bar helper, show sliding format: $slidingFormat")

        return if (slidingFormat.not()) super.populateActionBarhelper() else null
    }

    override fun setUpCloseButton(view: View) {
        // The close button is skipped only when both conditions hold: the sliding format and no
        // request for a close button.
        if (slidingFormat && !displayAttributes.showCloseButton) {
            return
        }
        super.setUpCloseButton(view)
    }

    override fun shouldShowActionBarToggleHomeAsUp() = slidingFormat.not()

    companion object {
        @JvmField
        val SITE_ARG: String = SiteDetailFragment::class.java.name + ".site"
        @JvmField
        val SELECT_ARG: String = SiteDetailFragment::class.java.name + ".select"
        @JvmField
        val BARCODE_ARG: String = SiteDetailFragment::class.java.name + ".barcode"
        @JvmField
        val SLIDING_FORMAT_ARG: String =
            SiteDetailFragment::class.java.name + ".slidingFormat"
        @JvmField
        val TRANSITION_NAME_ARG: String =
            SiteDetailFragment::class.java.name + ".transitionName"
        // The key is built from AccountFragment's class name, so callers must use this constant
        // rather than InvitesFragment's key of the same form.
        @JvmField
        val DISPLAY_ATTRIBUTES_KEY: String =
            AccountFragment::class.java.name + ".key.displayAttributes"
    }
}
