/*
 * Builds four lookup tables, one per consumer message Type enum, that turn an enum constant's
 * ordinal into a small case number for switch statements. The numbers are 1, 2 and 3 in the order
 * entries are filled, and 0 for every constant not listed. Each array is sized from
 * values().length, so any ordinal of the loaded enum is in range. The tables are filled once, in
 * the static initializer, when the class is first used.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import com.vallera.podifi.android.sdk.message.LoginConsumerMessage;
import com.vallera.podifi.android.sdk.message.LogoutConsumerMessage;
import com.vallera.podifi.android.sdk.message.RegisterConsumerMessage;
import com.vallera.podifi.android.sdk.message.UpdateConsumerMessage;

public abstract class ConsumerMessageSwitchMaps {
    /**
     * Indexed by LoginConsumerMessage.Type ordinal: FAILED_NO_CONNECTION gives 1,
     * FAILED_INVALID_CREDENTIALS 2, FAILED_INVALID_ACCESS_TOKEN 3 and all others 0. This array is
     * created at the field, while the other three are created inside the static block.
     */
    public static final int[] $SwitchMap$com$vallera$podifi$android$sdk$message$LoginConsumerMessage$Type = new int[LoginConsumerMessage.Type.values().length];

    public static final int[] $SwitchMap$com$vallera$podifi$android$sdk$message$LogoutConsumerMessage$Type;

    public static final int[] $SwitchMap$com$vallera$podifi$android$sdk$message$UpdateConsumerMessage$Type;

    public static final int[] $SwitchMap$com$vallera$podifi$android$sdk$message$RegisterConsumerMessage$Type;

    static {
        // Each assignment sits in its own try. If the enum loaded at runtime lacks the named
        // constant, NoSuchFieldError is swallowed, that slot stays 0, and the remaining entries
        // are still filled.
        try {
            $SwitchMap$com$vallera$podifi$android$sdk$message$LoginConsumerMessage$Type[LoginConsumerMessage.Type.FAILED_NO_CONNECTION.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$vallera$podifi$android$sdk$message$LoginConsumerMessage$Type[LoginConsumerMessage.Type.FAILED_INVALID_CREDENTIALS.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$vallera$podifi$android$sdk$message$LoginConsumerMessage$Type[LoginConsumerMessage.Type.FAILED_INVALID_ACCESS_TOKEN.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        // Logout table: SUCCESS maps to 1 and FAILED to 2.
        $SwitchMap$com$vallera$podifi$android$sdk$message$LogoutConsumerMessage$Type = new int[LogoutConsumerMessage.Type.values().length];
        try {
            $SwitchMap$com$vallera$podifi$android$sdk$message$LogoutConsumerMessage$Type[LogoutConsumerMessage.Type.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$com$vallera$podifi$android$sdk$message$LogoutConsumerMessage$Type[LogoutConsumerMessage.Type.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError unused5) {
        }
        // The update table marks only FAILED_NO_CONNECTION, as 1; every other update type reads 0.
        $SwitchMap$com$vallera$podifi$android$sdk$message$UpdateConsumerMessage$Type = new int[UpdateConsumerMessage.Type.values().length];
        try {
            $SwitchMap$com$vallera$podifi$android$sdk$message$UpdateConsumerMessage$Type[UpdateConsumerMessage.Type.FAILED_NO_CONNECTION.ordinal()] = 1;
        } catch (NoSuchFieldError unused6) {
        }
        // Register table: FAILED_NO_CONNECTION maps to 1, FAILED_USER_EXISTS to 2 and
        // FAILED_INVALID_PROMOTION_CODE to 3.
        $SwitchMap$com$vallera$podifi$android$sdk$message$RegisterConsumerMessage$Type = new int[RegisterConsumerMessage.Type.values().length];
        try {
            $SwitchMap$com$vallera$podifi$android$sdk$message$RegisterConsumerMessage$Type[RegisterConsumerMessage.Type.FAILED_NO_CONNECTION.ordinal()] = 1;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            $SwitchMap$com$vallera$podifi$android$sdk$message$RegisterConsumerMessage$Type[RegisterConsumerMessage.Type.FAILED_USER_EXISTS.ordinal()] = 2;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            $SwitchMap$com$vallera$podifi$android$sdk$message$RegisterConsumerMessage$Type[RegisterConsumerMessage.Type.FAILED_INVALID_PROMOTION_CODE.ordinal()] = 3;
        } catch (NoSuchFieldError unused9) {
        }
    }
}
