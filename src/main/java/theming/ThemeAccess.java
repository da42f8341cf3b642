/*
 * Reaches the shared ThemeHolder from any Context by way of the application object's settings. The
 * cast requires the application to be a WhiteLabelApplication.
 */
package theming;

import android.content.Context;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeHolder;

public final class ThemeAccess {
    private ThemeAccess() {
    }

    public static ThemeHolder themeHolder(Context context) {
        return ((WhiteLabelApplication) context.getApplicationContext()).settings.configuration.themeHolder;
    }
}
