/*
 * Watches each layout pass of the main activity to guess whether the soft keyboard is open, and
 * hides or shows the floating button to match. The keyboard counts as open when the strip below
 * the visible display frame is taller than 15% of the root view. Both changes are posted to the UI
 * thread.
 */
package app.player.actions;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.briridex.izlesene.activities.MainActivity;

/**
 * Launched from the main activity to determine if the keyboard is visible.
 * Implements {@link ViewTreeObserver.OnGlobalLayoutListener}.
 *
 * @see MainActivity
 */
public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final MainActivity activity;

    public KeyboardVisibilityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {

        final Rect rect = new Rect();

        MainActivity.getParentLayout(activity).getWindowVisibleDisplayFrame(rect);

        final int screenHeight = MainActivity.getParentLayout(activity).getRootView().getHeight();

        // For example, a root height of 2000 with a visible bottom of 1400 leaves 600, above the
        // 300 threshold, so the keyboard counts as open.
        if ((double) (screenHeight - rect.bottom) > (double) screenHeight * 0.15) {
            // Keyboard should be visible now.
            if ((MainActivity.getFloatingButton(activity)).getVisibility() != View.VISIBLE) {
                // A button that is already hidden needs no hide task.
                return;
            }
            activity.runOnUiThread(new HideFloatingButtonTask(this));
        } else if ((MainActivity.getFloatingButton(activity)).getVisibility() == View.GONE &&
            (MainActivity.getSplashLayout(activity)).getVisibility() == View.GONE &&
            (MainActivity.getDraggableView(activity)).getVisibility() == View.GONE) {
            // The button is restored only when it, the splash layout and the draggable view are
            // all GONE.
            activity.runOnUiThread(new ShowFloatingButtonTask(this));
        }
    }
}
