/*
 * Carries eight presentation flags between screens as a Parcelable. writeToParcel packs the flags
 * into one boolean array, and CREATOR unpacks them by index, so both sides must use the same
 * order.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.os.Parcel;
import android.os.Parcelable;

/** How a screen presents itself; the host passes it with the screen's arguments. */
public class DisplayAttributes implements Parcelable {
    /**
     * enabled, showNearby, showSubtitle and showActionBar start true; the other four flags start
     * false.
     */
    public boolean enabled = true;
    public boolean showNearby = true;
    public boolean themedLayout;
    public boolean showSubtitle = true;
    public boolean compact;
    public boolean showActionBar = true;
    public boolean refreshActivity;
    public boolean showCloseButton;

    /**
     * Returns a new instance on each call, so changing it affects no other caller.
     */
    public static DisplayAttributes defaults() {
        return new DisplayAttributes();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBooleanArray(new boolean[] {enabled, showNearby, themedLayout, showSubtitle, compact, showActionBar, refreshActivity, showCloseButton});
    }

    public static final Creator<DisplayAttributes> CREATOR = new Creator<DisplayAttributes>() {
        @Override
        public DisplayAttributes createFromParcel(Parcel in) {
            // The length must equal the written array's, or readBooleanArray throws. Adding a flag
            // means changing this 8, the writer's array and the index assignments together.
            boolean[] flags = new boolean[8];
            in.readBooleanArray(flags);
            DisplayAttributes attributes = new DisplayAttributes();
            attributes.enabled = flags[0];
            attributes.showNearby = flags[1];
            attributes.themedLayout = flags[2];
            attributes.showSubtitle = flags[3];
            attributes.compact = flags[4];
            attributes.showActionBar = flags[5];
            attributes.refreshActivity = flags[6];
            attributes.showCloseButton = flags[7];
            return attributes;
        }

        @Override
        public DisplayAttributes[] newArray(int size) {
            return new DisplayAttributes[size];
        }
    };
}
