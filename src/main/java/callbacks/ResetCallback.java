/*
 * Turns the reply to a password-reset request into a dialog on the reset screen's context. The
 * checks run in order: success, then any error text in the reply, then the no-connection type,
 * then a generic failure. So a no-connection reply that carries error text shows that text.
 */
package callbacks;

import com.vallera.podifi.android.client.whitelabel.lib.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.PasswordResetFragment;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ConsumerMessageCallback;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DialogUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.StringUtils;
import com.vallera.podifi.android.sdk.message.PasswordResetMessage;

/** Code 2: shows the reply to a password reset. */
public final class ResetCallback extends ConsumerMessageCallback {
    public final PasswordResetFragment resetFragment;
    public final int code;

    public ResetCallback(PasswordResetFragment fragment, int code) {
        super(fragment);
        this.resetFragment = fragment;
        this.code = code;
    }

    @Override
    public void onMessage(Object object) {
        // Throws ClassCastException if the message is of any other type.
        PasswordResetMessage message = (PasswordResetMessage) object;
        if (message.getType() == PasswordResetMessage.Type.SUCCESS) {
            DialogUtils.showMessage(R.string.reset_sent, message, resetFragment.getContext(), false);
        } else if (!StringUtils.isBlank(message.errorMessage)) {
            // Error text in the reply outranks the reply's type.
            DialogUtils.showErrorMessage(resetFragment.getContext(), message.errorMessage, true);
        } else if (message.getType() == PasswordResetMessage.Type.FAILED_NO_CONNECTION) {
            DialogUtils.showMessage(R.string.no_connection, message, resetFragment.getContext(), true);
        } else {
            DialogUtils.showMessage(R.string.reset_failed, message, resetFragment.getContext(), true);
        }
    }
}
