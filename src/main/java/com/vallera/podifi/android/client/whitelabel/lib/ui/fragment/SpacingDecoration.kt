/*
 * Converts its dp values to pixels once, using the fragment's display density. Each row gets the
 * side insets. The top inset goes above the first row and the gap above every other row. The
 * bottom inset goes below the last row only.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.vallera.podifi.android.client.whitelabel.lib.R

/** Insets a section list by the given dp on each side, with a gap of the given dp between rows. */
class SpacingDecoration(fragment: Fragment, left: Int, right: Int, top: Int, bottom: Int, gap: Int) : RecyclerView.ItemDecoration() {
    private val density = fragment.resources.displayMetrics.density
    /**
     * getItemOffsets indexes by this order: left, top, right, bottom, gap. At density 2.0 a gap of
     * 2 becomes 4 px, and toInt() truncates, so 3 dp at 1.5 gives 4 px.
     */
    private val insets = intArrayOf(left, top, right, bottom, gap).map { (it * density).toInt() }

    /**
     * This form reads the side and edge insets from integer resources and uses a 2 dp gap.
     */
    constructor(fragment: Fragment) : this(
        fragment, fragment.resources.getInteger(R.integer.recyclerview_left_padding),
        fragment.resources.getInteger(R.integer.recyclerview_right_padding),
        fragment.resources.getInteger(R.integer.recyclerview_top_padding),
        fragment.resources.getInteger(R.integer.recyclerview_bottom_padding),
        2
    )

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = position == state.itemCount - 1
        outRect.set(insets[0], if (position == 0) insets[1] else insets[4], insets[2], if (last) insets[3] else 0)
    }
}
