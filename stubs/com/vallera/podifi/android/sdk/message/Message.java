// Stand-in for the Podifi SDK (not available here): the common shape of its replies.
package com.vallera.podifi.android.sdk.message;

public abstract class Message<T extends Enum<T>> {
    private final T type;
    public String errorMessage;

    protected Message(T type) {
        this.type = type;
    }

    public T getType() {
        return type;
    }
}
