package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import android.os.Parcel;
import android.os.Parcelable;

/** A row of a list dialog: its key, or null for the "none" row, and its text. */
public abstract class DialogItem implements Parcelable {
    public final String key;
    public final CharSequence text;

    protected DialogItem(String key, CharSequence text) {
        this.key = key;
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(key);
        out.writeString(text.toString());
    }
}
