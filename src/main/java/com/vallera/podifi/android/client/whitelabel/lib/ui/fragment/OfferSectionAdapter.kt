/*
 * Binds the offer screen's rows, using each section's integer type as its view type. Type 8 gets
 * an ImageView, and every other type gets a TextView whose text, weight and click action come from
 * the type. Rows are recycled, so each bind resets the typeface and the click listener before
 * setting them again.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallera.podifi.android.client.whitelabel.lib.R
import com.vallera.podifi.android.sdk.model.Offer

/** The rows of the offer screen; code 1 is the offer detail's adapter. */
class OfferSectionAdapter(private val fragment: OfferDetailFragment, private val code: Int) : ItemAdapter<OfferSection>(fragment) {

    override fun getItemViewType(position: Int) = sections[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(if (viewType == 8) ImageView(parent.context) else TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val section = sections[position]
        val offer = fragment.result!!.model as Offer
        val consumer = fragment.app.client.consumer
        // Type 8 shows the app's placeholder image and returns before the TextView cast below.
        if (section.type == 8) {
            (holder.itemView as ImageView).setImageResource(fragment.app.placeholderImageRes)
            return
        }
        val text = holder.itemView as TextView
        text.setTypeface(null, if (section.type == 9 || section.type == 2) Typeface.BOLD else Typeface.NORMAL)
        // This clears any click action left over from a recycled passbook or site row.
        text.setOnClickListener(null)
        text.text = when (section.type) {
            9 -> offer.name
            7 -> fragment.getString(R.string.membership_number, consumer?.membershipNumber)
            4 -> offer.code
            6 -> fragment.getString(R.string.passbook)
            // Days pair with the weekdays array in order, and days with no hours are dropped. For
            // example, Monday ["9-12", "13-17"] with every other day empty gives one line: the
            // first weekday string, then "9-12, 13-17".
            5 -> offer.availability.let {
                listOf(it.monday, it.tuesday, it.wednesday, it.thursday, it.friday, it.saturday, it.sunday)
                    .zip(fragment.resources.getStringArray(R.array.weekdays))
                    .filter { (hours, _) -> !hours.isNullOrEmpty() }
                    .joinToString("\n") { (hours, day) -> "$day ${hours.joinToString()}" }
            }
            2 -> fragment.getString(R.string.nearby_sites)
            3 -> section.resource.name
            else -> offer.description
        }
        // Only passbook rows (6) and nearby-site rows (3) become clickable.
        if (section.type == 6) {
            text.setOnClickListener { fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(offer.passbookUrl))) }
        } else if (section.type == 3) {
            text.setOnClickListener {
                fragment.getNavigator(OfferDetailListener::class.java).onOfferDetailPodifiResourceDisplayableClicked(offer, section.resource)
            }
        }
    }
}
