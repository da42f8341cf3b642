/*
 * Builds a card holder around an ImageView made in code rather than inflated. The image spans the
 * parent's width and wraps its height, and with adjusted bounds it keeps the picture's aspect
 * ratio.
 */
package binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallera.podifi.android.client.whitelabel.lib.utils.CardViewHolder;

public final class CardHolders {
    private CardHolders() {
    }

    public static CardViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        ImageView image = new ImageView(inflater.getContext());
        image.setAdjustViewBounds(true);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CardViewHolder(image);
    }
}
