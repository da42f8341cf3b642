/*
 * Builds its row in code: a vertical LinearLayout with the empty-state text above a transactions
 * list. Both views are added at construction, and nothing here hides either one.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.vallera.podifi.android.client.whitelabel.lib.R
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.ConfigurableScrollRecyclerView

/** The transaction history, or its empty view. */
class TransactionsHolder(parent: ViewGroup) : androidx.recyclerview.widget.RecyclerView.ViewHolder(LinearLayout(parent.context)) {
    @JvmField
    val emptyView = TextView(parent.context).apply { setText(R.string.no_transactions) }

    /**
     * Created with null attributes, so it takes default settings; its scrolling stays on unless
     * scrollEnabled is cleared.
     */
    @JvmField
    val transactionsList = ConfigurableScrollRecyclerView(parent.context, null)

    init {
        (itemView as LinearLayout).apply {
            orientation = LinearLayout.VERTICAL
            addView(emptyView)
            addView(transactionsList)
        }
    }
}
