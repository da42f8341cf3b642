package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** A row that shows a card image. */
public class CardViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;

    public CardViewHolder(ImageView image) {
        super(image);
        this.image = image;
    }
}
