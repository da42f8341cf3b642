/*
 * Inflates a layout through a clone of the caller's inflater whose context is wrapped in the
 * style's theme, so the new views resolve attributes from that theme and not the host's.
 */
package inflation;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import styles.StyleDefaults;

/** Inflates a layout in the style's theme. */
public final class ThemedInflater {
    private ThemedInflater() {
    }

    public static View inflate(LayoutInflater inflater, ViewGroup container, int layoutRes, StyleDefaults style) {
        // attachToRoot is false, so the container only supplies layout params and the caller must
        // add the returned view.
        return inflater.cloneInContext(new ContextThemeWrapper(inflater.getContext(), style.themeRes))
                .inflate(layoutRes, container, false);
    }
}
