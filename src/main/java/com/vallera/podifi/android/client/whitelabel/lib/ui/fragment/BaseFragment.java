/*
 * Gives every screen shortcuts to its host activity, the application and the SDK client. It also
 * offers shared UI actions on views that live in the activity's layout rather than the screen's
 * own. Only getApp and hideKeyboard check for a detached screen; while detached, the others return
 * null or throw. WhiteLabelMainActivity.refreshActionBar reads shouldShowActionBarToggleHomeAsUp
 * to set the up arrow.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.vallera.podifi.android.client.whitelabel.lib.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.sdk.PodifiClient;

/** A screen of the app. Its host is WhiteLabelMainActivity, which is also its navigator. */
public abstract class BaseFragment extends Fragment {

    public WhiteLabelMainActivity getAct() {
        // Null while detached, and ClassCastException under any other activity.
        return (WhiteLabelMainActivity) getActivity();
    }

    /** Null while the screen has no activity. */
    public WhiteLabelApplication getApp() {
        Activity activity = getActivity();
        return activity == null ? null : (WhiteLabelApplication) activity.getApplication();
    }

    public <T> T getNavigator(Class<T> type) {
        // Class.cast returns null for a detached screen, and throws ClassCastException when the
        // host doesn't implement the type.
        return type.cast(getActivity());
    }

    public PodifiClient getSdk() {
        // Throws NullPointerException while detached, unlike getApp.
        return getApp().client;
    }

    public String getThemeString(int resId) {
        return getString(resId);
    }

    public void showProgress() {
        // One progress view in the activity serves all screens.
        getAct().findViewById(R.id.progress).setVisibility(View.VISIBLE);
    }

    public void showProgress(String what) {
        // The description is set first, then the view is shown.
        getAct().findViewById(R.id.progress).setContentDescription(what);
        showProgress();
    }

    public void hideProgress() {
        getAct().findViewById(R.id.progress).setVisibility(View.GONE);
    }

    public void showActionBar() {
        // Throws NullPointerException if no support action bar is set.
        getAct().getSupportActionBar().show();
    }

    public void hideKeyboard() {
        View view = getView();
        // Without a view there is no window token, so nothing happens.
        if (view != null) {
            InputMethodManager input = (InputMethodManager) requireContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            input.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public boolean shouldShowActionBarToggleHomeAsUp() {
        // Overriding this to return false hides the up arrow.
        return true;
    }
}
