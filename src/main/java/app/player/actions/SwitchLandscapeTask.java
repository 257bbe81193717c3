package app.player.actions;

import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.briridex.izlesene.IzleseneApplication;
import com.briridex.izlesene.activities.MainActivity;

import app.analytics.FirebaseTracker;
import com.google.common.collect.ImmutableMap;

/**
 * Applied to the main activity when the player switches to the landscape layout.
 * Implements {@link Runnable}.
 */
public class SwitchLandscapeTask implements Runnable {

    public final ActivityHolder host;

    /**
     * Constructs a new managed runnable for the specified player host.
     *
     * @param holder host exposing the active player activity.
     */
    public SwitchLandscapeTask(ActivityHolder holder) {
        host = holder;
    }

    @Override
    public void run() {

        // Get the analytics helper.
        FirebaseTracker analyticsTracker = ((IzleseneApplication) host.activity.getApplicationContext()).getAnalyticsHelper();

        // Create a new event to log.
        ImmutableMap.Builder<String, String> builder = ImmutableMap.builder();

        builder.put("content_type", "player");
        builder.put("item_id", "switch_landscape");

        // Log the event.
        analyticsTracker.logEvent("select_content", builder.build());

        // Set the navigation bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setNavigationBarColor exists only from Lollipop.
            host.activity.getWindow().setNavigationBarColor(Color.BLACK);
        }

        (MainActivity.getTabRelativeLayout(host.activity)).setVisibility(View.GONE);
        (MainActivity.getDraggableBottomView(host.activity)).setVisibility(View.GONE);
        (MainActivity.getDraggableView(host.activity)).setTopViewHeight(MainActivity.getScreenWidth(host.activity));
        (MainActivity.getDraggableView(host.activity)).setTopViewWidth(MainActivity.getScreenHeight(host.activity));

    }
}
