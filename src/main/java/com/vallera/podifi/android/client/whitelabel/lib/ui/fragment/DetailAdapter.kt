package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of the site screen. A barcode row turns the screen brightness up, so that the code
 * scans; the owner's activity gives it back when the screen pauses.
 */
class DetailAdapter(private val owner: SiteDetailFragment, private val fragment: SiteDetailFragment) : ItemAdapter<DetailListItem>(fragment) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val text = holder.itemView as TextView
        val site = fragment.site!!
        text.typeface = Typeface.DEFAULT
        text.text = when (sections[position].type) {
            DetailItemType.BARCODE -> {
                text.typeface = Typeface.MONOSPACE
                owner.act.handler.sendEmptyMessage(0)
                fragment.barcodeValue
            }
            DetailItemType.DESCRIPTION -> listOfNotNull(site.name, site.description).joinToString("\n")
            DetailItemType.DETAILS -> site.openingTimes
        }
    }
}
