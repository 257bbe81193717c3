package app.player.actions;

import android.widget.Toast;

/**
 * Shows the message of a failed search answer.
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
    }
}
