/*
 * A Runnable whose behaviour is chosen by taskId. Id 0 completes a Facebook-based registration on
 * the register fragment: it clears the flow flags and the stored session, refreshes the session
 * and notifies the RegisterNavigator. Any other id reposts work to the UI thread through a
 * UiRunnable that wraps this finisher.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;

import tasks.UiRunnable;

public final class FacebookRegistrationFinisher implements Runnable {
    public final int taskId;
    public final RegisterFragment fragment;

    public FacebookRegistrationFinisher(RegisterFragment registerFragment, int taskId) {
        this.taskId = taskId;
        this.fragment = registerFragment;
    }

    @Override
    public final void run() {
        RegisterFragment registerFragment = this.fragment;
        switch (taskId) {
            case 0:
                RegisterFragment.resetFlowFlags();
                // This flag is cleared before the application check, so the fragment stops waiting
                // even when no application is available.
                registerFragment.awaitingFacebookLogin = false;
                WhiteLabelApplication app = registerFragment.getApp();
                // With no application the session is left alone, the navigator is never told, and
                // the flow ends here.
                if (app != null) {
                    app.sessionStore.clear();
                    app.refreshSession();
                    registerFragment.getNavigator(RegisterNavigator.class).onRegisterFacebookLoginComplete();
                    break;
                }
                break;
            default:
                // Posting is skipped entirely when the fragment has no activity.
                if (registerFragment.getAct() != null) {
                    registerFragment.getAct().runOnUiThread(new UiRunnable(this, 5));
                    break;
                }
                break;
        }
    }
}
