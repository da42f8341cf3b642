/*
 * Handles the login screen's buttons, with the behavior fixed by the action code passed at
 * construction. Action 0 hides the keyboard and asks the navigator for sign-up. Action 1 starts
 * the activity's login helper, or shows the no-connection error when offline. Action 2 validates
 * the typed username or email and sends a consumer login through the SDK, and any other code
 * clicks loginButton.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import android.view.View;

import com.vallera.podifi.android.client.whitelabel.lib.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DialogUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.StringUtils;
import com.vallera.podifi.android.sdk.model.Consumer;

public final class FragmentClickListener implements View.OnClickListener {
  public final int action;
  public final LoginFragment fragment;

  public FragmentClickListener(LoginFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View clickedView) {
    switch (action) {
      case 0: {
        fragment.hideKeyboard();
        fragment.getNavigator(LoginNavigator.class).onSignUpClicked();
        return;
      }
      case 1: {
        LoginFragment loginFragment = this.fragment;
        WhiteLabelMainActivity loginActivity = loginFragment.getAct();
        // With no activity attached the click does nothing.
        if (loginActivity != null) {
          if (!loginActivity.hasConnection()) {
            loginFragment.showNoConnectionError();
          } else {
            loginActivity.loginHelper.startLogin();
          }
        }
        return;
      }
      case 2: {
        String itemForLogin = null;
        String emailForLogin = null;

        boolean useUserNameInsteadOfEmail = fragment.usesUserName();

        // usesUserName() picks one field to check: in username mode the email stays null, while in
        // email mode the email is sent as both user name and email.
        if (useUserNameInsteadOfEmail) {
          fragment.hideKeyboard();

          itemForLogin = fragment.userNameInput.getText().toString();
          boolean userNameMissing = StringUtils.isEmpty(itemForLogin);

          if (userNameMissing) {
            DialogUtils.showMessage(
                R.string.login_username_missing,
                fragment.getContext(),
                true);

            return;
          }
        } else {
          fragment.hideKeyboard();

          emailForLogin = fragment.emailInput.getText().toString();
          itemForLogin = emailForLogin;
          boolean emailHasFormat = StringUtils.isValidEmail(emailForLogin);

          if (!emailHasFormat) {
            DialogUtils.showMessage(
                R.string.login_invalid_email,
                fragment.getContext(),
                true);

            return;
          }
        }

        String passwordForLogin = fragment.passwordInput.getText().toString();

        // Progress is shown only after validation passes, so a rejected input returns without a
        // spinner.
        fragment.showProgress("logging in");

        Consumer.Builder consumerBuilder = new Consumer.Builder();
        consumerBuilder.setUserName(itemForLogin);
        consumerBuilder.setEmail(emailForLogin);
        consumerBuilder.setPassword(passwordForLogin);

        // The login result goes to fragment.loginCallback, not back to this listener.
        fragment.getSdk().loginConsumer(fragment.loginCallback, consumerBuilder.build());

        return;
      }
      default: {
        // Other action codes reuse whatever the login button's own listener does.
        this.fragment.loginButton.performClick();
        return;
      }
    }
  }
}
