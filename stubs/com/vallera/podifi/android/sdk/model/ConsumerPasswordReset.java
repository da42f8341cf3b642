// Stand-in for the Podifi SDK (not available here): a request to reset a consumer's password.
package com.vallera.podifi.android.sdk.model;

public class ConsumerPasswordReset {
    public final String account;

    private ConsumerPasswordReset(String account) {
        this.account = account;
    }

    public static ConsumerPasswordReset reset(String account) {
        return new ConsumerPasswordReset(account);
    }
}
