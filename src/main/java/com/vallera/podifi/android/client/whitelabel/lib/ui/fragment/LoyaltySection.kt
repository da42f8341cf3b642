package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

/** The sections of the loyalty scheme screen, in the order they show. */
enum class LoyaltySection(@JvmField val viewType: Int) {
    CARD(0), MERCHANT_NAME(1), POINTS(2), DESCRIPTION(3), HISTORY_TITLE(4), TRANSACTIONS(5), TERMS_TITLE(6), TERMS(7)
}
