/*
 * Reacts to the site selection dialog on the register fragment. Choosing an entry dismisses the
 * dialog and sets the fragment's site: null for the no-site entry, or the matching Site from the
 * application's repository. Cancelling drops the saved site. Dismissal brings back main navigation
 * when the fragment's display attributes are enabled.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import android.content.DialogInterface;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DialogUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;
import com.vallera.podifi.android.sdk.model.Site;

public final class SiteSelectionListener extends DialogCallback {

    public final RegisterFragment registerFragment;

    public SiteSelectionListener(RegisterFragment registerFragment) {
        this.registerFragment = registerFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DisplayAttributes displayAttributes = registerFragment.displayAttributes;
        if (displayAttributes != null && displayAttributes.enabled) {
            DialogUtils.showMainNavigation(registerFragment.getAct());
        }
    }

    @Override
    public final void onItemSelected(EditableListDialogFragment editableListDialogFragment, DialogItem dialogItem) {
        // The dialog is dismissed first, so it closes even when no site matches below.
        editableListDialogFragment.dismiss();
        String key = ((SiteItem) dialogItem).key;
        if (key == null) {
            RegisterFragment.setSite(registerFragment, null);
            return;
        }
        WhiteLabelApplication app = registerFragment.getApp();
        if (app != null) {
            // A linear search by site key, where the first match wins. If nothing matches, or
            // there is no application, the fragment's site is left unchanged.
            for (Site site : app.siteRepository.getSites()) {
                if (site.getSiteKey().equals(key)) {
                    RegisterFragment.setSite(registerFragment, site);
                    return;
                }
            }
        }
    }

    @Override
    public final void onCancel(EditableListDialogFragment editableListDialogFragment) {
        editableListDialogFragment.dismiss();
        // Cancelling removes the "site" entry from savedState, so no chosen site remains stored
        // there.
        this.registerFragment.savedState.remove("site");
    }
}
