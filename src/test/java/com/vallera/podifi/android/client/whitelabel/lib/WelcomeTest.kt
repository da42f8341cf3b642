/*
 * Robolectric tests for the screens around sign-in: going from an empty wallet back to the welcome
 * flow, the not-logged-in prompt and close control on detail screens, the invites list filtered by
 * the device's location, the cap on appending an invite row, and the login failure toasts and
 * message type tables. Each test calls launch() first, after any configuration change it needs.
 * The invite and site fixtures are placed on the server before launch() and sign-in, and the
 * location is simulated before the invites screen is opened.
 */
package com.vallera.podifi.android.client.whitelabel.lib

import android.content.Context
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.ButtonFragment
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.ConsumerMessageSwitchMaps
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.EmptyWalletFragment
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.InviteItemType
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.InviteListItem
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.InvitesFragment
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.LoginTypeSwitchMap
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.ThemedFormFragment
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.SiteDetailFragment
import com.vallera.podifi.android.client.whitelabel.lib.utils.SiteResult
import com.vallera.podifi.android.sdk.message.LoginConsumerMessage
import com.vallera.podifi.android.sdk.message.LogoutConsumerMessage
import com.vallera.podifi.android.sdk.message.RegisterConsumerMessage
import com.vallera.podifi.android.sdk.message.UpdateConsumerMessage
import com.vallera.podifi.android.sdk.model.Invite
import com.vallera.podifi.android.sdk.model.Offer
import com.vallera.podifi.android.sdk.model.Site
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class WelcomeTest : AppTest() {
    @Test
    fun emptyWalletGoesBackToWelcomeWithItsAttributes() {
        launch(themed())
        signIn()
        // The wallet is empty after signIn(), so finishing login is expected to land on the
        // empty-wallet screen.
        activity.onLoginComplete()
        idle()
        assertTrue(screen is EmptyWalletFragment)
        click(R.id.empty_wallet_button)
        // The button fragment is expected to keep the themed layout that launch(themed()) asked
        // for.
        assertTrue((screen as ButtonFragment).displayAttributes.themedLayout)
        click(R.id.button)
        assertTrue(screen is ThemedFormFragment)
    }

    @Test
    fun notLoggedInControlsGoBackOrAskToSignIn() {
        launch()
        activity.showResult(SiteResult.of(Offer().apply { key = "o"; name = "Offer"; imageUri = "x" }))
        idle()
        // The offer's buttons are captured now so they can be clicked after the offer screen has
        // been left.
        val offerButtons = listOf(R.id.section_primary, R.id.section_secondary).map { activity.findViewById<View>(it) }
        click(R.id.section_primary)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(text(R.string.not_logged_in), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // Confirming the not-logged-in dialog is expected to return to the button fragment.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(screen is ButtonFragment)
        activity.showResult(SiteResult.fromSite(Site().apply { key = "s"; name = "Site" }))
        idle()
        assertTrue(screen is SiteDetailFragment)
        // The site detail's close control is expected to go back to the button fragment.
        click(R.id.section_close)
        assertTrue(screen is ButtonFragment)
        offerButtons.forEach { it.performClick() }
        // Clicking the buttons of the offer screen that has been left is expected to raise no new
        // dialog, so the latest dialog is still the first one.
        assertEquals(dialog, ShadowDialog.getLatestDialog())
    }

    @Test
    fun invitesListsTheInvitesAroundTheDevice() {
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The simulated fix is at 53.35, -6.26; invite "i1" is about 1.3 km from it, "i2" roughly
        // 1,700 km away, and the site sits on the same spot but is not an invite.
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 53.35; longitude = -6.26 })
        server.resources.add(Invite().apply { key = "i1"; name = "Coffee morning"; latitude = 53.36; longitude = -6.25 })
        server.resources.add(Invite().apply { key = "i2"; name = "Far away"; latitude = 48.2; longitude = 16.4 })
        server.resources.add(Site().apply { key = "s"; name = "A site"; latitude = 53.35; longitude = -6.26 })
        launch()
        signIn()
        activity.popToRoot()
        click(R.id.nav_invites)
        // Only the nearby invite is expected, followed by the "Invite a friend" row.
        assertEquals(listOf("Coffee morning", "Invite a friend"), rows(activity.findViewById(R.id.listview)))
    }

    @Test
    fun inviteRowIsAppendedWithinTheLimit() {
        // The limit is set before launch() and the test only checks what appendInviteItem does to
        // the lists it is given.
        app.settings.configuration.put("maximumInvitations", "2")
        launch()
        show(InvitesFragment())
        val fragment = screen as InvitesFragment
        // Copies the items into a mutable list, lets the fragment append to it, and reports
        // whether the list grew.
        fun appended(vararg items: InviteListItem) = items.toMutableList().also { fragment.appendInviteItem(it) }.size > items.size
        val invite = InviteListItem(InviteItemType.INVITE, Invite())
        // With the limit at 2: three invites grow, four do not, one count row grows, an invite
        // with a null-invite row does not, and an empty list does not.
        assertTrue(appended(invite, invite, invite))
        assertTrue(!appended(invite, invite, invite, invite))
        assertTrue(appended(InviteListItem(InviteItemType.INVITE_COUNT, null)))
        assertTrue(!appended(invite, InviteListItem(InviteItemType.INVITE, null)))
        assertTrue(!appended())
    }

    @Test
    fun messageTablesMapTheirConstantsToTheLoginCallbacksCases() {
        launch(themed())
        click(R.id.button)
        val form = screen as ThemedFormFragment
        val messages = mapOf(
            LoginConsumerMessage.Type.FAILED_NO_CONNECTION to R.string.login_failed_no_connection,
            LoginConsumerMessage.Type.FAILED_INVALID_CREDENTIALS to R.string.login_failed_invalid_credentials,
            LoginConsumerMessage.Type.FAILED_INVALID_ACCESS_TOKEN to R.string.login_failed_invalid_access_token,
            LoginConsumerMessage.Type.FAILED to R.string.login_failed,
        )
        // Each failure type fed to the form's login callback is expected to show its own toast,
        // checked before the next type is sent.
        messages.forEach { (type, message) ->
            form.loginCallback.onMessage(LoginConsumerMessage(type))
            assertEquals(text(message), toast)
        }
        // Each table is read at every constant's ordinal, so the expected lists have one entry per
        // constant in declaration order (six login, two logout, three update, five register);
        // adding or reordering constants changes them.
        assertEquals(listOf(0, 0, 1, 2, 3, 0), LoginConsumerMessage.Type.values().map { LoginTypeSwitchMap.`$SwitchMap$com$vallera$podifi$android$sdk$message$LoginConsumerMessage$Type`[it.ordinal] })
        assertEquals(listOf(0, 0, 1, 2, 3, 0), LoginConsumerMessage.Type.values().map { ConsumerMessageSwitchMaps.`$SwitchMap$com$vallera$podifi$android$sdk$message$LoginConsumerMessage$Type`[it.ordinal] })
        assertEquals(listOf(1, 2), LogoutConsumerMessage.Type.values().map { ConsumerMessageSwitchMaps.`$SwitchMap$com$vallera$podifi$android$sdk$message$LogoutConsumerMessage$Type`[it.ordinal] })
        assertEquals(listOf(0, 0, 1), UpdateConsumerMessage.Type.values().map { ConsumerMessageSwitchMaps.`$SwitchMap$com$vallera$podifi$android$sdk$message$UpdateConsumerMessage$Type`[it.ordinal] })
        assertEquals(listOf(0, 0, 1, 2, 3), RegisterConsumerMessage.Type.values().map { ConsumerMessageSwitchMaps.`$SwitchMap$com$vallera$podifi$android$sdk$message$RegisterConsumerMessage$Type`[it.ordinal] })
    }
}
