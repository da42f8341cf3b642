/*
 * Colours the button from the theme once, at construction: the primary colour fills the background
 * and the theme's background colour is used for the text.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor;

import theming.ThemeAccess;

/** Takes the theme's primary colour. */
public class ThemedButton extends AppCompatButton {
    public ThemedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = ThemeAccess.themeHolder(context).getColor(ThemeColor.primary);
        setBackgroundColor(color);
        // An existing button does not pick up later theme changes.
        setTextColor(ThemeAccess.themeHolder(context).getColor(ThemeColor.background));
    }
}
