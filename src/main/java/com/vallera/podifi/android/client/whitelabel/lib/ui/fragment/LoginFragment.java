/*
 * Runs the login form. onViewCreated binds the inputs and hides either the email input or the user
 * name input, depending on the loginType setting that usesUserName reads. Four buttons share
 * FragmentClickListener and are told apart by codes 0 to 3. Replies to a login request are handled
 * by loginCallback, which hides progress first and then routes on the reply type.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.vallera.podifi.android.client.whitelabel.lib.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DialogUtils;

/** The login screen: credentials, social sign-in and sign-up. */
public class LoginFragment extends AccountFragment {
    /**
     * These inputs are bound in onViewCreated and are null until then. Only one of the user name
     * and email inputs stays visible.
     */
    public EditText userNameInput;
    public EditText emailInput;
    public EditText passwordInput;
    public View loginButton;
    /**
     * This fragment is passed both as the screen to update and as the fragment whose UI thread
     * gets the reply.
     */
    public final LoginFragmentCallback loginCallback = new LoginFragmentCallback(this, this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userNameInput = view.findViewById(R.id.login_username);
        emailInput = view.findViewById(R.id.login_email);
        passwordInput = view.findViewById(R.id.login_password);
        loginButton = view.findViewById(R.id.login_button);
        (usesUserName() ? emailInput : userNameInput).setVisibility(View.GONE);
        view.findViewById(R.id.login_sign_up).setOnClickListener(new FragmentClickListener(this, 0));
        view.findViewById(R.id.login_social).setOnClickListener(new FragmentClickListener(this, 1));
        loginButton.setOnClickListener(new FragmentClickListener(this, 2));
        view.findViewById(R.id.login_go).setOnClickListener(new FragmentClickListener(this, 3));
    }

    /** Whether the loginType setting asks for a user name in place of an email. */
    public boolean usesUserName() {
        String loginType = getApp().settings.configuration.getLoginType();
        // This is a substring test. A loginType of "username", or any value that contains it,
        // hides the email input. A null value, or one without that word, hides the user name
        // input.
        return loginType != null && loginType.contains("username");
    }

    public void showNoConnectionError() {
        DialogUtils.showMessage(R.string.login_failed_no_connection, getContext(), true);
    }
}
