/*
 * Shows the failure message as a short toast, then finds the fragment of the current page and runs
 * a ResetListRunnable on it directly, on the same thread.
 */
package app.player.actions;

import android.widget.Toast;

import com.briridex.izlesene.activities.MainActivity;

import app.list.fragment.ResetListRunnable;
import app.list.fragment.VideoListFragment;
import app.util.FragmentLookup;

/**
 * Shows the message of a failed search answer and shows the current list again, as it was before
 * the search hid it.
 */
public class SearchPromptTask implements Runnable {
    public final ActivityCallback callback;
    public final String message;

    public SearchPromptTask(ActivityCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(callback.activity, message, Toast.LENGTH_SHORT).show();
        // run is called directly rather than posted, so the list comes back in the same UI pass as
        // the toast; the fragment found must be a VideoListFragment for the cast.
        new ResetListRunnable((VideoListFragment) FragmentLookup.find(callback.activity, MainActivity.getPagerAdapter(callback.activity))).run();
    }
}
