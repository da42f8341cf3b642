/*
 * Static helpers for user feedback: toasts, simple alert dialogs, showing the main navigation,
 * deferring a task to an idle looper, and building a rounded drawable. Both showMessage forms end
 * in showErrorMessage, where the error flag picks the toast length.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.vallera.podifi.android.client.whitelabel.lib.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.sdk.message.Message;

import timber.log.Timber;

public final class DialogUtils {
    private DialogUtils() {
    }

    /** Shows a short message; an error one stays longer. */
    public static void showMessage(int resId, Context context, boolean error) {
        showErrorMessage(context, context.getString(resId), error);
    }

    /** Shows the message for a reply from the SDK. */
    public static void showMessage(int resId, Message<?> message, Context context, boolean error) {
        // Only the reply's type is logged; the text shown comes from resId alone.
        Timber.d("Message for reply %s", message.getType());
        showMessage(resId, context, error);
    }

    public static void showErrorMessage(Context context, String text, boolean error) {
        Toast.makeText(context, text, error ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showMainNavigation(WhiteLabelMainActivity activity) {
        activity.findViewById(R.id.main_navigation).setVisibility(View.VISIBLE);
    }

    /** Tells the user that the offer on screen has changed. */
    public static void showOfferDialog(WhiteLabelMainActivity activity, WhiteLabelApplication app) {
        // A null listener on OK just dismisses the dialog.
        new AlertDialog.Builder(activity).setMessage(app.getString(R.string.offer_updated))
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** Offers to close the screen. */
    public static void show(WhiteLabelMainActivity activity) {
        // Close calls the activity's onBackPressed, and cancel dismisses the dialog with no other
        // action.
        new AlertDialog.Builder(activity).setMessage(R.string.close_screen)
                .setPositiveButton(R.string.close, (dialog, which) -> activity.onBackPressed())
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /** Runs the task once the main thread has nothing else to do. */
    public static void runWhenIdle(Runnable task) {
        // Looper.myQueue() is the calling thread's queue. The caller therefore needs a Looper, and
        // the task runs on that thread once its queue goes idle.
        Looper.myQueue().addIdleHandler(() -> {
            task.run();
            // Returning false removes the idle handler, so the task runs only once.
            return false;
        });
    }

    /**
     * The radius is in pixels, and the fill is opaque white.
     */
    public static Drawable roundedDrawable(float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(0xFFFFFFFF);
        return drawable;
    }
}
