package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

import androidx.recyclerview.widget.RecyclerView

/** The adapter of a section screen's list. */
abstract class SectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** Builds the sections anew from the screen's current result. */
    abstract fun updateSections()
}
