/*
 * Runnable that asks the finisher's fragment to fill its form. The fragment is read through the
 * finisher only when run is called, so it must be set by then.
 */
package tasks;

import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.FacebookRegistrationFinisher;

/** Code 5: shows the updated consumer on the register screen. */
public final class UiRunnable implements Runnable {
    public final FacebookRegistrationFinisher finisher;
    public final int code;

    public UiRunnable(FacebookRegistrationFinisher finisher, int code) {
        this.finisher = finisher;
        this.code = code;
    }

    @Override
    public void run() {
        finisher.fragment.fillForm();
    }
}
