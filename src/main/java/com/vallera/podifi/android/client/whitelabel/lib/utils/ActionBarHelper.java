/*
 * attach hides the activity's own toolbar view and makes the given toolbar the support action bar.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import androidx.appcompat.widget.Toolbar;

import com.vallera.podifi.android.client.whitelabel.lib.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

/** Puts a screen's own toolbar in place of the activity's action bar. */
public final class ActionBarHelper {
    private final Toolbar toolbar;

    public ActionBarHelper(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public void attach(WhiteLabelMainActivity activity) {
        // GONE also frees the space the activity's toolbar took in its layout.
        activity.findViewById(R.id.toolbar).setVisibility(android.view.View.GONE);
        activity.setSupportActionBar(toolbar);
    }
}
