package com.vallera.podifi.android.client.whitelabel.lib.ui.activity

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.WindowManager
import java.lang.ref.WeakReference

/** Sets the screen brightness: message 0 turns it up full, message 1 gives it back to the system. */
class MainHandler(activity: Activity) : Handler(Looper.getMainLooper()) {
    @JvmField
    val activityRef = WeakReference(activity)

    override fun handleMessage(msg: Message) {
        val window = activityRef.get()?.window ?: return
        window.attributes = window.attributes.apply {
            screenBrightness = if (msg.what == 0) 1f else WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        }
    }
}
