package app.player.actions;

import com.briridex.izlesene.activities.MainActivity;

import java.util.ArrayList;

/**
 * Runs on the UI thread after a video list request finishes; here value is the locale string and
 * enabled is the error flag passed from onVideosLoaded.
 */
public class SettingsUpdateTask implements Runnable {
    public final ActivityCallback callback;
    public final String value;
    public final Boolean enabled;
    public final ArrayList settings;

    @Override
    public void run() {
        // A blank locale or a false flag appends a "PrivacySettings" marker and then the loaded
        // entries to the shared list, then reattaches the settings listener.
        if (value.equals("") || !enabled) {
            MainActivity.getItems(callback.activity).add("PrivacySettings");
            MainActivity.getItems(callback.activity).addAll(settings);
            MainActivity.getAdapter(callback.activity).notifyDataSetChanged();
            MainActivity.getAdapter(callback.activity).listener = MainActivity.getAdapterListener(callback.activity);
        } else {
            // Both confirmation strings lead to the same outcome as any other value: nothing is
            // changed.
            if (!value.equals("Ayarlarınız başarıyla güncellendi!")) {
                if (!value.equals("Settings updated!")) {
                    return;
                }
            }
        }
    }

    public SettingsUpdateTask(ActivityCallback arg, String value, Boolean enabled, ArrayList settings) {
        callback = arg;
        this.value = value;
        this.enabled = enabled;
        this.settings = settings;
    }
}
