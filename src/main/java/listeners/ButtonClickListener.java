/*
 * One click listener serves two screens and picks its action by the code given at construction.
 * The fragment is kept as an AccountFragment and cast to the concrete screen inside onClick.
 */
package listeners;

import android.view.View;

import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.AccountFragment;
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.ButtonFragment;
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.PasswordResetFragment;

/** Code 12: the welcome screen's button opens the login screen. Code 9: the reset button sends the reset. */
public final class ButtonClickListener implements View.OnClickListener {
    public final AccountFragment fragment;
    public final int code;

    public ButtonClickListener(AccountFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        // Code 12 needs a ButtonFragment, whose own display attributes are passed to showLogin.
        // Every other code takes the reset path, so the fragment must then be a
        // PasswordResetFragment, or the cast throws ClassCastException.
        switch (code) {
            case 12:
                ((ButtonFragment) fragment).getAct().showLogin(fragment.displayAttributes);
                break;
            default:
                ((PasswordResetFragment) fragment).resetPassword();
                break;
        }
    }
}
