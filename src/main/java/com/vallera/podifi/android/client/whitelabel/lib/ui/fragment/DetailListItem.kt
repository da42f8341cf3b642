package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

/** A row of the site screen. */
class DetailListItem {
    lateinit var type: DetailItemType
}
