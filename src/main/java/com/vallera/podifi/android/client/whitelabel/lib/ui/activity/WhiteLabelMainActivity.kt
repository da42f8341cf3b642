/*
 * Hosts every screen of the app in R.id.container and implements each navigator interface the
 * screens call back through, so all moves between screens run here. show stacks screens, and
 * showRoot clears the back stack first. popToRoot picks the first screen from the signed-in
 * consumer and the session's wallet. Register flows are chosen by setting class-level
 * RegisterFragment flags just before that screen is shown. Wallet edits go to the SDK and come
 * back through SyncCallback into the session.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import callbacks.SyncCallback
import com.vallera.podifi.android.client.whitelabel.lib.R
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.BaseFragment
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.EmptyWalletFragment
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.InvitesFragment
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.LoginFragment
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.LoginNavigator
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.LoyaltySchemeFragment
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.MapFragment
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.OfferDetailFragment
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.OfferDetailListener
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.PasswordResetFragment
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.RegisterFragment
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.RegisterNavigator
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.SiteDetailFragment
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.ThemedFormFragment
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.WalletNavigator
import com.vallera.podifi.android.client.whitelabel.lib.utils.DialogUtils
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes
import com.vallera.podifi.android.client.whitelabel.lib.utils.SiteResult
import com.vallera.podifi.android.sdk.model.Consumer
import com.vallera.podifi.android.sdk.model.LoyaltyScheme
import com.vallera.podifi.android.sdk.model.Offer
import welcome.WelcomeController

/**
 * The app's one activity. It hosts every screen in one container and carries out the screens'
 * navigation. A host app may pass DisplayAttributes under EXTRA_DISPLAY_ATTRIBUTES.
 */
class WhiteLabelMainActivity : AppCompatActivity(), ActivityHost, LoginNavigator, WalletNavigator,
    RegisterNavigator, OfferDetailListener {

    /**
     * Built during construction, before onCreate, when the activity has no content view yet.
     */
    @JvmField
    val loginHelper = LoginHelper(this)

    @JvmField
    val dialogHelper = DialogHelper(this)

    /**
     * MainHandler holds the activity weakly, so a queued message doesn't keep a finished activity
     * reachable.
     */
    val handler = MainHandler(this)
    val actionBarController = ActionBarController(this)
    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var welcome: WelcomeController

    /**
     * Casts on every read, so the manifest must name WhiteLabelApplication.
     */
    private val app get() = application as WhiteLabelApplication

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById calls below, which would otherwise find
        // nothing.
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // Missing extras, a missing key or a wrong type all give null, and then the defaults are
        // used. BundleCompat picks the typed or the older lookup by API level.
        val attributes = intent.extras?.let { BundleCompat.getParcelable(it, EXTRA_DISPLAY_ATTRIBUTES, DisplayAttributes::class.java) }
        welcome = WelcomeController(this, attributes ?: DisplayAttributes.defaults())
        // Each tap pushes a new screen, so repeated taps stack copies.
        findViewById<View>(R.id.nav_map).setOnClickListener { show(MapFragment()) }
        findViewById<View>(R.id.nav_invites).setOnClickListener { show(InvitesFragment()) }
        // After recreation the FragmentManager restores the container itself, so the welcome
        // screen is shown only on first creation.
        if (savedInstanceState == null) {
            welcome.showWelcome(false)
        }
    }

    /** Shows a screen on top of the current one. */
    fun show(fragment: Fragment) {
        // commit is asynchronous: the screen appears once the main looper runs it, and committing
        // after state is saved throws IllegalStateException. Back pops this entry.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit()
    }

    /** Shows a screen in place of every screen shown so far. */
    fun showRoot(fragment: Fragment) {
        // A null name with INCLUSIVE pops every entry. The pop and the replace are queued in that
        // order, and the replace adds no entry, so nothing lies beneath the new screen.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    /** Shows an offer, loyalty scheme or site, as the app's lists do, or as the first screen. */
    fun showResult(result: SiteResult, root: Boolean = false) {
        val arguments = Bundle()
        // The model's type picks the screen, and any other type, null included, opens the site
        // screen. An offer also gets the result's key() as its transition name.
        val fragment = when (result.model) {
            is Offer -> OfferDetailFragment().also {
                arguments.putBundle(OfferDetailFragment.KEY_DISPLAYABLE, result.toBundle())
                arguments.putString(OfferDetailFragment.KEY_TRANSITION_NAME, result.key())
            }
            is LoyaltyScheme -> LoyaltySchemeFragment().also { arguments.putBundle("javaClass.disp", result.toBundle()) }
            else -> SiteDetailFragment().also { arguments.putBundle(SiteDetailFragment.SITE_ARG, result.toBundle()) }
        }
        fragment.arguments = arguments
        // popToRoot passes true, making the first wallet entry the only screen.
        if (root) showRoot(fragment) else show(fragment)
    }

    fun showLogin(attributes: DisplayAttributes?) {
        // Null attributes compare unequal to true, so they fall back to LoginFragment.
        if (attributes?.themedLayout == true) {
            show(ThemedFormFragment().apply {
                // The key is the fragment's class name plus .displayAttributes.
                arguments = Bundle().apply { putParcelable(ThemedFormFragment::class.java.name + ".displayAttributes", attributes) }
            })
        } else {
            show(LoginFragment())
        }
    }

    fun showPasswordReset() {
        show(PasswordResetFragment().apply {
            // Uses the welcome controller's current attributes, which
            // onEmptyWalletGoToWelcomeClicked may have replaced. The key suffix here is
            // .dispAttributes.
            arguments = Bundle().apply { putParcelable(PasswordResetFragment::class.java.name + ".dispAttributes", welcome.displayAttributes) }
        })
    }

    /**
     * Back to the first screen: the welcome screen when no one is signed in, else the wallet, which
     * opens on its first entry or, when it is empty, on the empty-wallet screen, with the main
     * navigation shown.
     */
    fun popToRoot() {
        val wallet = app.session.getList("list.mystuff")
        // Main navigation is shown only when someone is signed in, and before the root screen
        // changes.
        if (app.client.consumer != null) DialogUtils.showMainNavigation(this)
        when {
            // Example: a signed-in consumer with three wallet entries gets showResult(wallet[0],
            // true), and one with none gets the empty-wallet screen.
            app.client.consumer == null -> welcome.showWelcome(true)
            wallet.isEmpty() -> showRoot(EmptyWalletFragment().apply {
                arguments = Bundle().apply { putParcelable(EmptyWalletFragment.DISPLAY_ATTRIBUTES_ARG, welcome.displayAttributes) }
            })
            else -> showResult(wallet[0], true)
        }
    }

    fun hasConnection() = app.client.isOnline

    fun resetToolbar() {
        // Makes the toolbar visible again and binds it once more as the support action bar.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.visibility = View.VISIBLE
        setSupportActionBar(toolbar)
    }

    fun refreshLayout() {
        // Asks the container to lay out again on the next pass.
        findViewById<View>(R.id.container).requestLayout()
    }

    fun refreshActionBar() {
        // as? gives null for an empty container or a screen that isn't a BaseFragment, and the
        // arrow is then hidden. Right after show the commit may not have run yet, so this can
        // still see the previous screen.
        val screen = supportFragmentManager.findFragmentById(R.id.container) as? BaseFragment
        actionBarController.update(screen?.shouldShowActionBarToggleHomeAsUp() ?: false)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The up arrow acts like Back.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onLoginFacebookLoginSuccess(consumer: Consumer, authToken: String) {
        val register = RegisterFragment()
        // A consumer without a name sets registrationFlow and awaitingFacebookLogin, while one
        // with a name sets facebookLoginFlow. The flags are class-level and are set before the
        // screen is shown.
        if (consumer.name == null) {
            RegisterFragment.registrationFlow = true
            register.awaitingFacebookLogin = true
        } else {
            RegisterFragment.facebookLoginFlow = true
        }
        show(register)
    }

    override fun onLoginConfirmConsumerDeviceNotAllowed() {
        // Only a dialog is shown; the current screen stays.
        DialogUtils.showMessage(R.string.device_not_allowed, this, true)
    }

    /** An account without an email must add one before it goes on. */
    override fun onLoginComplete() {
        // A null consumer also has no email, so it too lands on the register screen as root.
        if (app.client.consumer?.email == null) {
            RegisterFragment.accountUpdateRequired = true
            showRoot(RegisterFragment())
        } else {
            popToRoot()
        }
    }

    override fun onSignUpClicked() {
        // Marks a new registration, set before the screen is shown.
        RegisterFragment.registrationFlow = true
        show(RegisterFragment())
    }

    override fun onEmptyWalletGoToWelcomeClicked(displayAttributes: DisplayAttributes?) {
        // Null becomes the defaults. They are stored on the welcome controller, so later screens
        // built from it, such as password reset and the empty wallet, use the same attributes.
        welcome.displayAttributes = displayAttributes ?: DisplayAttributes.defaults()
        welcome.showWelcome(true)
    }

    override fun onRegisterFacebookLoginComplete() {
        popToRoot()
    }

    override fun onFacebookLoginConfirmed() {
        // Both confirmations store login state 4 in the app's preference file, not in
        // SessionStore.
        app.preferences.setLoginState(4)
    }

    override fun onRequiredAccountUpdateComplete() {
        app.preferences.setLoginState(4)
    }

    override fun onRegisterUpdateComplete() {
        popToRoot()
    }

    override fun onOfferDetailSaveClicked(offer: Offer) {
        // On success SyncCallback replaces the session wallet and tells its listeners; the current
        // screen stays.
        app.client.saveToWallet(offer, SyncCallback(app))
    }

    override fun onOfferDetailDeleteClicked(offer: Offer) {
        // When the reply arrives, the wallet is synced first, then popToRoot runs whether or not
        // the removal succeeded. An emptied wallet leads to the empty-wallet screen.
        app.client.removeFromWallet(offer) {
            SyncCallback(app).onMessage(it)
            popToRoot()
        }
    }

    override fun onOfferDetailPodifiResourceDisplayableClicked(offer: Offer, siteResult: SiteResult) {
        // Pushed onto the back stack, so Back returns to the offer.
        showResult(siteResult)
    }

    companion object {
        /**
         * Extras key that onCreate reads for a DisplayAttributes parcelable.
         */
        const val EXTRA_DISPLAY_ATTRIBUTES = "displayAttributes"
    }
}
