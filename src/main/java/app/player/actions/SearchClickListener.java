/*
 * Click handler that posts SearchToggleTask to the UI thread. That task opens the search view when
 * it is hidden and closes it otherwise.
 */
package app.player.actions;

import android.view.View;

import com.briridex.izlesene.activities.MainActivity;

public class SearchClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public void onClick(View v) {
        activity.runOnUiThread(new SearchToggleTask(this));
    }

    public SearchClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
