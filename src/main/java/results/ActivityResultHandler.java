package results;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.FragmentAction;

/** Code 5: hands the picked image to the action that asked for it. */
public final class ActivityResultHandler implements ActivityResultCallback<Uri> {
    public final int code;
    public final FragmentAction action;

    public ActivityResultHandler(int code, FragmentAction action) {
        this.code = code;
        this.action = action;
    }

    @Override
    public void onActivityResult(Uri uri) {
        action.perform(uri);
    }
}
