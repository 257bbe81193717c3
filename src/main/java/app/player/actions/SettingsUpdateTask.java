package app.player.actions;

import com.briridex.izlesene.activities.MainActivity;

import java.util.ArrayList;

/**
 * Runs on the UI thread after a video list request finishes, with the message and error flag
 * passed from onVideosLoaded.
 */
public class SettingsUpdateTask implements Runnable {
    public final ActivityCallback callback;
    public final String message;
    public final Boolean error;
    public final ArrayList videos;

    @Override
    public void run() {
        // A blank message or a false error flag appends a "PrivacySettings" marker and then the
        // loaded entries to the shared list, then reattaches the adapter listener.
        if (message.equals("") || !error) {
            MainActivity.getItems(callback.activity).add("PrivacySettings");
            MainActivity.getItems(callback.activity).addAll(videos);
            MainActivity.getAdapter(callback.activity).notifyDataSetChanged();
            MainActivity.getAdapter(callback.activity).listener = MainActivity.getAdapterListener(callback.activity);
        } else {
            // Both confirmation strings lead to the same outcome as any other message: nothing is
            // changed.
            if (!message.equals("Ayarlarınız başarıyla güncellendi!")) {
                if (!message.equals("Settings updated!")) {
                    return;
                }
            }
        }
    }

    public SettingsUpdateTask(ActivityCallback callback, String message, Boolean error, ArrayList videos) {
        this.callback = callback;
        this.message = message;
        this.error = error;
        this.videos = videos;
    }
}
