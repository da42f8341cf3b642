// Stand-in for the Podifi SDK (not available here): the reply to a login.
package com.vallera.podifi.android.sdk.message;

import com.vallera.podifi.android.sdk.model.Consumer;

public class LoginConsumerMessage extends Message<LoginConsumerMessage.Type> {
    public enum Type {
        SUCCESS, FAILED, FAILED_NO_CONNECTION, FAILED_INVALID_CREDENTIALS, FAILED_INVALID_ACCESS_TOKEN,
        FAILED_DEVICE_OWNERSHIP_CHANGE_NOT_ALLOWED
    }

    public Consumer consumer;

    public LoginConsumerMessage(Type type) {
        super(type);
    }
}
