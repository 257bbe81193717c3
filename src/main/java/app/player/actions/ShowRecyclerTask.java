/*
 * Undoes the hiding done by ScrollStateListener. It fades the bottom overlay in when it is not
 * VISIBLE, and it sets every VideoDetails entry in the shared item list to active.
 */
package app.player.actions;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.briridex.izlesene.activities.MainActivity;

import app.model.VideoDetails;

public class ShowRecyclerTask implements Runnable {
    public final MainActivity activity;

    public ShowRecyclerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (MainActivity.getBottomOverlayView(activity).getVisibility() != View.VISIBLE) {
            MainActivity.getBottomOverlayView(activity).startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
            MainActivity.getBottomOverlayView(activity).setVisibility(View.VISIBLE);
        }
        // The adapter is refreshed once for each VideoDetails entry, including entries that were
        // already active, so a list with n videos causes n refreshes. Entries of other types are
        // skipped.
        for (int i = 0; i < MainActivity.getItems(activity).size(); i++) {
            if (MainActivity.getItems(activity).get(i) instanceof VideoDetails) {
                ((VideoDetails) MainActivity.getItems(activity).get(i)).active = true;
                MainActivity.getAdapter(activity).notifyDataSetChanged();
            }
        }
    }
}
