package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

import com.vallera.podifi.android.sdk.model.Offer

/** An offer as a resource of the server. */
class OfferResource(@JvmField val offer: Offer)
