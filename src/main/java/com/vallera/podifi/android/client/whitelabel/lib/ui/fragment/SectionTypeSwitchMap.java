/*
 * Maps each LoyaltySection ordinal to the case number that LoyaltySectionAdapter switches on, with
 * the index as the ordinal and the value as the case. Ordinals 0 to 7 get cases 1 to 8, except
 * that ordinals 1 and 2 are crossed: ordinal 1 maps to case 3 and ordinal 2 to case 2.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

public abstract class SectionTypeSwitchMap {
    public static final int sectionTypeOrdinals[];

    static {
        // Slots not set below stay 0, which both adapter switches treat as unknown.
        int arr[] = new int[LoyaltySection.values().length];

        try {
            arr[0] = 1;
        } catch (NoSuchFieldError e) {
            // Do nothing
        }
        try {
            arr[2] = 2;
        } catch (NoSuchFieldError e) {
            // Do nothing
        }
        try {
            arr[1] = 3;
        } catch (NoSuchFieldError e) {
            // Do nothing
        }
        try {
            arr[3] = 4;
        } catch (NoSuchFieldError e) {
            // Do nothing
        }
        try {
            arr[4] = 5;
        } catch (NoSuchFieldError e) {
            // Do nothing
        }
        try {
            arr[5] = 6;
        } catch (NoSuchFieldError e) {
            // Do nothing
        }
        try {
            arr[6] = 7;
        } catch (NoSuchFieldError e) {
            // Do nothing
        }
        try {
            arr[7] = 8;
        } catch (NoSuchFieldError e) {
            // Do nothing
        }
        sectionTypeOrdinals = arr;
    }
}
