/*
 * These are the row kinds that DetailAdapter switches on to choose each site row's text.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

enum class DetailItemType { BARCODE, DESCRIPTION, DETAILS }
