/*
 * Holds the single theme resource that themed layouts use; ThemedInflater reads its themeRes.
 */
package styles;

import com.vallera.podifi.android.client.whitelabel.lib.R;

/** The theme that themed layouts take. */
public final class StyleDefaults {
    /**
     * Built once when the class loads; the private constructor allows no other instance.
     */
    private static final StyleDefaults CURRENT = new StyleDefaults(R.style.ThemedLayout);

    public final int themeRes;

    private StyleDefaults(int themeRes) {
        this.themeRes = themeRes;
    }

    public static StyleDefaults current() {
        return CURRENT;
    }
}
