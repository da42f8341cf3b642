/*
 * Chains two asynchronous steps: the social sign-in hands back a token or null, then the SDK login
 * reports a LoginConsumerMessage. Success refreshes the session and moves on to the register
 * screen, and each failure ends in a dialog.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.activity

import com.vallera.podifi.android.client.whitelabel.lib.R
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication
import com.vallera.podifi.android.client.whitelabel.lib.utils.DialogUtils
import com.vallera.podifi.android.client.whitelabel.lib.utils.StringUtils
import com.vallera.podifi.android.sdk.MessageCallback
import com.vallera.podifi.android.sdk.message.LoginConsumerMessage
import social.SocialSignIn

/** Signs in through the social sign-in, then with its token through the SDK. */
class LoginHelper(private val activity: WhiteLabelMainActivity) {

    fun startLogin() {
        SocialSignIn.signIn(activity) { token ->
            if (token == null) {
                // A null token means the sign-in gave nothing, so no SDK call is made.
                DialogUtils.showMessage(R.string.login_failed, activity, true)
                return@signIn
            }
            val app = activity.application as WhiteLabelApplication
            app.client.loginWithToken(token, MessageCallback<LoginConsumerMessage> { message ->
                when {
                    message.type == LoginConsumerMessage.Type.SUCCESS -> {
                        // The wallet goes into the session before navigation, so the screens
                        // opened next can read it.
                        app.onConsumerLoggedIn()
                        activity.onLoginFacebookLoginSuccess(message.consumer, token)
                    }
                    // Error text in the reply outranks the generic failure message.
                    !StringUtils.isBlank(message.errorMessage) -> DialogUtils.showErrorMessage(activity, message.errorMessage, true)
                    else -> DialogUtils.showMessage(R.string.login_failed, message, activity, true)
                }
            })
        }
    }
}
