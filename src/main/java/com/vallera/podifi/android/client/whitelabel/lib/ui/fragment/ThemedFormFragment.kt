/*
 * Shows a themed login form with a name or username field, a password field, a back button and a
 * forgot-password link. onCreate reads the display attributes and uses the application's login
 * type to decide whether usernameMode is on. onViewCreated then colors each view from the current
 * theme and, in usernameMode, swaps the name field's hint and label text. The inputs, the mode
 * flag and the login callback are public JVM fields, so other classes can reach them directly.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.vallera.podifi.android.client.whitelabel.lib.R
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.ThemedButton
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.ThemedEditText
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.ThemedTextView
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes
import com.vallera.podifi.android.client.whitelabel.lib.utils.BundleUtils
import com.vallera.podifi.android.client.whitelabel.lib.utils.StringUtils
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor
import theming.ThemeAccess

class ThemedFormFragment : AccountFragment() {

	private val displayAttributesKey = "${javaClass.name}.displayAttributes"
	@JvmField var nameInput: ThemedEditText? = null
	@JvmField var passwordInput: TextInputEditText? = null
	/**
	 * Built with this fragment when the fragment is constructed, before any view exists.
	 */
	@JvmField val loginCallback = LoginConsumerCallback(this)
	@JvmField var usernameMode = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		displayAttributes = BundleCompat.getParcelable(BundleUtils.orEmpty(arguments), displayAttributesKey, DisplayAttributes::class.java)
		// True only when the application is available and its loginType contains "username"; a
		// null app or loginType gives false.
		usernameMode = app?.let { it.settings.configuration.loginType }?.contains("username") ?: false
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(R.layout.fragment_themedform, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val bodyTextColor = ThemeAccess.themeHolder(view.context).getColor(ThemeColor.bodyText)

		view.setBackgroundColor(ThemeAccess.themeHolder(view.context).getColor(ThemeColor.background))

		// Each input gets its own tinted drawable, so their states stay apart.
		val editInputBackground = { ContextCompat.getDrawable(view.context, R.drawable.bk_edittext)?.apply { setTint(bodyTextColor) } }

		view.findViewById<ThemedTextView>(R.id.themed_form_title).setTextColor(ThemeAccess.themeHolder(view.context).getColor(ThemeColor.titleText))

		nameInput = view.findViewById<ThemedEditText>(R.id.themed_form_name).also { input ->
			if (usernameMode) {
				// Only usernameMode changes the hint; otherwise the hint from the layout is kept.
				input.hint = StringUtils.getString(input.context, R.string.login_username_hint)
			}

			input.setTextColor(bodyTextColor)
			input.setHintTextColor(bodyTextColor)
			// If the drawable cannot be loaded, ?.let leaves the layout's own background in place.
			editInputBackground()?.let { input.background = it }
		}

		view.findViewById<ThemedTextView>(R.id.themed_form_name_label).also { input ->
			if (usernameMode) {
				input.text = StringUtils.getString(input.context, R.string.login_username_label)
			}

			input.setTextColor(bodyTextColor)
		}

		view.findViewById<ThemedTextView>(R.id.themed_form_password_label).setTextColor(bodyTextColor)

		passwordInput = view.findViewById<TextInputEditText>(R.id.themed_form_email).also { input ->
			input.setTextColor(bodyTextColor)
			input.setHintTextColor(bodyTextColor)
			editInputBackground()?.let { input.background = it }
		}

		// Both listeners receive this fragment, with 0 for the back button and 1 for the
		// forgot-password link.
		view.findViewById<ThemedButton>(R.id.themed_form_back_button).setOnClickListener(LoginClickListener(this, 0))
		view.findViewById<ThemedTextView>(R.id.themed_form_forgot_password_button).also { tv ->
			tv.setTextColor(bodyTextColor)
			tv.setOnClickListener(LoginClickListener(this, 1))
		}

		// The enabled and disabled states both map to bodyTextColor, so the end icon keeps one
		// tint whether or not the field is enabled.
		val endIconStates = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled))
		val endIconColors = intArrayOf(bodyTextColor, bodyTextColor, bodyTextColor, bodyTextColor)
		val colorStateList = ColorStateList(endIconStates, endIconColors)
		view.findViewById<TextInputLayout>(R.id.themed_form_email_layout).setEndIconTintList(colorStateList)

		// Runs after the views are set up; update(false) is skipped when act or its controller is
		// null.
		showActionBar()
		act?.actionBarController?.update(false)
	}

}
