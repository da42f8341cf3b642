/*
 * A list row that is a plain TextView made in code and set bold in its current typeface; binding a
 * null title shows nothing.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class TitleHolder(parent: ViewGroup) : RecyclerView.ViewHolder(TextView(parent.context).apply { setTypeface(typeface, Typeface.BOLD) }) {
    fun bind(title: String?) {
        (itemView as TextView).text = title
    }
}
