/*
 * Sets the text to the theme's bodyText colour once, at construction, so an existing view does not
 * follow later theme changes.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor;

import theming.ThemeAccess;

/** Takes the theme's bodyText colour. */
public class ThemedTextView extends AppCompatTextView {
    public ThemedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = ThemeAccess.themeHolder(context).getColor(ThemeColor.bodyText);
        setTextColor(color);
    }
}
