/*
 * Stores the session status and the sign-up account in its own preference file. Each method makes
 * one edit and applies it. An account value and its flag written together land together, while the
 * flag setters change only the flag.
 */
package com.vallera.podifi.android.client.whitelabel.lib;

import android.content.SharedPreferences;

import com.vallera.podifi.android.client.whitelabel.lib.utils.PreferenceKeys;

/** The stored state of the session: its status and the account the consumer signed up with. */
public final class SessionStore {
    private static final String EMAIL_ACCOUNT = "emailAccount";
    private static final String EMAIL_ACCOUNT_FLAG = "emailAccountFlag";
    private static final String PHONE_ACCOUNT = "phoneAccount";
    private static final String PHONE_ACCOUNT_FLAG = "phoneAccountFlag";

    public final SharedPreferences store;

    public SessionStore(SharedPreferences store) {
        this.store = store;
    }

    public void clear() {
        // Wipes the whole file, status included.
        store.edit().clear().apply();
    }

    public void setStatus(int status) {
        // Uses the same key as AppPreferences.setLoginState, but writes it to this store's file,
        // so the two values stay separate.
        store.edit().putInt(PreferenceKeys.LOGIN_STATE, status).apply();
    }

    public void setEmailAccount(String email) {
        store.edit().putString(EMAIL_ACCOUNT, email).putBoolean(EMAIL_ACCOUNT_FLAG, true).apply();
    }

    public boolean isEmailAccount() {
        // Reads the flag only. After setEmailAccountFlag(true) alone, this is true with no address
        // stored.
        return store.getBoolean(EMAIL_ACCOUNT_FLAG, false);
    }

    public void clearEmailAccount() {
        // Removes both the address and the flag, so isEmailAccount then gives false.
        store.edit().remove(EMAIL_ACCOUNT).remove(EMAIL_ACCOUNT_FLAG).apply();
    }

    public void setEmailAccountFlag(boolean flag) {
        store.edit().putBoolean(EMAIL_ACCOUNT_FLAG, flag).apply();
    }

    public void setPhoneAccount(String phone) {
        store.edit().putString(PHONE_ACCOUNT, phone).putBoolean(PHONE_ACCOUNT_FLAG, true).apply();
    }

    public boolean isPhoneAccount() {
        // Like the email pair, this reads only the flag.
        return store.getBoolean(PHONE_ACCOUNT_FLAG, false);
    }

    public void clearPhoneAccount() {
        store.edit().remove(PHONE_ACCOUNT).remove(PHONE_ACCOUNT_FLAG).apply();
    }

    public void setPhoneAccountFlag(boolean flag) {
        store.edit().putBoolean(PHONE_ACCOUNT_FLAG, flag).apply();
    }
}
