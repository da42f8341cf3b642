package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Shows nothing, for a row of no known type. */
class EmptySectionHolder(parent: ViewGroup) : RecyclerView.ViewHolder(View(parent.context))
