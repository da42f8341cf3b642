/*
 * Handles the SDK reply to a consumer update made from the register screen, and hides progress
 * first in every case. On success it may start verification of a pending email or phone number and
 * resets the session store's account markers. It then picks one next step from RegisterFragment's
 * static flow flags, clears those flags, and passes the updated consumer back to the fragment. On
 * failure it shows the server text or a type-based message and drops the pending verification.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import androidx.fragment.app.Fragment;

import com.vallera.podifi.android.client.whitelabel.lib.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ConsumerMessageCallback;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DialogUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.StringUtils;
import com.vallera.podifi.android.sdk.message.UpdateConsumerMessage;
import com.vallera.podifi.android.sdk.model.ConsumerVerification;

import logging.AppLog;

public final class UpdateConsumerCallback extends ConsumerMessageCallback {

    public final RegisterFragment registerFragment;

    public final WhiteLabelApplication whiteLabelApplication;

    /**
     * registerFragment is used for all UI and state; the separate fragment argument only goes to
     * the superclass.
     */
    public UpdateConsumerCallback(RegisterFragment registerFragment, Fragment fragment, WhiteLabelApplication whiteLabelApplication) {
        super(fragment);
        this.registerFragment = registerFragment;
        this.whiteLabelApplication = whiteLabelApplication;
    }

    @Override
    public final void onMessage(Object object) {
        UpdateConsumerMessage message = (UpdateConsumerMessage) object;
        AppLog.logger.info("Updated details callback: " + message.getType());
        registerFragment.hideProgress();
        if (message.getType() == UpdateConsumerMessage.Type.SUCCESS) {
            ConsumerVerification consumerVerification = registerFragment.pendingVerification;
            // Verification runs only when both a pending verification and a token exist. Only the
            // EMAIL and PHONE_NUMBER types trigger verifyConsumer; other types are ignored.
            if (consumerVerification != null && registerFragment.verificationToken != null) {
                if (consumerVerification.getType() == ConsumerVerification.Type.EMAIL) {
                    AppLog.logger.debug(registerFragment.pendingVerification.toString() + registerFragment.verificationToken);
                    registerFragment.getSdk().verifyConsumer(registerFragment.verificationToken, registerFragment.pendingVerification);
                } else if (registerFragment.pendingVerification.getType() == ConsumerVerification.Type.PHONE_NUMBER) {
                    registerFragment.getSdk().verifyConsumer(registerFragment.verificationToken, registerFragment.pendingVerification);
                }
            }
            // Only one account kind is handled. An email account is cleared and then flagged true;
            // otherwise a phone account gets the same treatment; if neither applies, the store is
            // left unchanged.
            if (whiteLabelApplication.sessionStore.isEmailAccount()) {
                whiteLabelApplication.sessionStore.clearEmailAccount();
                whiteLabelApplication.sessionStore.setEmailAccountFlag(true);
            } else if (whiteLabelApplication.sessionStore.isPhoneAccount()) {
                whiteLabelApplication.sessionStore.clearPhoneAccount();
                whiteLabelApplication.sessionStore.setPhoneAccountFlag(true);
            }
            // The branches run in a fixed order. A registration awaiting Facebook login wins, then
            // the Facebook login flow, then a required account update; only when none applies is a
            // success message shown.
            if (RegisterFragment.registrationFlow && registerFragment.awaitingFacebookLogin) {
                AppLog.logger.logEvent("finishRegistration");
                // Finishing is deferred with runWhenIdle; finisher task 0 then clears the flags
                // and the stored session itself.
                DialogUtils.runWhenIdle(new FacebookRegistrationFinisher(registerFragment, 0));
            } else if (RegisterFragment.facebookLoginFlow) {
                registerFragment.getAct().popToRoot();
                registerFragment.getNavigator(RegisterNavigator.class).onFacebookLoginConfirmed();
            } else if (RegisterFragment.isAccountUpdateRequired()) {
                registerFragment.getAct().popToRoot();
                registerFragment.getNavigator(RegisterNavigator.class).onRequiredAccountUpdateComplete();
            } else {
                DialogUtils.showMessage(R.string.update_success, message, registerFragment.getContext(), false);
                // After a plain update, navigation happens only if all three conditions hold: no
                // pending verification, no site in the register state, and display attributes
                // enabled.
                if (registerFragment.pendingVerification == null) {
                    RegisterNavigator registerNavigator = registerFragment.getNavigator(RegisterNavigator.class);
                    RegisterState registerState = registerFragment.registerState;
                    if ((registerState == null || registerState.site == null) && registerFragment.displayAttributes.enabled) {
                        registerNavigator.onRegisterUpdateComplete();
                    }
                }
            }
            // The flags are reset only after the branch above has read them.
            RegisterFragment.resetFlowFlags();
            registerFragment.onConsumerUpdated(message.getConsumer());
            return;
        }
        // A server error message takes priority. Clearing pendingVerification means a later
        // successful update will not pass it to verifyConsumer.
        if (!StringUtils.isBlank(message.errorMessage)) {
            DialogUtils.showErrorMessage(registerFragment.getContext(), message.errorMessage, true);
            registerFragment.pendingVerification = null;
            return;
        }
        int messageRes = R.string.update_failed;
        // Only FAILED_NO_CONNECTION has its own text; every other failure type shows
        // update_failed.
        switch (message.getType()) {
            case FAILED_NO_CONNECTION:
                messageRes = R.string.update_failed_no_connection;
                break;
            default:
                break;
        }
        DialogUtils.showMessage(messageRes, message, registerFragment.getContext(), true);
        registerFragment.pendingVerification = null;
    }
}
