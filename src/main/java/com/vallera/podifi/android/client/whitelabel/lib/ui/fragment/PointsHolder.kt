/*
 * Makes a list row that holds a large points figure and its label, side by side.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class PointsHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LinearLayout(parent.context)) {
    @JvmField
    val pointsText = TextView(parent.context).apply { textSize = 28f }

    @JvmField
    val pointsLabel = TextView(parent.context)

    /**
     * The children are added in order, so the figure comes before the label in the default
     * horizontal LinearLayout.
     */
    init {
        (itemView as LinearLayout).apply {
            addView(pointsText)
            addView(pointsLabel)
        }
    }
}
