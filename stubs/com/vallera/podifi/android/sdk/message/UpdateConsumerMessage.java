// Stand-in for the Podifi SDK (not available here): the reply to a consumer update.
package com.vallera.podifi.android.sdk.message;

import com.vallera.podifi.android.sdk.model.Consumer;

public class UpdateConsumerMessage extends Message<UpdateConsumerMessage.Type> {
    public enum Type { SUCCESS, FAILED, FAILED_NO_CONNECTION }

    private final Consumer consumer;

    public UpdateConsumerMessage(Type type, Consumer consumer) {
        super(type);
        this.consumer = consumer;
    }

    public Consumer getConsumer() {
        return consumer;
    }
}
