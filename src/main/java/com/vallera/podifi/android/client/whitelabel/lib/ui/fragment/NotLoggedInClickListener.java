/*
 * Click handling for screens shown to a user who is not logged in, where the action code fixed at
 * construction picks the response and the hosting activity is looked up on each click.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import android.view.View;

import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

/**
 * Action 0 goes back; every other action shows the not-logged-in dialog. With no activity
 * attached, a click does nothing.
 */
public final class NotLoggedInClickListener implements View.OnClickListener {
  public final int action;
  public final BaseFragment fragment;

  public NotLoggedInClickListener(BaseFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0: {
        BaseFragment notLoggedInFragment = this.fragment;
        // getAct() is read at click time, so a listener made before the fragment attaches still
        // acts once an activity is present.
        WhiteLabelMainActivity activity = notLoggedInFragment.getAct();
        if (activity != null) {
          activity.onBackPressed();
        }
        return;
      }
      case 1: {
        BaseFragment notLoggedInFragment = this.fragment;
        if (notLoggedInFragment.getAct() != null) {
          notLoggedInFragment.getAct().dialogHelper.showNotLoggedInDialog();
        }
        return;
      }
      default: {
        BaseFragment notLoggedInFragment = this.fragment;
        // Same dialog as case 1, but this branch also tolerates a null fragment.
        if (notLoggedInFragment != null && notLoggedInFragment.getAct() != null) {
          notLoggedInFragment.getAct().dialogHelper.showNotLoggedInDialog();
        }
        return;
      }
    }
  }
}
