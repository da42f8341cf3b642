package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

import android.os.Parcelable
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The list dialog's rows: all items, and those that match the filter. A tap selects a row, or, when
 * the dialog picks on tap, reports it.
 */
class ListDialogAdapter(private val dialog: EditableListDialogFragment, private val type: DialogType) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<Parcelable>()
    val filteredItems = ArrayList<Parcelable>()
    var selected: Parcelable? = null

    /** Keeps the rows whose text holds the query, in any case. */
    fun filter(query: String) {
        filteredItems.clear()
        items.filterTo(filteredItems) { (it as DialogItem).text.contains(query, ignoreCase = true) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { minHeight = 96 }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = filteredItems[position]
        (holder.itemView as TextView).text = (item as DialogItem).text
        holder.itemView.isActivated = item == selected
        holder.itemView.setOnClickListener {
            selected = item
            if (dialog.selectionMode == SelectionMode.SELECT_ROW) {
                dialog.primaryButton?.isEnabled = true
                notifyDataSetChanged()
            } else {
                dialog.listener?.onItemSelected(dialog, item)
            }
        }
    }

    override fun getItemCount() = filteredItems.size
}
