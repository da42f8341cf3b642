/*
 * Lets a user request a password reset by entering an email or username. onCreate takes the
 * display attributes from the arguments or falls back to the defaults. Those attributes then
 * choose between the themed and plain layout and decide which extras onViewCreated shows. The view
 * step colors the screen from the application theme and connects the email field and the reset
 * button to their listeners. resetPassword checks the entered text before calling the API with a
 * shared ResetCallback.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import callbacks.ResetCallback
import com.vallera.podifi.android.client.whitelabel.lib.R
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes
import com.vallera.podifi.android.client.whitelabel.lib.utils.BundleUtils
import com.vallera.podifi.android.client.whitelabel.lib.utils.DialogUtils
import com.vallera.podifi.android.client.whitelabel.lib.utils.PreferenceKeys
import com.vallera.podifi.android.client.whitelabel.lib.utils.StringUtils
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor
import com.vallera.podifi.android.sdk.model.ConsumerPasswordReset
import inflation.ThemedInflater
import listeners.ButtonClickListener
import styles.StyleDefaults
import timber.log.Timber

class PasswordResetFragment : AccountFragment() {

	private var emailField: EditText? = null
	/**
	 * Created once per fragment instance and reused for every reset request.
	 */
	private val resetCallback = ResetCallback(this, 2)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Attributes stored under DISPLAY_ATTRIBUTES_KEY replace the defaults; when that key or
		// the whole arguments Bundle is missing, DisplayAttributes.defaults() is used.
		BundleUtils.orEmpty(arguments).getParcelable<DisplayAttributes>(DISPLAY_ATTRIBUTES_KEY)
			?.let { displayAttributes = it } ?: let { displayAttributes = DisplayAttributes.defaults() }
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return if (displayAttributes.themedLayout) {
			ThemedInflater.inflate(inflater, container, R.layout.fragment_password_reset, StyleDefaults.current())
		} else {
			inflater.inflate(R.layout.fragment_password_reset, container, false)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		view.findViewById<RelativeLayout>(R.id.rlLayoutPasswordReset).apply {
			val themeColor = (view.context.applicationContext as WhiteLabelApplication).settings.configuration.themeHolder
			setBackgroundColor(themeColor.getColor(ThemeColor.background))
		}

		val themeColor = (view.context.applicationContext as WhiteLabelApplication).settings.configuration.themeHolder
		emailField = view.findViewById<EditText>(R.id.txtEmailResetPassword).apply {
			setHintTextColor(themeColor.getColor(ThemeColor.primary))
		}
		view.findViewById<Button>(R.id.btnResetPassword).apply {
			setOnClickListener(ButtonClickListener(this@PasswordResetFragment, 9))
			emailField?.addTextChangedListener(ResetTextWatcher(this@PasswordResetFragment, this, 0))
			emailField?.setOnEditorActionListener(ResetEditorActionListener(this@PasswordResetFragment))
		}

		displayAttributes.let {
			// The subtitle is hidden only when both conditions hold: a compact layout that still
			// asks for the subtitle keeps it.
			if (!it.showSubtitle && it.compact) {
				view.findViewById<View>(R.id.textView1).visibility = View.GONE
			}

			if (it.showActionBar) {
				showActionBar()
				act.actionBarController.update(false)
			}
			if (it.refreshActivity) {
				act.refreshLayout()
			}
		}
	}

	fun resetPassword() {
		emailField?.let { field ->
			val email = field.text.toString()
			Timber.d("Attempted to reset pw with email: %s", email)
			// Empty input is always rejected. Unless the login type contains "username", the input
			// must also be a valid email: with loginType null, "bob" fails, while with "username"
			// it is sent.
			if (StringUtils.isEmpty(email) || (app.settings.configuration.loginType?.contains("username") != true && !StringUtils.isValidEmail(email))) {
				DialogUtils.showMessage(R.string.invalid_email, app, true)
				return
			}
			app.api.resetConsumerPassword(resetCallback, ConsumerPasswordReset.reset(email))
			// The email is stored as soon as the request is issued, before its result arrives, and
			// apply() writes it asynchronously.
			app.preferences.sharedPreferences.edit().putString(PreferenceKeys.RESET_EMAIL, email).apply()
		}
	}

	companion object {

		/**
		 * Key under which onCreate looks for DisplayAttributes in the arguments; it is built from
		 * this class's fully qualified name.
		 */
		private val DISPLAY_ATTRIBUTES_KEY = "${PasswordResetFragment::class.java.name}.dispAttributes"

	}

}
