package app.player.actions;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.briridex.izlesene.activities.MainActivity;

/**
 * Fades out and hides the suggestion list, for blank input or when there is no video API.
 */
public class FadeOutTask implements Runnable {
    public final SearchQueryListener owner;

    public FadeOutTask(SearchQueryListener searchQueryListener) {
        this.owner = searchQueryListener;
    }

    @Override
    public void run() {
        MainActivity.getSearchRecyclerView(owner.activity).startAnimation(AnimationUtils.loadAnimation(owner.activity, android.R.anim.fade_out));
        MainActivity.getSearchRecyclerView(owner.activity).setVisibility(View.GONE);
    }
}
