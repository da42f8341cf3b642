/*
 * Click handler for the login form, where actionId selects the action. Id 0 validates the name
 * field, builds a Consumer and starts an SDK login whose reply goes to the fragment's
 * loginCallback. Any other id opens password reset in the activity.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import android.view.View;

import com.vallera.podifi.android.client.whitelabel.lib.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DialogUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.StringUtils;
import com.vallera.podifi.android.sdk.model.Consumer;

public final class LoginClickListener implements View.OnClickListener {
    public final int actionId;
    public final ThemedFormFragment fragment;

    public LoginClickListener(ThemedFormFragment themedFormFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = themedFormFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                this.fragment.hideKeyboard();
                String userName;
                String email;
                // In username mode the field must be non-blank and email stays null. Otherwise the
                // field must be a valid email, which is then sent as both the user name and the
                // email.
                if (this.fragment.usernameMode) {
                    userName = String.valueOf(this.fragment.nameInput.getText());
                    if (StringUtils.isBlank(userName)) {
                        // Validation failures show a dialog and return before showProgress, so no
                        // progress indicator is started for rejected input.
                        DialogUtils.showMessage(R.string.login_username_missing, this.fragment.getContext(), true);
                        return;
                    }
                    email = null;
                } else {
                    email = String.valueOf(this.fragment.nameInput.getText());
                    if (!StringUtils.isValidEmail(email)) {
                        DialogUtils.showMessage(R.string.login_invalid_email, this.fragment.getContext(), true);
                        return;
                    }
                    userName = email;
                }
                // The password is not validated here; an empty password is passed on to the SDK as
                // is.
                String password = String.valueOf(this.fragment.passwordInput.getText());
                // Progress is shown only once the input has passed validation, right before the
                // asynchronous login call.
                this.fragment.showProgress();
                Consumer.Builder builder = new Consumer.Builder();
                builder.setUserName(userName);
                builder.setEmail(email);
                builder.setPassword(password);
                this.fragment.getSdk().loginConsumer(this.fragment.loginCallback, builder.build());
                return;
            }
            default: {
                this.fragment.getAct().showPasswordReset();
                return;
            }
        }
    }
}
