package app.player.actions;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.WindowManager;

import com.briridex.izlesene.activities.MainActivity;

/**
 * Switches the main activity between the portrait and the landscape player.
 * Implements {@link Runnable}.
 */
public class OrientationChangeTask implements Runnable {

    public final ActivityHolder host;

    /**
     * Constructs a new managed runnable for the specified player host.
     *
     * @param holder host exposing the active player activity.
     */
    public OrientationChangeTask(ActivityHolder holder) {
        host = holder;
    }

    @Override
    public void run() {
        // In landscape the tap restores portrait; in portrait it goes landscape only while the
        // draggable view is not minimized.
        if (host.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            host.activity.restorePortrait();
        } else if (host.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT &&
            !MainActivity.getDraggableView(host.activity).isMinimized()) {
            // The listener is removed before maximize so the forced maximize does not run the
            // usual maximize callbacks.
            MainActivity.getDraggableView(host.activity).setDraggableListener(null);
            MainActivity.getDraggableView(host.activity).maximize();
            host.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // Fullscreen hides the status bar together with the forced landscape orientation.
            host.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            MainActivity.getPlayer(host.activity).enterFullscreen();
            MainActivity.getPlayer(host.activity).hideControls();
        }
    }
}
