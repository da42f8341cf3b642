/*
 * Shows each Transaction as a one-line plain TextView: its description, two spaces, then its
 * points.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallera.podifi.android.lib.resource.core.Transaction

class TransactionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers fill and change this list directly, and must notify the adapter for a change to
     * appear.
     */
    @JvmField
    val items = ArrayList<Transaction>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val transaction = items[position]
        (holder.itemView as TextView).text = "${transaction.description}  ${transaction.points}"
    }

    override fun getItemCount() = items.size
}
