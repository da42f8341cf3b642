/*
 * Receives the yes/no answer to a permission request made through the Activity Result API. It
 * forwards that answer, together with the action that was waiting for it, to the
 * PermissionRequester.
 */
package permissions;

import androidx.activity.result.ActivityResultCallback;

import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.FragmentAction;
import com.vallera.podifi.android.client.whitelabel.lib.utils.PermissionRequester;

/** Code 14: the answer to a permission request carries the action that waited for it. */
public final class PermissionResultHandler implements ActivityResultCallback<Boolean> {
    public final int code;
    public final PermissionRequester requester;
    public final FragmentAction action;

    public PermissionResultHandler(int code, PermissionRequester requester, FragmentAction action) {
        this.code = code;
        this.requester = requester;
        this.action = action;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // granted is a boxed Boolean. Comparing it with Boolean.TRUE turns both null and false
        // into a denial, so no unboxing can throw.
        requester.request(action, Boolean.TRUE.equals(granted));
    }
}
