/*
 * Lists invites in a vertical RecyclerView and refreshes them each time the fragment resumes, by
 * searching for invite-type resources at the app's last known location. onCreate reads the display
 * attributes from the arguments, onCreateView inflates the layout, and onViewCreated attaches a
 * new InviteAdapter to it. Each resume shows progress and then hands the results to a
 * SearchCallback built with this fragment and 0. appendInviteItem can add a trailing invite entry
 * to a prepared list.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallera.podifi.android.client.whitelabel.lib.R
import com.vallera.podifi.android.client.whitelabel.lib.utils.BundleUtils
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes
import com.vallera.podifi.android.sdk.model.Search
import com.vallera.podifi.android.sdk.model.SearchResourceTypes

open class InvitesFragment : AccountFragment() {
    @JvmField
    val displayAttributesKey = InvitesFragment::class.java.name + ".key.displayAttributes"

    @JvmField
    var adapter: InviteAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // orEmpty lets this run when no arguments were passed; if the key is absent,
        // displayAttributes is left null.
        displayAttributes = BundleUtils
            .orEmpty(arguments)
            .getParcelable<DisplayAttributes>(displayAttributesKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = InviteAdapter(this)
        view.findViewById<RecyclerView>(R.id.listview).apply {
            layoutManager = LinearLayoutManager(this@InvitesFragment.context)
            // The label is needed because inside apply a bare adapter means the RecyclerView's own
            // property.
            adapter = this@InvitesFragment.adapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_content, container, false)
    }

    override fun onResume() {
        super.onResume()

        // The search is rebuilt on every resume, so it uses the location known at that moment.
        val search = Search.Builder()
            .setLocation(app.locationProvider.lastKnownLocation)
            .addType(SearchResourceTypes.inviteType())
            .build()

        showProgress()
        app.searchApi.search(
            SearchCallback(this, 0), search
        )
    }

    /**
     * Adds an INVITE item only if the list is non-empty and its size minus one is at most
     * maximumInvitations, which is 0 when unset; for example, size 3 with a maximum of 5 gives 2
     * <= 5, while size 3 with no setting gives 2 <= 0 and adds nothing.
     */
    fun appendInviteItem(inviteListItems: MutableList<InviteListItem>) {
        // should add 'invite' item?
        if (inviteListItems.size > 0 && inviteListItems.size - 1 <= app.settings.configuration.getInt(
                "maximumInvitations", 0
            )
        ) {
            val value = inviteListItems[inviteListItems.size - 1]

            // add it when the last item carries a payload or is the invite count
            if (value.payload != null
                || value.type == InviteItemType.INVITE_COUNT
            ) {
                inviteListItems.add(
                    InviteListItem(
                        InviteItemType.INVITE, null
                    )
                )
            }
        }
    }

    companion object {
        const val NONE = 0
    }
}
