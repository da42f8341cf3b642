/*
 * Inflates a layout holding one button and, once the base class's onViewCreated has run, wires
 * that button to a ButtonClickListener built with this fragment and 12.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.vallera.podifi.android.client.whitelabel.lib.R
import listeners.ButtonClickListener

class ButtonFragment : AccountFragment() {

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(R.layout.fragment_button, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		view.findViewById<Button>(R.id.button).setOnClickListener(ButtonClickListener(this, 12))
	}

}
