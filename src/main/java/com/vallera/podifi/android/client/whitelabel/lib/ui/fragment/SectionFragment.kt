/*
 * Drives a scrolling detail screen whose sections come from a subclass. onCreateView inflates the
 * layout, then onViewCreated looks up the views and wires the adapter, decorations, refresh
 * gesture, action bar and close button. A result arrives through onResultReceived, which calls
 * bindResult to set the title, header image and action labels. bindResult then calls
 * rebuildSections to refill the shared sections list from buildSections() and redraw.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import binding.CardBinder
import callbacks.SyncCallback
import com.vallera.podifi.android.client.whitelabel.lib.R
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.ConfigurableScrollRecyclerView
import com.vallera.podifi.android.client.whitelabel.lib.utils.ActionBarHelper
import com.vallera.podifi.android.client.whitelabel.lib.utils.SiteResult
import com.vallera.podifi.android.sdk.model.LoyaltyScheme
import com.vallera.podifi.android.sdk.model.Offer

/**
 * A detail screen made of sections: a header image, a list of sections built by buildSections()
 * and a bar with a primary and a secondary action.
 */
abstract class SectionFragment<T> : AccountFragment() {
    /**
     * Holds the last list built by buildSections(); rebuildSections changes its content in place,
     * so the list object itself stays the same.
     */
    @JvmField
    val sections = ArrayList<T>()

    /**
     * Kept from onCreateView; it is null until that has run.
     */
    @JvmField
    var inflater: LayoutInflater? = null

    /**
     * These are set in onViewCreated; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: SectionAdapter
    lateinit var rootView: View
    lateinit var appbar: View
    lateinit var toolbar: Toolbar
    lateinit var headerImage: ImageView
    lateinit var recyclerView: ConfigurableScrollRecyclerView
    lateinit var bottomBar: View
    lateinit var primaryAction: Button
    lateinit var shareAction: Button
    private lateinit var swipeRefresh: SwipeRefreshLayout

    abstract fun createAdapter(): SectionAdapter

    abstract fun getImageUrl(): String?

    abstract fun getSharedTransitionName(): String?

    /** Item decorations of the section list. */
    abstract fun getItemDecorations(): List<Any>

    abstract fun buildSections(): ArrayList<T>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.inflater = inflater
        return inflater.inflate(R.layout.fragment_section, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        appbar = view.findViewById(R.id.section_appbar)
        toolbar = view.findViewById(R.id.section_toolbar)
        headerImage = view.findViewById(R.id.section_header)
        recyclerView = view.findViewById(R.id.section_list)
        bottomBar = view.findViewById(R.id.section_bottom_bar)
        primaryAction = view.findViewById(R.id.section_primary)
        shareAction = view.findViewById(R.id.section_secondary)
        swipeRefresh = view.findViewById(R.id.section_refresh)
        ViewCompat.setTransitionName(headerImage, getSharedTransitionName())
        // The adapter is created only after every view is found, so createAdapter() can already
        // use them.
        adapter = createAdapter()
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // Each decoration must be a RecyclerView.ItemDecoration, or the cast throws
        // ClassCastException.
        getItemDecorations().forEach { recyclerView.addItemDecoration(it as RecyclerView.ItemDecoration) }
        // A pull starts a server sync and clears the spinner at once, without waiting for the sync
        // to finish.
        swipeRefresh.setOnRefreshListener {
            app.client.syncWithServer(SyncCallback(app))
            swipeRefresh.isRefreshing = false
        }
        // Runs after the toolbar lookup, since the default helper wraps that toolbar.
        populateActionBarhelper()?.attach(act)
        setUpCloseButton(view)
    }

    /** The helper that makes the screen's toolbar the action bar; null keeps the activity's. */
    open fun populateActionBarhelper(): ActionBarHelper? = ActionBarHelper(toolbar)

    /**
     * Makes the close button visible and hands its clicks to a NotLoggedInClickListener with code
     * 0.
     */
    open fun setUpCloseButton(view: View) {
        view.findViewById<View>(R.id.section_close).apply {
            visibility = View.VISIBLE
            setOnClickListener(NotLoggedInClickListener(this@SectionFragment, 0))
        }
    }

    /**
     * Calling this before onViewCreated throws, as swipeRefresh is not yet set.
     */
    fun setSwipeRefreshEnabled(enabled: Boolean) {
        swipeRefresh.isEnabled = enabled
    }

    /** Shows the result: its name, image and action labels, and its sections built anew. */
    open fun bindResult(result: SiteResult?) {
        toolbar.title = result?.name
        CardBinder.show(headerImage, getImageUrl(), app.placeholderImageRes)
        // An Offer with no transactionId gets save and share, and one with a transactionId gets
        // remove and share. A LoyaltyScheme gets trail_map, with 0 meaning no secondary action.
        // Anything else, a null result included, gets show_on_map and open_in_maps.
        val labels = when (val model = result?.model) {
            is Offer -> (if (model.transactionId == null) R.string.save else R.string.remove) to R.string.share
            is LoyaltyScheme -> R.string.trail_map to 0
            else -> R.string.show_on_map to R.string.open_in_maps
        }
        primaryAction.setText(labels.first)
        // For 0 the share button is hidden and setText is skipped, since 0 names no string
        // resource.
        shareAction.isVisible = labels.second != 0
        if (labels.second != 0) {
            shareAction.setText(labels.second)
        }
        rebuildSections()
    }

    /**
     * buildSections() must return a new list; if it returned sections itself, clear() would empty
     * it before addAll.
     */
    fun rebuildSections() {
        sections.clear()
        sections.addAll(buildSections())
        adapter.notifyDataSetChanged()
    }

    /**
     * A newly received result rebinds the whole screen.
     */
    open fun onResultReceived(result: SiteResult) {
        bindResult(result)
    }

    /**
     * An update leaves the title, labels and sections list as they are and only calls the
     * adapter's updateSections().
     */
    open fun onResultUpdated(result: SiteResult) {
        adapter.updateSections()
    }

    /**
     * A replacement only scrolls the list back to its first row; the new result is not bound here.
     */
    open fun onResultReplaced(result: SiteResult) {
        recyclerView.scrollToPosition(0)
    }

    /** Takes the result out of the wallet. */
    open fun onDeleteClicked(result: SiteResult) {
        app.client.removeFromWallet(result.model, SyncCallback(app))
    }
}
