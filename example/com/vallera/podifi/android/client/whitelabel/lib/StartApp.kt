/*
 * Runs the app's real startup inside a JVM test. The Application object that Robolectric creates
 * from the manifest gets its data before the activity exists, so the first screen is built from
 * that data. NATIVE graphics mode makes Canvas drawing produce real pixels, which the PNG needs.
 * The helper walks the view tree to collect what a user could read.
 */
package com.vallera.podifi.android.client.whitelabel.lib

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity
import com.vallera.podifi.android.sdk.model.Site
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as a device would, with Robolectric as the host: a little data goes into the
 * stand-in server, WhiteLabelMainActivity launches, and the texts of the screen it shows are printed
 * and its picture written to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // The cast throws ClassCastException unless the manifest names WhiteLabelApplication or a
        // subclass.
        val app = RuntimeEnvironment.getApplication() as WhiteLabelApplication
        app.client.server.addAccount("ann", "ann@example.com", "secret")
        app.client.server.resources.add(Site().apply { key = "main"; name = "Main Street"; latitude = 53.35; longitude = -6.26 })
        // setup() drives create, start and resume, and makes the window visible, which lays out
        // the decor view.
        val activity = Robolectric.buildActivity(WhiteLabelMainActivity::class.java).setup().get()
        // Runs main-thread work that is still queued, such as fragment transactions committed with
        // commit, so the container holds its first screen before the texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        println("Screen texts: " + texts(root))
        // createBitmap throws IllegalArgumentException if the laid-out width or height is 0.
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        // The target directory must already exist. PNG is lossless, so the quality of 100 has no
        // effect.
        File("target/start.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start.png")
    }

    /**
     * Walks depth-first in child order. A hidden or gone view drops its whole subtree, and a
     * TextView with empty text adds nothing. Example: a visible layout holding a title and a GONE
     * button gives just the title.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
