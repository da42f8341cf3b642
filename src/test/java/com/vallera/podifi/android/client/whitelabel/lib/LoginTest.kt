/*
 * Drives the sign-in paths end to end against the app's server: the themed form, the password
 * reset screen, and the plain login screen with its sign-up and social buttons. Every failure case
 * checks the exact toast text and that the screen stays where it was. themedLogin relaunches the
 * app for each attempt, so one test can step through several outcomes in a row.
 */
package com.vallera.podifi.android.client.whitelabel.lib

import android.accounts.Account
import android.accounts.AccountManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.ButtonFragment
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.EmptyWalletFragment
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.LoginFragment
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.MapFragment
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.PasswordResetFragment
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.RegisterFragment
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.ThemedFormFragment
import com.vallera.podifi.android.client.whitelabel.lib.utils.PreferenceKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class LoginTest : AppTest() {
    @Before
    fun account() {
        // The account's name "007ann" differs from its email, so username mode and email mode can
        // be told apart; this runs before every test.
        server.addAccount("007ann", "ann@example.com", "secret")
    }

    /**
     * Launches in themed mode, opens the form from the welcome button, types the two values into
     * R.id.themed_form_name and R.id.themed_form_email, and clicks themed_form_back_button. The
     * tests read the outcome of that click from the toast or the screen.
     */
    private fun themedLogin(name: String, password: String) {
        launch(themed())
        click(R.id.button)
        assertTrue(screen is ThemedFormFragment)
        type(R.id.themed_form_name, name)
        type(R.id.themed_form_email, password)
        click(R.id.themed_form_back_button)
    }

    @Test
    fun themedFormSignsInAndStoresStatus() {
        themedLogin("ann@example.com", "secret")
        // After success the test expects LOGIN_STATE 4 in the session store; 0 is only the default
        // used when the key is absent.
        assertEquals(4, app.sessionStore.store.getInt(PreferenceKeys.LOGIN_STATE, 0))
        assertTrue(screen is EmptyWalletFragment)
    }

    @Test
    fun themedFormInUserNameModeSendsTheNameAsTyped() {
        // In "username" mode an empty name fails with login_username_missing before any sign-in,
        // while the name "007ann" typed as is signs in.
        app.settings.configuration.put("loginType", "username")
        themedLogin("", "secret")
        assertEquals(text(R.string.login_username_missing), toast)
        themedLogin("007ann", "secret")
        assertTrue(screen is EmptyWalletFragment)
    }

    @Test
    fun themedFormShowsEachFailure() {
        // The failures are checked in order. "ann" is not an email. A wrong password fails.
        // Maintenance text is shown word for word. An account bound to another device is refused.
        // No network gives the no-connection message.
        themedLogin("ann", "secret")
        assertEquals(text(R.string.login_invalid_email), toast)
        themedLogin("ann@example.com", "wrong")
        assertEquals(text(R.string.login_failed_invalid_credentials), toast)
        server.maintenance = "Back at six"
        themedLogin("ann@example.com", "secret")
        assertEquals("Back at six", toast)
        server.maintenance = null
        // Changing the stored account's deviceId makes this device differ from the one the account
        // holds.
        server.accounts[0].deviceId = "another device"
        themedLogin("ann@example.com", "secret")
        assertEquals(text(R.string.device_not_allowed), toast)
        // The offline state stays for the rest of the test, and the screen is still the themed
        // form at the end.
        offline()
        themedLogin("ann@example.com", "secret")
        assertEquals(text(R.string.login_failed_no_connection), toast)
        assertTrue(screen is ThemedFormFragment)
    }

    @Test
    fun passwordResetSendsTheResetToAKnownAccount() {
        // The reset button starts disabled and is enabled by any text, even "ann", which then
        // fails the email check.
        launch(themed())
        click(R.id.button)
        click(R.id.themed_form_forgot_password_button)
        assertTrue(screen is PasswordResetFragment)
        assertFalse(activity.findViewById<android.view.View>(R.id.btnResetPassword).isEnabled)
        type(R.id.txtEmailResetPassword, "ann")
        assertTrue(activity.findViewById<android.view.View>(R.id.btnResetPassword).isEnabled)
        click(R.id.btnResetPassword)
        assertEquals(text(R.string.invalid_email), toast)
        // A well-formed but unknown address gives reset_failed rather than invalid_email.
        type(R.id.txtEmailResetPassword, "bob@example.com")
        click(R.id.btnResetPassword)
        assertEquals(text(R.string.reset_failed), toast)
        type(R.id.txtEmailResetPassword, "ann@example.com")
        // The keyboard's send action submits the reset like the button does; idle lets the
        // response arrive.
        activity.findViewById<EditText>(R.id.txtEmailResetPassword).onEditorAction(EditorInfo.IME_ACTION_SEND)
        idle()
        assertEquals(text(R.string.reset_sent), toast)
        // Exactly one reset is recorded, for the known account, and the address is kept under
        // RESET_EMAIL.
        assertEquals(listOf(server.accounts[0]), server.passwordResets)
        assertEquals("ann@example.com", app.preferences.sharedPreferences.getString(PreferenceKeys.RESET_EMAIL, null))
    }

    @Test
    fun loginScreenSignsInWithCredentials() {
        // A launch without attributes shows the ButtonFragment, and its button leads to the plain
        // LoginFragment.
        launch()
        assertTrue(screen is ButtonFragment)
        click(R.id.button)
        assertTrue(screen is LoginFragment)
        type(R.id.login_email, "ann@example.com")
        type(R.id.login_password, "secret")
        click(R.id.login_go)
        // Here LOGIN_STATE is read through app.preferences, while the themed test reads it through
        // sessionStore.
        assertEquals(4, app.preferences.sharedPreferences.getInt(PreferenceKeys.LOGIN_STATE, 0))
        assertTrue(screen is EmptyWalletFragment)
        // After sign-in the bottom navigation is visible, and nav_map switches the container to
        // the MapFragment.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.main_navigation).visibility)
        click(R.id.nav_map)
        assertTrue(screen is MapFragment)
    }

    @Test
    fun loginScreenSignsUpAndSignsInSocially() {
        launch()
        click(R.id.button)
        click(R.id.login_sign_up)
        // Sign-up opens the register screen with the static registrationFlow flag set.
        assertTrue(screen is RegisterFragment && RegisterFragment.registrationFlow)
        // Back returns from the register screen to the login screen before the social button is
        // tried.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // A platform account for the email, which the social button then uses for sign-in.
        shadowOf(AccountManager.get(app)).addAccount(Account("ann@example.com", "social"))
        click(R.id.login_social)
        // The social path leaves the register screen waiting for the Facebook login, and the
        // client's consumer is the server's account.
        assertTrue((screen as RegisterFragment).awaitingFacebookLogin)
        assertEquals(server.accounts[0], app.client.consumer)
    }

    @Test
    fun loginScreenOfflineShowsNoConnection() {
        launch()
        click(R.id.button)
        // Going offline before both buttons shows that the social and credential paths each report
        // no connection and leave the login screen in place.
        offline()
        click(R.id.login_social)
        assertEquals(text(R.string.login_failed_no_connection), toast)
        type(R.id.login_email, "ann@example.com")
        type(R.id.login_password, "secret")
        click(R.id.login_button)
        assertEquals(text(R.string.login_failed_no_connection), toast)
        assertTrue(screen is LoginFragment)
    }
}
