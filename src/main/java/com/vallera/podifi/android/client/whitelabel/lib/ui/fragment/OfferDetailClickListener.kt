package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

import android.content.Intent
import android.view.View
import com.vallera.podifi.android.client.whitelabel.lib.R
import com.vallera.podifi.android.sdk.model.Offer

/**
 * Code 0, the primary action: a saved offer is deleted and any other saved; saving needs a
 * signed-in consumer. Code 1: shares the offer through a chooser. With no activity attached, a
 * click does nothing.
 */
class OfferDetailClickListener(private val fragment: OfferDetailFragment, private val code: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val result = fragment.result!!
        val offer = result.model as Offer
        when {
            code != 0 -> if (fragment.act != null) fragment.startActivity(Intent.createChooser(fragment.shareIntent(), fragment.getThemeString(R.string.share_via)))
            fragment.app?.client?.consumer == null -> NotLoggedInClickListener(fragment, 1).onClick(view)
            offer.transactionId != null -> fragment.onDeleteClicked(result)
            else -> fragment.getNavigator(OfferDetailListener::class.java).onOfferDetailSaveClicked(offer)
        }
    }
}
