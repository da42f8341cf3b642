package com.vallera.podifi.android.client.whitelabel.lib.utils;

/** The colours of the app's theme; each is set in the settings as "theme.&lt;name&gt;". */
public enum ThemeColor {
    background, bodyText, titleText, primary, cardBase, bottomMenu
}
