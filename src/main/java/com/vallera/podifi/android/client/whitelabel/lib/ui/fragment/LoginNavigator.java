/*
 * Navigation steps the login screens request from their host through
 * getNavigator(LoginNavigator.class).
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import com.vallera.podifi.android.sdk.model.Consumer;

public interface LoginNavigator {
  void onLoginFacebookLoginSuccess(Consumer consumer, String authToken);
  void onLoginConfirmConsumerDeviceNotAllowed();
  void onLoginComplete();
  void onSignUpClicked();
}
