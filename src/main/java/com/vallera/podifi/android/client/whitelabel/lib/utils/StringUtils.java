/*
 * Static string checks and a resource lookup. isEmpty counts null and "" as empty, and isBlank
 * also counts whitespace-only text such as "  " as blank. isValidEmail matches the platform's
 * email pattern.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.content.Context;
import android.util.Patterns;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * A null input returns false before the pattern is used, so the matcher is only given non-null
     * text.
     */
    public static boolean isValidEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }
}
