// Stand-in for the Podifi SDK (not available here): the reply types of a logout.
package com.vallera.podifi.android.sdk.message;

public class LogoutConsumerMessage {
    public enum Type { SUCCESS, FAILED }
}
