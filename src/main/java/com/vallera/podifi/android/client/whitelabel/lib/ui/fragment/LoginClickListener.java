package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import android.view.View;

import com.vallera.podifi.android.client.whitelabel.lib.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DialogUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.StringUtils;
import com.vallera.podifi.android.sdk.model.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the login form. actionId 0 validates and submits the credentials. Any other
 * value calls into the activity instead.
 */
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
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                this.fragment.hideKeyboard();
                ThemedFormFragment themedFormFragment = this.fragment;
                String str;
                String email;
                // In username mode the field's text is the user name and no email is sent.
                // Otherwise the same field must hold a valid email, which is sent as both user
                // name and email.
                if (themedFormFragment.usernameMode) {
                    if (themedFormFragment.nameInput == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("emailField");
                        throw null;
                    }
                    String string = String.valueOf(themedFormFragment.nameInput.getText());
                    if (StringUtils.isBlank(string)) {
                        DialogUtils.showMessage(R.string.login_username_missing, this.fragment.getContext(), true);
                        return;
                    }
                    str = string;
                    email = null;
                } else {
                    if (themedFormFragment.nameInput == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("emailField");
                        throw null;
                    }
                    String string2 = String.valueOf(themedFormFragment.nameInput.getText());
                    if (!StringUtils.isValidEmail(string2)) {
                        DialogUtils.showMessage(R.string.login_invalid_email, this.fragment.getContext(), true);
                        return;
                    }
                    str = string2;
                    email = string2;
                }
                if (this.fragment.emailInput == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("passwordField");
                    throw null;
                }
                // The text of emailInput is sent as the password.
                String string3 = String.valueOf(this.fragment.emailInput.getText());
                // Progress is shown only after validation has passed, so the early returns above
                // never leave a spinner running. LoginConsumerCallback hides it again.
                this.fragment.showProgress();
                Consumer.Builder builder = new Consumer.Builder();
                builder.setUserName(str);
                builder.setEmail(email);
                builder.setPassword(string3);
                this.fragment.getSdk().loginConsumer(this.fragment.themeListener, builder.build());
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                this.fragment.getAct().showPasswordReset();
                return;
            }
        }
    }
}
