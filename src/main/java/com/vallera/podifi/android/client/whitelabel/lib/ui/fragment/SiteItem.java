/*
 * A DialogItem that can be rebuilt from a parcel.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import android.os.Parcel;

public final class SiteItem extends DialogItem {
    public SiteItem(String key, CharSequence text) {
        super(key, text);
    }

    public static final Creator<SiteItem> CREATOR = new Creator<SiteItem>() {
        @Override
        public SiteItem createFromParcel(Parcel in) {
            // Reads the key, then the text, so the parcel must hold them in that order; the text
            // comes back as a plain String.
            return new SiteItem(in.readString(), in.readString());
        }

        @Override
        public SiteItem[] newArray(int size) {
            return new SiteItem[size];
        }
    };
}
