package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import android.content.DialogInterface;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DialogUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;
import com.vallera.podifi.android.sdk.model.Site;

import java.util.Iterator;

/**
 * Dialog listener for choosing a site on the register form.
 */
public final class SiteSelectionListener extends DialogCallback {

    public final RegisterFragment registerFragment;

    public SiteSelectionListener(RegisterFragment registerFragment) {
        this.registerFragment = registerFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        AccountFragment accountFragment = this.registerFragment;
        DisplayAttributes displayAttributes = accountFragment.displayAttributes;
        // Main navigation is shown only when display attributes exist and are enabled.
        if (displayAttributes != null && displayAttributes.enabled) {
            DialogUtils.showMainNavigation(accountFragment.getAct());
        }
    }

    @Override
    public final void onItemSelected(EditableListDialogFragment editableListDialogFragment, DialogItem dialogItem) {
        // The dialog is dismissed first, so it closes even when no site matches the key.
        editableListDialogFragment.dismiss();
        String str = ((SiteItem) dialogItem).key;
        RegisterFragment registerFragment = this.registerFragment;
        // A null key is the "no site" choice and clears the selection.
        if (str == null) {
            RegisterFragment.setSite(registerFragment, null);
            return;
        }
        WhiteLabelApplication app = registerFragment.getApp();
        if (app != null) {
            // Linear search by site key; the first match wins. If nothing matches or the app is
            // null, the current selection stays unchanged.
            Iterator it = app.siteRepository.getSites().iterator();
            while (it.hasNext()) {
                Site site = (Site) it.next();
                if (site.getSiteKey().equals(str)) {
                    RegisterFragment.setSite(registerFragment, site);
                    return;
                }
            }
        }
    }

    @Override
    public final void onCancel(EditableListDialogFragment editableListDialogFragment) {
        editableListDialogFragment.dismiss();
        // Cancelling removes the saved "site" entry from savedState.
        this.registerFragment.savedState.remove("site");
    }
}
