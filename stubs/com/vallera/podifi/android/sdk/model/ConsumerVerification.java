// Stand-in for the Podifi SDK (not available here): an email address or phone number to verify.
package com.vallera.podifi.android.sdk.model;

public class ConsumerVerification {
    public enum Type { EMAIL, PHONE_NUMBER }

    private final Type type;
    public final String value;

    public ConsumerVerification(Type type, String value) {
        this.type = type;
        this.value = value;
    }

    public Type getType() {
        return type;
    }

    @Override
    public String toString() {
        return type + ":" + value;
    }
}
