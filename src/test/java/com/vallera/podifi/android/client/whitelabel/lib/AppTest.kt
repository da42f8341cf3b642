/*
 * Base for the Robolectric tests. launch starts the main activity, optionally with a
 * display-attributes extra, and the helpers then act on real views and drain the main looper so
 * posted work finishes before assertions. The app, its server and the screen in the container are
 * read fresh through getters on each access. rows flattens a list into the visible texts of its
 * rows, so whole screens can be compared as string lists.
 */
package com.vallera.podifi.android.client.whitelabel.lib

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.RegisterFragment
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.SectionFragment
import com.vallera.podifi.android.sdk.model.Consumer
import com.vallera.podifi.android.sdk.model.Resource
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Starts the app as its users do and drives it; the tests extend it. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * Robolectric's application for the running test, cast to the app's class on every access.
     */
    val app get() = RuntimeEnvironment.getApplication() as WhiteLabelApplication
    val server get() = app.client.server
    /**
     * Set by launch; reading it before launch throws UninitializedPropertyAccessException.
     */
    lateinit var activity: WhiteLabelMainActivity

    fun launch(attributes: DisplayAttributes? = null): WhiteLabelMainActivity {
        // RegisterFragment keeps its flow flags in static state, which outlives an activity, so
        // they are cleared before each launch.
        RegisterFragment.resetFlowFlags()
        val intent = Intent(app, WhiteLabelMainActivity::class.java)
        // A null argument leaves the extra off, and the activity starts with no display attributes
        // given.
        attributes?.let { intent.putExtra(WhiteLabelMainActivity.EXTRA_DISPLAY_ATTRIBUTES, it) }
        // setup drives the activity through create, start, resume and visible before get returns
        // it.
        activity = Robolectric.buildActivity(WhiteLabelMainActivity::class.java, intent).setup().get()
        // Runs work posted during startup, so the first screen is in place before the caller looks
        // at it.
        idle()
        return activity
    }

    /**
     * Runs every task on the main looper that is due now; delayed tasks need idleFor, as MapTest
     * does.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The fragment now in R.id.container, or null when there is none.
     */
    val screen: Fragment? get() = activity.supportFragmentManager.findFragmentById(R.id.container)

    fun click(id: Int) {
        // Asserting isShown first makes a click on a hidden view fail the test instead of silently
        // running its listener.
        activity.findViewById<View>(id).also { assertTrue(it.isShown) }.performClick()
        idle()
    }

    /**
     * Sets the text with no idle afterwards; watchers run inside setText, but posted work waits
     * for the next click or idle.
     */
    fun type(id: Int, text: String) = activity.findViewById<TextView>(id).setText(text)

    fun show(fragment: Fragment) {
        activity.show(fragment)
        idle()
    }

    /**
     * Text of the most recent toast, or null when no toast has been shown.
     */
    val toast: String? get() = ShadowToast.getTextOfLatestToast()?.toString()

    fun text(id: Int): String = app.getString(id)

    /**
     * Clearing the active network info makes the app see no connection for the rest of the test.
     */
    fun offline() = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

    /**
     * Display attributes with themedLayout set, passed to launch to start the themed flow.
     */
    fun themed() = DisplayAttributes().apply { themedLayout = true }

    /** Signs a consumer in whose server wallet holds the given resources. */
    fun signIn(vararg wallet: Resource): Consumer {
        // Uses the name "ann" with membership number "M-7"; LoginTest adds a separate "007ann"
        // account with the same email.
        val consumer = server.addAccount("ann", "ann@example.com", "secret").apply { membershipNumber = "M-7" }
        server.walletOf(consumer).addAll(wallet)
        // The login callback refreshes the app session, and idle lets that refresh finish before
        // the consumer is returned.
        app.client.loginConsumer({ app.refreshSession() }, consumer)
        idle()
        return consumer
    }

    /** The texts of every row of the section screen on top. */
    fun rows(list: RecyclerView = (screen as SectionFragment<*>).recyclerView): List<String> {
        // Each row is created and bound by hand through the adapter, so rows off screen are read
        // too and no layout pass is needed. For example, two rows holding "A" and "B" give ["A",
        // "B"].
        val adapter = list.adapter!!
        return (0 until adapter.itemCount).flatMap { position ->
            val holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            texts(holder.itemView)
        }
    }

    /**
     * Views that are invisible or gone give nothing, and nested lists are read through rows. A
     * TextView gives its text, and a group gives its children's texts with empty strings dropped.
     * Any other view gives its class name in angle brackets, e.g. "<ImageView>", so images still
     * show up in comparisons.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is RecyclerView -> rows(view)
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }.filter { it.isNotEmpty() }
        else -> listOf("<${view.javaClass.simpleName}>")
    }
}
