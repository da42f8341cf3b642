/*
 * Gives every row of a RecyclerView the same fixed offsets, which the list adds around each item
 * when it lays rows out.
 */
package spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Pads every row of a list by the given pixels. */
public final class Padding extends RecyclerView.ItemDecoration {
    private final Rect padding;

    public Padding(int left, int top, int right, int bottom) {
        padding = new Rect(left, top, right, bottom);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The stored Rect is copied into outRect, so the padding itself stays unchanged for the
        // next row.
        outRect.set(padding);
    }
}
