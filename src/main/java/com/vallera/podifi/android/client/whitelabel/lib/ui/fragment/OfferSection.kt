package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

/**
 * A row of the offer screen: its type (1 details, 2 nearby-sites header, 3 a nearby site,
 * 4 barcode, 5 when, 6 passbook, 7 membership number, 8 membership photo, 9 header) and the site
 * of a site row.
 */
typealias OfferSection = ResourceSelection
