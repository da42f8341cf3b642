/*
 * Puts a card picture into an ImageView. It loads the picture straight from the string when the
 * string is a local URI, and otherwise falls back to the given drawable. bind also gives the image
 * its accessibility label.
 */
package binding;

import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.vallera.podifi.android.client.whitelabel.lib.utils.CardViewHolder;

/** Shows a card image. Only images on the device are shown; for others the placeholder shows. */
public final class CardBinder {
    private CardBinder() {
    }

    public static void bind(CardViewHolder holder, String imageUrl, Fragment fragment, int placeholderRes) {
        // A null holder is skipped. The fragment must be attached, since getString needs its
        // context.
        if (holder != null) {
            show(holder.image, imageUrl, placeholderRes);
            holder.image.setContentDescription(fragment.getString(com.vallera.podifi.android.client.whitelabel.lib.R.string.card_image));
        }
    }

    public static void show(ImageView image, String imageUrl, int placeholderRes) {
        // The prefix test is case-sensitive: null, an http address or "FILE:/x" all get the
        // placeholder.
        if (imageUrl != null && (imageUrl.startsWith("file:") || imageUrl.startsWith("content:"))) {
            image.setImageURI(Uri.parse(imageUrl));
        } else {
            image.setImageResource(placeholderRes);
        }
    }
}
