/*
 * Builds a new welcome screen that carries the current display attributes and shows it, either as
 * a new root or in place of the container's screen.
 */
package welcome

import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.ButtonFragment
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes

/** Shows the welcome screen, whose attributes choose the login screen it leads to. */
class WelcomeController(private val activity: WhiteLabelMainActivity, var displayAttributes: DisplayAttributes) {

    /**
     * With true, the screen goes through the activity's showRoot. With false, it replaces the
     * fragment in R.id.container without addToBackStack, so Back does not return to the replaced
     * screen.
     */
    fun showWelcome(clearBackStack: Boolean) {
        // displayAttributes is read here on each call, so changing the property affects only later
        // screens.
        val screen = ButtonFragment().also { it.displayAttributes = displayAttributes }
        if (clearBackStack) {
            activity.showRoot(screen)
        } else {
            activity.supportFragmentManager.beginTransaction().replace(com.vallera.podifi.android.client.whitelabel.lib.R.id.container, screen).commit()
        }
    }
}
