package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;

/** A screen that the host presents as its DisplayAttributes say. */
public abstract class AccountFragment extends BaseFragment {
    public DisplayAttributes displayAttributes;
}
