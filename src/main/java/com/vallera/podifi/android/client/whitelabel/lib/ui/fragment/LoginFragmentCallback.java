/*
 * Handles the reply to a consumer login for LoginFragment, first hiding its progress and then
 * choosing one outcome in priority order. Success marks the consumer logged in, stores login state
 * 4 and lets the navigator continue. A refused device-ownership change gets its own navigator
 * step. Otherwise an error message from the response is shown, or failing that a stock text picked
 * by failure type.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import androidx.fragment.app.Fragment;

import com.vallera.podifi.android.client.whitelabel.lib.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ConsumerMessageCallback;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DialogUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.StringUtils;
import com.vallera.podifi.android.sdk.message.LoginConsumerMessage;

import timber.log.Timber;

public final class LoginFragmentCallback extends ConsumerMessageCallback {
  public final LoginFragment fragment;

  /**
   * fragment is the screen acted on; uiThreadFragment is only handed to the superclass.
   */
  public LoginFragmentCallback(LoginFragment fragment, Fragment uiThreadFragment) {
    super(uiThreadFragment);
    this.fragment = fragment;
  }

  @Override
  public final void onMessage(Object m) {
    // Any message that is not a LoginConsumerMessage makes this cast throw ClassCastException.
    LoginConsumerMessage response = (LoginConsumerMessage) m;
    Timber.d("Got login callback message type:" + response.getType());
    LoginFragment currentFragment = fragment;
    currentFragment.hideProgress();

    if (response.getType() == LoginConsumerMessage.Type.SUCCESS) {
      currentFragment.getApp().onConsumerLoggedIn();
      currentFragment.getApp().preferences.setLoginState(4);

      currentFragment.getNavigator(LoginNavigator.class).onLoginComplete();
    } else if (response.getType() == LoginConsumerMessage.Type.FAILED_DEVICE_OWNERSHIP_CHANGE_NOT_ALLOWED) {
      currentFragment.getNavigator(LoginNavigator.class).onLoginConfirmConsumerDeviceNotAllowed();
    }  else if (!StringUtils.isEmpty(response.errorMessage)) {
      DialogUtils.showErrorMessage(
          currentFragment.getContext(),
          response.errorMessage,
          true);
    } else {
      switch (response.getType()) {
        case FAILED_NO_CONNECTION:
          DialogUtils.showMessage(
              R.string.login_failed_no_connection,
              response,
              currentFragment.getContext(),
              true);
          break;
        case FAILED_INVALID_CREDENTIALS:
          DialogUtils.showMessage(
              R.string.login_failed_invalid_credentials,
              response,
              currentFragment.getContext(),
              true);
          break;
        case FAILED_INVALID_ACCESS_TOKEN:
          DialogUtils.showMessage(
              R.string.login_failed_invalid_access_token,
              response,
              currentFragment.getContext(),
              true);
          break;
        // Every other failure type falls back to the generic login_failed text.
        default:
          DialogUtils.showMessage(
              R.string.login_failed,
              response,
              currentFragment.getContext(),
              true);
          break;
      }
    }
  }
}
