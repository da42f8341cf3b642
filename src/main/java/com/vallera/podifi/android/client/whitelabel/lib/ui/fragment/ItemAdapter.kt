package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

/** A section adapter that shows the sections its screen has built. */
abstract class ItemAdapter<T>(private val owner: SectionFragment<T>) : SectionAdapter() {
    @JvmField
    val sections: MutableList<T> = owner.sections

    override fun getItemCount() = sections.size

    override fun updateSections() {
        owner.rebuildSections()
    }
}
