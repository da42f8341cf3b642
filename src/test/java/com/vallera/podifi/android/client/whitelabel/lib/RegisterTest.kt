/*
 * Tests the register screen reached through welcome, login and sign up. They cover saving and the
 * routes it takes, the list dialog for country and site with its filter, and the camera and
 * photo-picker flows. signUp seeds sites, launches and opens the screen. fill types name, email
 * and password and picks the first country row. dialogRow lays the dialog's list out by hand so
 * its rows can be clicked.
 */
package com.vallera.podifi.android.client.whitelabel.lib

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.EditableListDialogFragment
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.EmptyWalletFragment
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.RegisterFragment
import com.vallera.podifi.android.sdk.model.ConsumerVerification
import com.vallera.podifi.android.sdk.model.Site
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

class RegisterTest : AppTest() {
    /**
     * Both are read fresh on each access; single() fails unless exactly one list dialog is
     * present.
     */
    private val register get() = screen as RegisterFragment
    private val dialog get() = activity.supportFragmentManager.fragments.filterIsInstance<EditableListDialogFragment>().single()

    private fun signUp(sites: Int = 2) {
        // Sites are keyed "s0", "s1", … and named "Site 0", "Site 1", …, added before launch so
        // the dialog lists them.
        repeat(sites) { i -> server.resources.add(Site().apply { key = "s$i"; name = "Site $i" }) }
        launch()
        click(R.id.button)
        click(R.id.login_sign_up)
    }

    private fun dialogRow(index: Int): View {
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.list_contents)
        // Measuring and laying the list out at 1000 by 2000 pixels makes it create view holders;
        // without this, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    private fun dialogClick(id: Int) {
        dialog.requireView().findViewById<View>(id).performClick()
        idle()
    }

    private fun fill(email: String) {
        type(R.id.register_name, "Ann")
        type(R.id.register_email, email)
        type(R.id.register_password, "secret")
        click(R.id.register_country)
        // The first country row; idle lets the pick reach the register field.
        dialogRow(0).performClick()
        idle()
    }

    @Test
    fun saveAfterSignUpSendsTheVerificationAndKeepsTheAccountFlag() {
        signUp()
        fill("ann@example.com")
        click(R.id.register_save)
        // A save right after sign-up sends an email verification, stored on the server under the
        // screen's token.
        assertEquals(text(R.string.update_success), toast)
        val verification = server.verifications[register.verificationToken]!!
        assertEquals(ConsumerVerification.Type.EMAIL, verification.type)
        assertTrue(app.sessionStore.isEmailAccount)
        // isEmailAccount reports true even though the store holds no "emailAccount" key; the
        // static registrationFlow flag is cleared and the name reaches the server.
        assertFalse(app.sessionStore.store.contains("emailAccount"))
        assertFalse(RegisterFragment.registrationFlow)
        assertEquals("Ann", server.find("ann@example.com").name)
    }

    @Test
    fun saveRoutesInTheCallbacksOrder() {
        signUp()
        fill("ann@example.com")
        // Both saves end on the empty wallet screen. The first, with awaitingFacebookLogin and
        // facebookLoginFlow set, clears facebookLoginFlow. The second, on a fresh launch with no
        // sites and both facebookLoginFlow and accountUpdateRequired set, stores loginState 4.
        register.awaitingFacebookLogin = true
        RegisterFragment.facebookLoginFlow = true
        click(R.id.register_save)
        assertTrue(screen is EmptyWalletFragment)
        assertFalse(RegisterFragment.facebookLoginFlow)

        signUp(0)
        fill("bob@example.com")
        RegisterFragment.facebookLoginFlow = true
        RegisterFragment.accountUpdateRequired = true
        click(R.id.register_save)
        assertEquals(4, app.preferences.sharedPreferences.getInt("loginState", 0))
        assertTrue(screen is EmptyWalletFragment)
    }

    @Test
    fun saveWithNothingPendingCompletesTheUpdate() {
        // An existing account is made the client's consumer before the save, so it completes as a
        // plain update and goes to the empty wallet.
        server.addAccount("ann@example.com", "ann@example.com", "secret")
        signUp()
        app.client.consumer = server.accounts[0]
        fill("ann@example.com")
        click(R.id.register_save)
        assertEquals(text(R.string.update_success), toast)
        assertTrue(screen is EmptyWalletFragment)
    }

    @Test
    fun saveFailuresShowTheirMessageAndDropTheVerification() {
        signUp()
        fill("ann@example.com")
        // In maintenance the server's text is shown word for word and the pending verification is
        // dropped.
        server.maintenance = "Back at six"
        click(R.id.register_save)
        assertEquals("Back at six", toast)
        assertNull(register.pendingVerification)
        server.maintenance = null
        // A second account with the same email makes the next save fail with update_failed.
        server.addAccount("ann", "ann@example.com", "x")
        click(R.id.register_save)
        assertEquals(text(R.string.update_failed), toast)
        offline()
        click(R.id.register_save)
        assertEquals(text(R.string.update_failed_no_connection), toast)
        // With the country cleared, the field shows choose_country as its error even while
        // offline.
        type(R.id.register_country, "")
        click(R.id.register_save)
        assertEquals(text(R.string.choose_country), activity.findViewById<TextView>(R.id.register_country).error)
    }

    @Test
    fun siteListSetsClearsAndCancelsTheSite() {
        signUp()
        click(R.id.register_site)
        val primary = dialog.requireView().findViewById<View>(R.id.list_primary_btn)
        // The primary button stays disabled until a row is picked. Row 1 sets site "s1", and that
        // site is also kept in savedState.
        assertFalse(primary.isEnabled)
        dialogRow(1).performClick()
        assertTrue(primary.isEnabled)
        dialogClick(R.id.list_primary_btn)
        assertEquals("s1", register.registerState.site.siteKey)
        assertEquals("s1", register.savedState.getString("site"))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.main_navigation).visibility)
        click(R.id.register_site)
        // With two sites, row 2 is the third row, and picking it clears the site.
        dialogRow(2).performClick()
        dialogClick(R.id.list_primary_btn)
        assertNull(register.registerState.site)
        click(R.id.register_site)
        dialogRow(0).performClick()
        dialogClick(R.id.list_primary_btn)
        // After row 0 is chosen, opening the dialog again and pressing the secondary button leaves
        // no "site" in savedState and closes the dialog.
        click(R.id.register_site)
        dialogClick(R.id.list_secondary_btn)
        assertFalse(register.savedState.containsKey("site"))
        assertTrue(activity.supportFragmentManager.fragments.none { it is EditableListDialogFragment })
    }

    @Test
    fun listFieldTakesThePickOrItsHint() {
        signUp()
        val country = activity.findViewById<TextView>(R.id.register_country)
        // Picking a country clears an error the field already had.
        country.error = "required"
        click(R.id.register_country)
        dialogRow(1).performClick()
        idle()
        assertEquals("Ireland", country.text.toString())
        assertNull(country.error)
        click(R.id.register_country)
        // Row 3 leaves the field empty, and its hint becomes choose_country.
        dialogRow(3).performClick()
        idle()
        assertEquals("", country.text.toString())
        assertEquals(text(R.string.choose_country), country.hint.toString())
    }

    @Test
    fun listDialogFiltersFromTheThreshold() {
        // With 12 sites the filter editor is shown, and the dialog window is 90 percent of the
        // display width, truncated to an int.
        signUp(12)
        click(R.id.register_site)
        val view = dialog.requireView()
        assertEquals(text(R.string.choose_site), view.findViewById<TextView>(R.id.list_title).text.toString())
        assertEquals(text(R.string.list_message), view.findViewById<TextView>(R.id.list_message).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.list_editor).visibility)
        val metrics = app.resources.displayMetrics
        assertEquals((metrics.widthPixels * .9).toInt(), dialog.dialog!!.window!!.attributes.width)
        val list = view.findViewById<RecyclerView>(R.id.list_contents)
        // "site 1" leaves 3 rows, as many as the sites named Site 1, Site 10 and Site 11. Clearing
        // the editor brings back 13 rows, the 12 sites plus one more row.
        view.findViewById<TextView>(R.id.list_editor_input).text = "site 1"
        assertEquals(3, list.adapter!!.itemCount)
        dialogClick(R.id.list_editor_clear)
        assertEquals(13, list.adapter!!.itemCount)
        // Removing two sites leaves 10, and on the next opening the editor is gone, so 10 sites
        // fall below the filter threshold.
        server.resources.subList(0, 2).clear()
        dialog.dismiss()
        idle()
        click(R.id.register_site)
        assertEquals(View.GONE, dialog.requireView().findViewById<View>(R.id.list_editor).visibility)
    }

    @Test
    fun cameraAsksForThePermissionAndThenOpens() {
        signUp()
        // The first click asks for CAMERA. Once it is granted, the image-capture intent starts,
        // and a second click starts it again.
        click(R.id.register_camera)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0])
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).nextStartedActivityForResult.intent.action)
        click(R.id.register_camera)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun photoPickerHandsThePickedImageToTheScreen() {
        signUp()
        click(R.id.register_photos)
        val started = shadowOf(activity).nextStartedActivityForResult
        val file = java.io.File(app.cacheDir, "picked.png")
        // Copies a drawable resource into the cache directory, so the picker result points to a
        // real image file.
        file.writeBytes(app.resources.openRawResource(R.drawable.placeholder_card).readBytes())
        val photo = Uri.fromFile(file)
        // Answers the started picker with RESULT_OK and the file's Uri; after idle the register
        // state holds that Uri as its photo.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(photo))
        idle()
        assertEquals(photo, register.registerState.photo)
    }
}
