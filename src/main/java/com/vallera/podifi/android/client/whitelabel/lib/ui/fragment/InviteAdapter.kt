/*
 * Fills the invites list. Every row is a plain TextView that shows the invite's name, or the
 * invite_friend string when the row has no invite.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallera.podifi.android.client.whitelabel.lib.R
import com.vallera.podifi.android.sdk.model.Invite

class InviteAdapter(private val fragment: InvitesFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    val items = ArrayList<InviteListItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    /**
     * A null payload gives the invite_friend text. A non-null payload must be an Invite, or the
     * cast throws. The row's type is not read.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = (items[position].payload as Invite?)?.name ?: fragment.getString(R.string.invite_friend)
    }

    override fun getItemCount() = items.size
}
