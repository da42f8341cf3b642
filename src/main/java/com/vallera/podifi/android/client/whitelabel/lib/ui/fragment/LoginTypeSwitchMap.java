/*
 * Lookup table from LoginConsumerMessage.Type ordinals to the case numbers 1 to 3 used by
 * LoginConsumerCallback's switch; unlisted constants read 0.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import com.vallera.podifi.android.sdk.message.LoginConsumerMessage;

public abstract class LoginTypeSwitchMap {

    public static final int[] $SwitchMap$com$vallera$podifi$android$sdk$message$LoginConsumerMessage$Type;

    static {
        // The table is built in a local array and assigned to the final field only after all
        // entries are set. A constant missing at runtime is skipped through the caught
        // NoSuchFieldError and its slot stays 0.
        int[] map = new int[LoginConsumerMessage.Type.values().length];
        try {
            map[LoginConsumerMessage.Type.FAILED_NO_CONNECTION.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            map[LoginConsumerMessage.Type.FAILED_INVALID_CREDENTIALS.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            map[LoginConsumerMessage.Type.FAILED_INVALID_ACCESS_TOKEN.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$vallera$podifi$android$sdk$message$LoginConsumerMessage$Type = map;
    }
}
