// Stand-in for the Podifi SDK (not available here): the reply types of a registration.
package com.vallera.podifi.android.sdk.message;

public class RegisterConsumerMessage {
    public enum Type { SUCCESS, FAILED, FAILED_NO_CONNECTION, FAILED_USER_EXISTS, FAILED_INVALID_PROMOTION_CODE }
}
