// Stand-in for the Podifi SDK (not available here): the reply to a password reset.
package com.vallera.podifi.android.sdk.message;

public class PasswordResetMessage extends Message<PasswordResetMessage.Type> {
    public enum Type { SUCCESS, FAILED, FAILED_NO_CONNECTION, FAILED_UNKNOWN_ACCOUNT }

    public PasswordResetMessage(Type type) {
        super(type);
    }
}
