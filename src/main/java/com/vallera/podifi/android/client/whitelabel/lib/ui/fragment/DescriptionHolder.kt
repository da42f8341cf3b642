/*
 * Makes a list row whose whole view is a single TextView, exposed as descriptionText.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class DescriptionHolder(parent: ViewGroup) : RecyclerView.ViewHolder(TextView(parent.context)) {
    @JvmField
    val descriptionText = itemView as TextView
}
