/*
 * Turns the SDK's login reply into UI on a ThemedFormFragment, and always hides progress first. On
 * success it refreshes the session, sets the session status and tells the LoginNavigator. A
 * device-ownership refusal goes to its own navigator step. Any other failure shows the server's
 * error text if present, or else a local message chosen through LoginTypeSwitchMap.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import com.vallera.podifi.android.client.whitelabel.lib.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ConsumerMessageCallback;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DialogUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.StringUtils;
import com.vallera.podifi.android.sdk.message.LoginConsumerMessage;

import logging.AppLog;

public final class LoginConsumerCallback extends ConsumerMessageCallback {
    public final ThemedFormFragment fragment;

    public LoginConsumerCallback(ThemedFormFragment themedFormFragment) {
        super(themedFormFragment);
        this.fragment = themedFormFragment;
    }

    @Override
    public final void onMessage(Object object) {
        LoginConsumerMessage loginConsumerMessage = (LoginConsumerMessage) object;
        ThemedFormFragment themedFormFragment = this.fragment;
        AppLog.logger.info("Got login callback message type:" + loginConsumerMessage.getType());
        themedFormFragment.hideProgress();
        // On success the session is refreshed and its status set to 4 before the navigator is
        // called.
        if (loginConsumerMessage.getType() == LoginConsumerMessage.Type.SUCCESS) {
            themedFormFragment.getApp().refreshSession();
            themedFormFragment.getApp().sessionStore.setStatus(4);
            themedFormFragment.getNavigator(LoginNavigator.class).onLoginComplete();
            return;
        }
        if (loginConsumerMessage.getType() == LoginConsumerMessage.Type.FAILED_DEVICE_OWNERSHIP_CHANGE_NOT_ALLOWED) {
            themedFormFragment.getNavigator(LoginNavigator.class).onLoginConfirmConsumerDeviceNotAllowed();
            return;
        }
        // A non-blank server message takes priority over the type-based text.
        if (!StringUtils.isBlank(loginConsumerMessage.errorMessage)) {
            DialogUtils.showErrorMessage(themedFormFragment.getContext(), loginConsumerMessage.errorMessage, true);
            return;
        }
        LoginConsumerMessage.Type type = loginConsumerMessage.getType();
        // A null type maps to -1, which matches no case and keeps the generic login_failed text,
        // and unlisted types read 0 with the same result. For example, FAILED_INVALID_CREDENTIALS
        // gives 2, so login_failed_invalid_credentials is shown.
        int index = type == null ? -1 : LoginTypeSwitchMap.$SwitchMap$com$vallera$podifi$android$sdk$message$LoginConsumerMessage$Type[type.ordinal()];
        int messageRes = R.string.login_failed;
        switch (index) {
            case 1:
                messageRes = R.string.login_failed_no_connection;
                break;
            case 2:
                messageRes = R.string.login_failed_invalid_credentials;
                break;
            case 3:
                messageRes = R.string.login_failed_invalid_access_token;
                break;
        }
        DialogUtils.showMessage(messageRes, loginConsumerMessage, themedFormFragment.getContext(), true);
    }
}
